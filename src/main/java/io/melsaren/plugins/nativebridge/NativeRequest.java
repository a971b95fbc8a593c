package io.melsaren.plugins.nativebridge;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The payload sent to the host with an action. */
final class NativeRequest {
  private final Map<String, Object> payload;

  private NativeRequest(Map<String, Object> payload) {
    this.payload = payload;
  }

  /**
   * Copies the map, keeping its key order; the copy cannot be modified.
   */
  static NativeRequest payload(Map<String, Object> payload) {
    return new NativeRequest(Collections.unmodifiableMap(new LinkedHashMap<>(payload)));
  }

  Map<String, Object> payload() {
    return payload;
  }
}
