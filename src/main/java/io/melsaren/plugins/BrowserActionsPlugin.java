package io.melsaren.plugins;

/**
 * Has only a name, with no state.
 */
public final class BrowserActionsPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "browser-actions";
    }
}
