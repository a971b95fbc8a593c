/*
 * Plugin with no state that reports the name "fileOpener" under the media capability.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("media")
public final class FileOpenerPlugin implements MelsarenPlugin {
    @Override
    public String pluginName() {
        return "fileOpener";
    }

}
