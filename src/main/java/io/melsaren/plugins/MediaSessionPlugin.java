/*
 * A stateless plugin named "media-session", tagged with the "media" capability.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("media")
public final class MediaSessionPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "media-session";
    }
}
