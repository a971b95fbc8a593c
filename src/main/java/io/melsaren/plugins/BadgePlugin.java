package io.melsaren.plugins;

/**
 * Has only a name, with no state.
 */
public final class BadgePlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "badge";
    }
}
