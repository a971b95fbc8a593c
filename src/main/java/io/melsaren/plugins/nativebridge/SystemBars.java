/*
 * Controls the status and navigation bars through system-bars actions on NativeBridge. It can send
 * a whole SystemBarsConfig or change one setting at a time. The per-bar setters normalize color
 * and style by the same rules as SystemBarsConfig, so either path sends the same values.
 */
package io.melsaren.plugins.nativebridge;

import java.util.Locale;
import java.util.Map;

public final class SystemBars {
  private SystemBars() {}

  public static NativePromise<Void> apply(SystemBarsConfig config) {
    // A null config falls back to defaultBars, which keeps edge-to-edge off and the safe area on.
    SystemBarsConfig resolved = config == null ? SystemBarsConfig.defaultBars() : config;
    return NativeBridge.call("system-bars.apply", NativeRequest.payload(resolved.payload()), Void.class);
  }

  public static NativePromise<Void> enableEdgeToEdge() {
    return edgeToEdge(true);
  }

  public static NativePromise<Void> disableEdgeToEdge() {
    return edgeToEdge(false);
  }

  public static NativePromise<Void> edgeToEdge(boolean enabled) {
    return NativeBridge.call("system-bars.edgeToEdge", payload("enabled", enabled), Void.class);
  }

  public static NativePromise<Void> setStatusBar(String color, String style) {
    return NativeBridge.call(
        "system-bars.setStatusBar",
        NativeRequest.payload(Map.of("color", normalizeText(color, "transparent"), "style", normalizeStyle(style))),
        Void.class);
  }

  public static NativePromise<Void> setNavigationBar(String color, String style) {
    return NativeBridge.call(
        "system-bars.setNavigationBar",
        NativeRequest.payload(Map.of("color", normalizeText(color, "transparent"), "style", normalizeStyle(style))),
        Void.class);
  }

  public static NativePromise<Void> safeArea(boolean enabled) {
    return NativeBridge.call("system-bars.safeArea", payload("enabled", enabled), Void.class);
  }

  public static NativePromise<Void> show() {
    return NativeBridge.call("system-bars.show", Void.class);
  }

  public static NativePromise<Void> hide() {
    return NativeBridge.call("system-bars.hide", Void.class);
  }

  private static NativeRequest payload(String key, Object value) {
    return NativeRequest.payload(Map.of(key, value));
  }

  private static String normalizeText(String value, String fallback) {
    // Null or blank gives the fallback, and other values are trimmed, so " #000 " is sent as
    // "#000".
    return value == null || value.isBlank() ? fallback : value.trim();
  }

  private static String normalizeStyle(String value) {
    // Trims, lowercases and turns underscores into hyphens before matching. " Dark " becomes
    // "dark", while "HIGH_CONTRAST" becomes "high-contrast" and falls back to "default".
    String normalized = normalizeText(value, "default").toLowerCase(Locale.ROOT).replace('_', '-');
    return switch (normalized) {
      case "light", "dark", "default" -> normalized;
      default -> "default";
    };
  }
}
