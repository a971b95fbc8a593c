/*
 * Plugin that reports only the name "file-blob" and carries the storage and media capability
 * annotations; it holds no state.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capabilities;
import io.melsaren.core.Capability;

@Capabilities({
        @Capability("storage"),
        @Capability("media")
})
public final class FileBlobPlugin implements MelsarenPlugin {
    @Override
    public String pluginName() {
        return "file-blob";
    }

}
