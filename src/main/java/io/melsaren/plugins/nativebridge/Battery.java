package io.melsaren.plugins.nativebridge;

import java.util.function.Consumer;

/** Battery status helper backed by the host native bridge. */
public final class Battery {

    private Battery() {}

    /** Fetches the current battery status from the host. */
    public static NativePromise<BatteryStatus> status() {
        return NativeBridge.call("battery.status", BatteryStatus.class);
    }

    /** Watches battery status changes exposed by the host. */
    public static WatchHandle watch(Consumer<BatteryStatus> handler) {
        // Checked up front, because the watch callback would otherwise fail on every event.
        if (handler == null) {
            throw new IllegalArgumentException("Battery status handler is required");
        }
        // Each host event goes through fromNative, so error events arrive as an unavailable
        // status, not as exceptions.
        return NativeBridge.watch("battery.watch", response -> handler.accept(BatteryStatus.fromNative(response)));
    }
}
