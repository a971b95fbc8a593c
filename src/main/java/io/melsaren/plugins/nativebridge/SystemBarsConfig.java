/*
 * Immutable set of system bar options that SystemBars.apply turns into a request payload. The
 * compact constructor normalizes every color and style. Each with-method builds a new record
 * through that constructor, so raw values given to withStatusBar or withNavigationBar are cleaned
 * the same way. payload flattens the seven fields into a map keyed by field name.
 */
package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public record SystemBarsConfig(
    boolean edgeToEdge,
    boolean safeArea,
    boolean fullscreen,
    String statusBarColor,
    String statusBarStyle,
    String navigationBarColor,
    String navigationBarStyle) {

  /**
   * A null or blank color becomes "transparent". A style is kept only if it is light, dark or
   * default; anything else becomes default.
   */
  public SystemBarsConfig {
    statusBarColor = normalizeText(statusBarColor, "transparent");
    statusBarStyle = normalizeStyle(statusBarStyle);
    navigationBarColor = normalizeText(navigationBarColor, "transparent");
    navigationBarStyle = normalizeStyle(navigationBarStyle);
  }

  /**
   * The two presets differ only in edgeToEdge: it is true here and false in defaultBars.
   */
  public static SystemBarsConfig edgeToEdgeDefaults() {
    return new SystemBarsConfig(true, true, false, "transparent", "default", "transparent", "default");
  }

  public static SystemBarsConfig defaultBars() {
    return new SystemBarsConfig(false, true, false, "transparent", "default", "transparent", "default");
  }

  public SystemBarsConfig withEdgeToEdge(boolean value) {
    return new SystemBarsConfig(value, safeArea, fullscreen, statusBarColor, statusBarStyle, navigationBarColor, navigationBarStyle);
  }

  public SystemBarsConfig withSafeArea(boolean value) {
    return new SystemBarsConfig(edgeToEdge, value, fullscreen, statusBarColor, statusBarStyle, navigationBarColor, navigationBarStyle);
  }

  public SystemBarsConfig withFullscreen(boolean value) {
    return new SystemBarsConfig(edgeToEdge, safeArea, value, statusBarColor, statusBarStyle, navigationBarColor, navigationBarStyle);
  }

  /**
   * Both values go through the constructor, so withStatusBar(null, "LIGHT") yields color
   * "transparent" and style "light".
   */
  public SystemBarsConfig withStatusBar(String color, String style) {
    return new SystemBarsConfig(edgeToEdge, safeArea, fullscreen, color, style, navigationBarColor, navigationBarStyle);
  }

  public SystemBarsConfig withNavigationBar(String color, String style) {
    return new SystemBarsConfig(edgeToEdge, safeArea, fullscreen, statusBarColor, statusBarStyle, color, style);
  }

  public Map<String, Object> payload() {
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("edgeToEdge", edgeToEdge);
    payload.put("safeArea", safeArea);
    payload.put("fullscreen", fullscreen);
    payload.put("statusBarColor", statusBarColor);
    payload.put("statusBarStyle", statusBarStyle);
    payload.put("navigationBarColor", navigationBarColor);
    payload.put("navigationBarStyle", navigationBarStyle);
    // Map.copyOf returns an unmodifiable map, so callers cannot change the payload once it is
    // built.
    return Map.copyOf(payload);
  }

  private static String normalizeText(String value, String fallback) {
    return value == null || value.isBlank() ? fallback : value.trim();
  }

  private static String normalizeStyle(String value) {
    // Same rules as SystemBars.normalizeStyle; keep the two in step so that both paths send the
    // same styles.
    String normalized = normalizeText(value, "default").toLowerCase(Locale.ROOT).replace('_', '-');
    return switch (normalized) {
      case "light", "dark", "default" -> normalized;
      default -> "default";
    };
  }
}
