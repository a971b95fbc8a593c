/*
 * Plain value record for a location fix, with its accuracy and timestamp.
 */
package io.melsaren.plugins.nativebridge;

public record Position(
    double latitude, double longitude, double accuracyMeters, long timestamp) {}
