/*
 * Declares a video-capability plugin whose only behavior is reporting the name screenCapture.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("video")
public final class ScreenCapturePlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "screenCapture";
    }
}
