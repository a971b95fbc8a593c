/*
 * Generic gateway for calling any plugin action by name. The call overloads fill in an empty
 * payload or an Object result type and all funnel into the four-argument call. The watch overloads
 * register an event handler and return a WatchHandle, and capability returns the PluginCapability
 * for a plugin.
 */
package io.melsaren.plugins.nativebridge;

import java.util.Map;

public final class Plugins {
  private Plugins() {}

  public static NativePromise<Object> call(String action) {
    return call(action, Map.of(), Object.class);
  }

  public static NativePromise<Object> call(String action, Map<String, Object> payload) {
    return call(action, payload, Object.class);
  }

  public static <T> NativePromise<T> call(String action, Class<T> resultType) {
    return call(action, Map.of(), resultType);
  }

  public static <T> NativePromise<T> call(
      String action, Map<String, Object> payload, Class<T> resultType) {
    // A null payload becomes an empty map before it is wrapped in a NativeRequest.
    return NativeBridge.call(
        action, NativeRequest.payload(payload == null ? Map.of() : payload), resultType);
  }

  public static WatchHandle watch(String action, NativeEventHandler handler) {
    return NativeBridge.watch(action, handler);
  }

  public static WatchHandle watch(
      String action, Map<String, Object> payload, NativeEventHandler handler) {
    // Same null handling as call; the two-argument watch sends no payload at all.
    return NativeBridge.watch(
        action, NativeRequest.payload(payload == null ? Map.of() : payload), handler);
  }

  public static PluginCapability capability(String plugin) {
    return NativeBridge.capability(plugin);
  }
}
