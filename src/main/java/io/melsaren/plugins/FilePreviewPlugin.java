/*
 * Plugin with no state that reports the name "filePreview" under the media capability.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("media")
public final class FilePreviewPlugin implements MelsarenPlugin {
    @Override
    public String pluginName() {
        return "filePreview";
    }

}
