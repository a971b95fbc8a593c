/*
 * A stateless plugin named "cache-storage", tagged with the "storage" capability.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("storage")
public final class CacheStoragePlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "cache-storage";
    }
}
