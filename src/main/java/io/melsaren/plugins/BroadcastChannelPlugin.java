package io.melsaren.plugins;

/**
 * Has only a name, with no state.
 */
public final class BroadcastChannelPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "broadcast-channel";
    }
}
