/*
 * Registers the "deviceId" plugin under the system capability, with no other behavior.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("system")
public final class DeviceIdPlugin implements MelsarenPlugin {
    @Override public String pluginName() { return "deviceId"; }
}
