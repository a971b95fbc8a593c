package io.melsaren.plugins;

/**
 * Has only a name, with no state.
 */
public final class BackendStatusPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "backend-status";
    }
}
