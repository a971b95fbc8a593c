/*
 * Forwards each key-value operation through NativeBridge.call with the result type its action
 * expects. Keyed operations check the key before the call, so a null or blank key throws
 * IllegalArgumentException and nothing reaches the host.
 */
package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Key-value storage kept by the host under a plugin name: get sends "<plugin>.get" and so on.
 */
final class NativeKeyValueStorage {
  private NativeKeyValueStorage() {}

  static NativePromise<String> get(String plugin, String key) {
    // A null answer completes with null, and a non-String answer fails the promise.
    return NativeBridge.call(plugin + ".get", keyPayload(key), String.class);
  }

  static NativePromise<Void> set(String plugin, String key, String value) {
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("key", requireKey(key));
    // A null value goes to the host as the empty string.
    payload.put("value", value == null ? "" : value);
    return NativeBridge.call(plugin + ".set", NativeRequest.payload(payload), Void.class);
  }

  static NativePromise<Boolean> has(String plugin, String key) {
    return NativeBridge.call(plugin + ".has", keyPayload(key), Boolean.class);
  }

  static NativePromise<Void> remove(String plugin, String key) {
    return NativeBridge.call(plugin + ".remove", keyPayload(key), Void.class);
  }

  static NativePromise<Void> clear(String plugin) {
    return NativeBridge.call(plugin + ".clear", Void.class);
  }

  static NativePromise<List> keys(String plugin) {
    // The list type is raw, so the answer is checked only as a List and its elements are not
    // checked.
    return NativeBridge.call(plugin + ".keys", List.class);
  }

  private static NativeRequest keyPayload(String key) {
    return NativeRequest.payload(Map.of("key", requireKey(key)));
  }

  private static String requireKey(String key) {
    if (key == null || key.isBlank()) throw new IllegalArgumentException("Storage key is required");
    return key;
  }
}
