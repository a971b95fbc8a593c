/*
 * Scrolling and position queries for the window, sent through NativeBridge. Overloads without a
 * behavior use "auto", except scrollIntoView, which defaults to "smooth". Every behavior passes
 * through normalizeBehavior before it is sent.
 */
package io.melsaren.plugins.nativebridge;

import java.util.Locale;
import java.util.Map;

public final class Window {
  private Window() {}

  public static NativePromise<Object> scrollToTop() {
    // Scrolling to the top is an absolute scroll to (0, 0), while scrollToBottom uses its own
    // action with an empty payload.
    return scrollTo(0, 0);
  }

  public static NativePromise<Object> scrollToBottom() {
    return NativeBridge.call("window.scrollToBottom", NativeRequest.payload(Map.of()), Object.class);
  }

  public static NativePromise<Object> scrollTo(int left, int top) {
    return scrollTo(left, top, "auto");
  }

  public static NativePromise<Object> scrollTo(int left, int top, String behavior) {
    return NativeBridge.call(
        "window.scrollTo",
        NativeRequest.payload(Map.of("left", left, "top", top, "behavior", normalizeBehavior(behavior))),
        Object.class);
  }

  public static NativePromise<Object> scrollBy(int left, int top) {
    return scrollBy(left, top, "auto");
  }

  public static NativePromise<Object> scrollBy(int left, int top, String behavior) {
    return NativeBridge.call(
        "window.scrollBy",
        NativeRequest.payload(Map.of("left", left, "top", top, "behavior", normalizeBehavior(behavior))),
        Object.class);
  }

  public static NativePromise<Object> scrollIntoView(String selector) {
    return scrollIntoView(selector, "smooth");
  }

  public static NativePromise<Object> scrollIntoView(String selector, String behavior) {
    // A null selector is sent as an empty string, since Map.of rejects null values.
    return NativeBridge.call(
        "window.scrollIntoView",
        NativeRequest.payload(
            Map.of(
                "selector", selector == null ? "" : selector,
                "behavior", normalizeBehavior(behavior))),
        Object.class);
  }

  public static NativePromise<Object> position() {
    return NativeBridge.call("window.position", Object.class);
  }

  private static String normalizeBehavior(String behavior) {
    // The behavior is trimmed and lowercased but not checked against any list. " SMOOTH " becomes
    // "smooth", null or blank becomes "auto", and any other word is passed through.
    String value = behavior == null ? "" : behavior.trim().toLowerCase(Locale.ROOT);
    return value.isBlank() ? "auto" : value;
  }
}
