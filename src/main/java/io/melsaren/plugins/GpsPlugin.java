/*
 * Plugin carrying only the name "gps" and the location capability annotation.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("location")
public final class GpsPlugin implements MelsarenPlugin {
    @Override
    public String pluginName() {
        return "gps";
    }

}
