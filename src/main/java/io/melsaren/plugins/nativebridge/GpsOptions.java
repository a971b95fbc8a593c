package io.melsaren.plugins.nativebridge;

/**
 * GPS request options passed through to the host.
 *
 * @param highAccuracy   whether the host should prefer precise coordinates
 * @param timeoutMillis  maximum time to wait for the host position result
 */
public record GpsOptions(boolean highAccuracy, long timeoutMillis) {

    /** Returns defaults for high-accuracy GPS access. */
    public static GpsOptions defaults() {
        // 10_000 ms is a ten-second timeout, with high accuracy on.
        return new GpsOptions(true, 10_000);
    }
}
