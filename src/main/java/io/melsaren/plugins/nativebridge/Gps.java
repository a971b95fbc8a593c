package io.melsaren.plugins.nativebridge;

import java.util.Map;
import java.util.function.Consumer;

/** GPS and location helper backed by the host native bridge. */
public final class Gps {

    private Gps() {}

    /** Fetches the host-reported current position with default options. */
    public static NativePromise<Position> currentPosition() {
        return currentPosition(GpsOptions.defaults());
    }

    /** Fetches the host-reported current position using caller-provided accuracy and timeout. */
    public static NativePromise<Position> currentPosition(GpsOptions options) {
        // Null options fall back to defaults(): high accuracy on, 10-second timeout.
        GpsOptions resolved = options == null ? GpsOptions.defaults() : options;
        return NativeBridge.call(
                "gps.currentPosition",
                NativeRequest.payload(Map.of("highAccuracy", resolved.highAccuracy(), "timeoutMillis", resolved.timeoutMillis())),
                Position.class);
    }

    /** Watches position events exposed by the host; only successful position results are delivered. */
    public static WatchHandle watchPosition(Consumer<Position> handler) {
        return NativeBridge.watch("gps.watchPosition", event -> {
            // Failed events and non-Position results are dropped, so the handler only ever sees
            // positions.
            if (event.success() && event.result() instanceof Position position) {
                handler.accept(position);
            }
        });
    }
}
