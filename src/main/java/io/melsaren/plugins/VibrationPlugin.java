/*
 * Declares a hardware-capability plugin whose only behavior is reporting the name vibration.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("hardware")
public final class VibrationPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "vibration";
    }
}
