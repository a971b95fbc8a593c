package io.melsaren.plugins.nativebridge;

/** Device information helper backed by the host native bridge. */
public final class Device {

    private Device() {}

    /** Returns high-level device and operating-system metadata from the host. */
    public static NativePromise<DeviceInfo> info() {
        // No payload; the host answer is decoded as DeviceInfo.
        return NativeBridge.call("device.info", DeviceInfo.class);
    }
}
