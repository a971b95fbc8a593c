/*
 * Declares a sensors-capability plugin whose only behavior is reporting the name sensors.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("sensors")
public final class SensorsPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "sensors";
    }
}
