/*
 * Declares a plugin named mediaDevices under the media capability, holding no state.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("media")
public final class MediaDevicesPlugin implements MelsarenPlugin {
    @Override public String pluginName() { return "mediaDevices"; }
}
