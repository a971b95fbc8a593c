/*
 * Renders the files of a desktop host (package manifest, main script, preload script and start
 * script) from classpath templates, substituting the app name, a package name derived from it, the
 * start asset and the bridge name. electronSources renders all four into a map keyed by relative
 * output path, while preloadSource renders only the preload script for an app name with the
 * default start asset and bridge. Options replaces null or blank fields with defaults, so render
 * never receives a null value.
 */
package io.melsaren.plugins.webview;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class DesktopWebViewHost {
  private static final String PACKAGE_TEMPLATE =
      "/io/melsaren/plugins/webview/desktop/electron/package.json.template";
  private static final String MAIN_TEMPLATE =
      "/io/melsaren/plugins/webview/desktop/electron/main.js.template";
  private static final String PRELOAD_TEMPLATE =
      "/io/melsaren/plugins/webview/desktop/electron/preload.js.template";
  private static final String START_TEMPLATE =
      "/io/melsaren/plugins/webview/desktop/electron/start.js.template";

  private DesktopWebViewHost() {}

  public static Map<String, String> electronSources(Options options) {
    Objects.requireNonNull(options, "options");
    // LinkedHashMap keeps entries in the order they are put, so a caller iterating the result sees
    // package.json first and start.js last; the returned map is mutable.
    Map<String, String> sources = new LinkedHashMap<>();
    sources.put("electron/package.json", render(PACKAGE_TEMPLATE, options));
    sources.put("electron/main.js", render(MAIN_TEMPLATE, options));
    sources.put("electron/preload.js", render(PRELOAD_TEMPLATE, options));
    sources.put("electron/start.js", render(START_TEMPLATE, options));
    return sources;
  }

  public static String preloadSource(String appName) {
    return render(PRELOAD_TEMPLATE, new Options(appName, "www/index.html", "MelsarenNativeBridge"));
  }

  /**
   * Each call rereads the template from the classpath and recomputes the package name from
   * appName, so rendering four files reads four templates.
   */
  private static String render(String path, Options options) {
    return template(path)
        .replace("{{appName}}", options.appName())
        .replace("{{packageName}}", packageName(options.appName()))
        .replace("{{startAsset}}", options.startAsset())
        .replace("{{bridgeName}}", options.bridgeName());
  }

  // Derives a lowercase, dash-separated package name from the app name, always ending in "-desktop".
  private static String packageName(String appName) {
    // For "My App - Beta", lowercasing and turning each run of other characters into one dash
    // gives "my-app---beta", trimming removes nothing, and collapsing dashes yields "my-app-beta".
    // The null branch only matters for direct calls, since Options always supplies a name.
    String normalized =
        appName == null
            ? ""
            : appName
                .toLowerCase(Locale.ROOT)
                .replaceAll("[^a-z0-9._~-]+", "-")
                .replaceAll("^[._-]+|[._-]+$", "")
                .replaceAll("-{2,}", "-");
    // Reached when every character is stripped, e.g. "!!!" gives "-" and then "", which becomes
    // "melsaren-app-desktop".
    if (normalized.isBlank()) {
      normalized = "melsaren-app";
    }
    // A name already ending in "-desktop", such as "Foo Desktop" giving "foo-desktop", is left as
    // is, so the suffix is never doubled; the default "Melsaren" yields "melsaren-desktop".
    if (!normalized.endsWith("-desktop")) {
      normalized = normalized + "-desktop";
    }
    return normalized;
  }

  private static String template(String path) {
    // A missing resource and a read failure both surface as IllegalStateException, the second
    // keeping the IOException as its cause.
    try (InputStream in = DesktopWebViewHost.class.getResourceAsStream(path)) {
      if (in == null) {
        throw new IllegalStateException("Missing desktop WebView host template: " + path);
      }
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new IllegalStateException("Could not read desktop WebView host template: " + path, e);
    }
  }

  public record Options(String appName, String startAsset, String bridgeName) {
    public Options {
      // No field is required here; each null or blank one falls back to a default, so new
      // Options(null, null, null) is valid.
      if (appName == null || appName.isBlank()) {
        appName = "Melsaren";
      }
      if (startAsset == null || startAsset.isBlank()) {
        startAsset = "www/index.html";
      }
      if (bridgeName == null || bridgeName.isBlank()) {
        bridgeName = "MelsarenNativeBridge";
      }
    }
  }
}
