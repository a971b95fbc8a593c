package io.melsaren.plugins;

/**
 * Has only a name, with no state.
 */
public final class AppVisibilityPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "app-visibility";
    }
}
