/*
 * A stateless plugin named "ai-tags", tagged with the "ai" capability.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("ai")
public final class AiTagsPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "ai-tags";
    }
}
