/*
 * Session key-value storage that passes all six operations to NativeKeyValueStorage under one
 * fixed plugin name.
 */
package io.melsaren.plugins.nativebridge;

import java.util.List;

public final class SessionStorage {
  /**
   * Plugin identifier passed as the first argument of every delegated call; changing it changes
   * which plugin all six operations address.
   */
  private static final String PLUGIN = "session-storage";

  private SessionStorage() {}

  public static NativePromise<String> get(String key) {
    return NativeKeyValueStorage.get(PLUGIN, key);
  }

  public static NativePromise<Void> set(String key, String value) {
    return NativeKeyValueStorage.set(PLUGIN, key, value);
  }

  public static NativePromise<Boolean> has(String key) {
    return NativeKeyValueStorage.has(PLUGIN, key);
  }

  public static NativePromise<Void> remove(String key) {
    return NativeKeyValueStorage.remove(PLUGIN, key);
  }

  public static NativePromise<Void> clear() {
    return NativeKeyValueStorage.clear(PLUGIN);
  }

  public static NativePromise<List> keys() {
    return NativeKeyValueStorage.keys(PLUGIN);
  }
}
