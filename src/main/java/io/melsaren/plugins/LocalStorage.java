/*
 * Names the shared in-memory key-value store localStorage under the storage capability.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("storage")
public final class LocalStorage extends KeyValueStoragePlugin {
    @Override public String pluginName() { return "localStorage"; }
}
