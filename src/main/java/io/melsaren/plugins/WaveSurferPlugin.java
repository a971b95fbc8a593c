/*
 * Declares a media-capability plugin whose only behavior is reporting the name wave-surfer.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

/**
 * Client-side audio waveform plugin.
 */
@Capability("media")
public final class WaveSurferPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "wave-surfer";
    }
}
