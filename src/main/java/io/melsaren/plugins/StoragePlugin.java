/*
 * Bundles one LocalStorage and one SessionStorage, both required, and clear() empties them one
 * after the other. The no-arg constructor creates its own fresh pair. The two-argument form shares
 * instances the caller also holds, as PluginRegistry.defaults() does.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

/** Convenience container bundling the local and session storage plugins. */
@Capability("storage")
public final class StoragePlugin implements MelsarenPlugin {

    private final LocalStorage local;
    private final SessionStorage session;

    public StoragePlugin() {
        this(new LocalStorage(), new SessionStorage());
    }

    public StoragePlugin(LocalStorage local, SessionStorage session) {
        if (local == null) throw new IllegalArgumentException("LocalStorage is required");
        if (session == null) throw new IllegalArgumentException("SessionStorage is required");
        this.local = local;
        this.session = session;
    }

    @Override
    public String pluginName() {
        return "storage";
    }

    public LocalStorage local() {
        return local;
    }

    public SessionStorage session() {
        return session;
    }

    /** Clears both storages. */
    public void clear() {
        // local is cleared first, so if local.clear() throws, session is left untouched.
        local.clear();
        session.clear();
    }
}
