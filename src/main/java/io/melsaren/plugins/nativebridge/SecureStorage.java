/*
 * Sends secure-storage get, set, remove and clear actions to NativeBridge, each with a small
 * payload. Every method that takes a key checks it with requireKey before any call is made. A null
 * or blank key therefore throws IllegalArgumentException at once, rather than failing through the
 * promise.
 */
package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SecureStorage {
  private SecureStorage() {}

  public static NativePromise<String> get(String key) {
    return NativeBridge.call(
        "secure-storage.get",
        NativeRequest.payload(Map.of("key", requireKey(key))),
        String.class);
  }

  public static NativePromise<Void> set(String key, String value) {
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("key", requireKey(key));
    // A null value is stored as an empty string, so only the key is mandatory.
    payload.put("value", value == null ? "" : value);
    return NativeBridge.call("secure-storage.set", NativeRequest.payload(payload), Void.class);
  }

  public static NativePromise<Void> remove(String key) {
    return NativeBridge.call(
        "secure-storage.remove",
        NativeRequest.payload(Map.of("key", requireKey(key))),
        Void.class);
  }

  public static NativePromise<Void> clear() {
    return NativeBridge.call("secure-storage.clear", Void.class);
  }

  private static String requireKey(String key) {
    if (key == null || key.isBlank()) throw new IllegalArgumentException("Secure storage key is required");
    return key;
  }
}
