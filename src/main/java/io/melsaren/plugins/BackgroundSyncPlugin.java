/*
 * A stateless plugin named "background-sync", tagged with the "background" capability.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("background")
public final class BackgroundSyncPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "background-sync";
    }
}
