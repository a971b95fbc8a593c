/*
 * Shows a toast by sending the message and a duration of "short" or "long" to NativeBridge. A null
 * message is sent as an empty string.
 */
package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Toast {
  private Toast() {}

  public static NativePromise<Void> show(String message) {
    return show(message, false);
  }

  public static NativePromise<Void> show(String message, boolean longDuration) {
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("message", message == null ? "" : message);
    payload.put("duration", longDuration ? "long" : "short");
    return NativeBridge.call("toast.show", NativeRequest.payload(payload), Void.class);
  }
}
