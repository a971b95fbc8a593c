/*
 * Renders the files of an iOS host app (project file, app entry, web view controller and
 * Info.plist) from classpath templates, substituting the app name, bundle identifier, start asset
 * and bridge name. sources returns all four in a map keyed by path inside the generated project,
 * and webViewControllerSource renders just the controller with the default bundle identifier,
 * start asset and bridge name. Options supplies a default for any null or blank field, and a
 * three-argument constructor fills in the bundle identifier.
 */
package io.melsaren.plugins.webview;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class IosWebViewHost {
  private static final String APP_TEMPLATE =
      "/io/melsaren/plugins/webview/ios/MelsarenApp.swift.template";
  private static final String CONTROLLER_TEMPLATE =
      "/io/melsaren/plugins/webview/ios/MelsarenWebViewController.swift.template";
  private static final String INFO_PLIST_TEMPLATE =
      "/io/melsaren/plugins/webview/ios/Info.plist.template";
  private static final String PROJECT_TEMPLATE =
      "/io/melsaren/plugins/webview/ios/project.pbxproj.template";

  private IosWebViewHost() {}

  public static Map<String, String> sources(Options options) {
    Objects.requireNonNull(options, "options");
    // Insertion order puts the project file first, followed by the three files under
    // MelsarenHost/.
    Map<String, String> sources = new LinkedHashMap<>();
    sources.put("MelsarenHost.xcodeproj/project.pbxproj", render(PROJECT_TEMPLATE, options));
    sources.put("MelsarenHost/MelsarenApp.swift", render(APP_TEMPLATE, options));
    sources.put("MelsarenHost/MelsarenWebViewController.swift", render(CONTROLLER_TEMPLATE, options));
    sources.put("MelsarenHost/Info.plist", render(INFO_PLIST_TEMPLATE, options));
    return sources;
  }

  public static String webViewControllerSource(String appName) {
    return render(
        CONTROLLER_TEMPLATE, new Options(appName, "www/index.html", "MelsarenNativeBridge"));
  }

  private static String render(String path, Options options) {
    // A template that lacks one of these placeholders is unchanged by that replacement, so all
    // four templates share this single render.
    return template(path)
        .replace("{{appName}}", options.appName())
        .replace("{{bundleId}}", options.bundleId())
        .replace("{{startAsset}}", options.startAsset())
        .replace("{{bridgeName}}", options.bridgeName());
  }

  private static String template(String path) {
    // Null from getResourceAsStream means the template is not on the classpath; that and any read
    // failure become IllegalStateException.
    try (InputStream in = IosWebViewHost.class.getResourceAsStream(path)) {
      if (in == null) {
        throw new IllegalStateException("Missing iOS WebView host template: " + path);
      }
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new IllegalStateException("Could not read iOS WebView host template: " + path, e);
    }
  }

  public record Options(String appName, String bundleId, String startAsset, String bridgeName) {
    public Options {
      if (appName == null || appName.isBlank()) {
        appName = "Melsaren";
      }
      // The default bundle identifier applies both to a blank value here and to callers of the
      // three-argument constructor.
      if (bundleId == null || bundleId.isBlank()) {
        bundleId = "dev.melsaren.app";
      }
      if (startAsset == null || startAsset.isBlank()) {
        startAsset = "www/index.html";
      }
      if (bridgeName == null || bridgeName.isBlank()) {
        bridgeName = "MelsarenNativeBridge";
      }
    }

    /**
     * The canonical constructor still runs its checks after this delegation, so the remaining
     * fields get the same defaults.
     */
    public Options(String appName, String startAsset, String bridgeName) {
      this(appName, "dev.melsaren.app", startAsset, bridgeName);
    }
  }
}
