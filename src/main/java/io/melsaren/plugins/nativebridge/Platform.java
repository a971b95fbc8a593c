/*
 * Asks NativeBridge for platform details as a map, and for a Boolean answer about a named
 * capability.
 */
package io.melsaren.plugins.nativebridge;

import java.util.Map;

public final class Platform {
  private Platform() {}

  public static NativePromise<Map> info() {
    return NativeBridge.call("platform.info", Map.class);
  }

  public static NativePromise<Boolean> capability(String name) {
    // A null name is sent as an empty string, since Map.of rejects null values.
    return NativeBridge.call(
        "platform.capability",
        NativeRequest.payload(Map.of("name", name == null ? "" : name)),
        Boolean.class);
  }
}
