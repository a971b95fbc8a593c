/*
 * A storage-capability subclass of the key-value storage base that only overrides its name to
 * sessionStorage.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("storage")
public final class SessionStorage extends KeyValueStoragePlugin {

    @Override
    public String pluginName() {
        return "sessionStorage";
    }
}
