/*
 * A stateless plugin named "app", tagged with the "system" capability.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("system")
public final class AppPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "app";
    }
}
