/*
 * Stores one requested orientation lock as trimmed text, with null normalized to empty, and
 * exposes it through a fluent setter and a getter.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

/**
 * Typed Screen Orientation API command surface.
 */
@Capability("system")
public final class ScreenOrientationPlugin implements MelsarenPlugin {

    private String lockTo = "";

    @Override
    public String pluginName() {
        return "screenOrientation";
    }

    public ScreenOrientationPlugin lockTo(String orientation) {
        // Input such as "  portrait " is stored as portrait. The value is not checked against any
        // set of known orientations.
        lockTo = orientation == null ? "" : orientation.trim();
        return this;
    }

    public String lockTo() {
        return lockTo;
    }
}
