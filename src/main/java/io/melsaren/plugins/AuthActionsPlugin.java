package io.melsaren.plugins;

/**
 * Has only a name, with no state.
 */
public final class AuthActionsPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "auth-actions";
    }
}
