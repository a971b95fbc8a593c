/*
 * A stateless plugin named "url", tagged with the "system" capability.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("system")
public final class UrlPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "url";
    }
}
