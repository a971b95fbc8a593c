/*
 * Builds the Java source of an Android main activity by filling placeholders in a classpath
 * template with values from Options. Callers pass either a bare package name, which gets the
 * default start page and bridge name, or a full Options record. sources wraps the same result as a
 * one-entry map keyed by file name. Each call reads the template afresh, and the start URL
 * placeholder is derived from the start asset rather than given directly.
 */
package io.melsaren.plugins.webview;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

public final class AndroidWebViewHost {
  private static final String MAIN_ACTIVITY_TEMPLATE =
      "/io/melsaren/plugins/webview/android/MainActivity.java.template";

  private AndroidWebViewHost() {}

  public static String mainActivitySource(String packageName) {
    return mainActivitySource(new Options(packageName, "index.html", "MelsarenNativeBridge"));
  }

  public static String mainActivitySource(Options options) {
    Objects.requireNonNull(options, "options");
    // String.replace swaps every literal occurrence, so a placeholder used several times in the
    // template is filled at each place.
    return template(MAIN_ACTIVITY_TEMPLATE)
        .replace("{{packageName}}", options.packageName())
        .replace("{{startAsset}}", options.startAsset())
        .replace("{{startUrl}}", options.startUrl())
        .replace("{{bridgeName}}", options.bridgeName());
  }

  public static Map<String, String> sources(Options options) {
    // Map.of yields an unmodifiable map, so callers cannot add files to it.
    return Map.of("MainActivity.java", mainActivitySource(options));
  }

  private static String template(String path) {
    // The leading slash makes the path absolute on the classpath rather than relative to this
    // class's package; try-with-resources closes the stream whether reading succeeds or throws.
    try (InputStream in = AndroidWebViewHost.class.getResourceAsStream(path)) {
      if (in == null) {
        throw new IllegalStateException("Missing Android WebView host template: " + path);
      }
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new IllegalStateException("Could not read Android WebView host template: " + path, e);
    }
  }

  public record Options(String packageName, String startAsset, String bridgeName) {
    public Options {
      // The package name is the one field with no default, so a null or blank value fails here
      // before any template is read.
      if (packageName == null || packageName.isBlank()) {
        throw new IllegalArgumentException("packageName is required");
      }
      if (startAsset == null || startAsset.isBlank()) {
        startAsset = "index.html";
      }
      if (bridgeName == null || bridgeName.isBlank()) {
        bridgeName = "MelsarenNativeBridge";
      }
    }

    String startUrl() {
      if (startAsset.startsWith("http://")
          || startAsset.startsWith("https://")
          || startAsset.startsWith("file://")) {
        return startAsset;
      }
      return "file:///android_asset/" + startAsset;
    }
  }
}
