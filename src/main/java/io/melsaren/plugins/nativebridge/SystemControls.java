/*
 * Sets volume and brightness and reads the ringer mode through NativeBridge, keeping level values
 * between 0 and 1.
 */
package io.melsaren.plugins.nativebridge;

import java.util.Map;

public final class SystemControls {
  private SystemControls() {}

  public static NativePromise<Void> setVolume(double value) {
    return NativeBridge.call(
        "system-controls.setVolume", NativeRequest.payload(Map.of("value", clamp(value))), Void.class);
  }

  public static NativePromise<Void> setBrightness(double value) {
    return NativeBridge.call(
        "system-controls.setBrightness", NativeRequest.payload(Map.of("value", clamp(value))), Void.class);
  }

  public static NativePromise<String> ringerMode() {
    return NativeBridge.call("system-controls.ringerMode", String.class);
  }

  /**
   * NaN maps to 0.0 and other values are pinned to the range: 1.5 becomes 1.0 and -0.2 becomes
   * 0.0.
   */
  private static double clamp(double value) {
    if (Double.isNaN(value)) return 0.0;
    return Math.max(0.0, Math.min(1.0, value));
  }
}
