package io.melsaren.plugins;

/**
 * Has only a name, with no state.
 */
public final class AddressbarColorPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "addressbar-color";
    }
}
