/*
 * Holds the location accuracy choice for the plugin, defaulting to BALANCED.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("location")
public final class GeolocationPlugin implements MelsarenPlugin {

    private Accuracy accuracy = Accuracy.BALANCED;

    @Override
    public String pluginName() {
        return "geolocation";
    }

    public GeolocationPlugin accuracy(Accuracy accuracy) {
        // A null argument resets to BALANCED, so accuracy() never returns null.
        this.accuracy = accuracy == null ? Accuracy.BALANCED : accuracy;
        return this;
    }

    public Accuracy accuracy() {
        return accuracy;
    }

    /**
     * True only for HIGH.
     */
    public boolean highAccuracy() {
        return accuracy == Accuracy.HIGH;
    }

    public enum Accuracy {
        BALANCED,
        HIGH
    }
}
