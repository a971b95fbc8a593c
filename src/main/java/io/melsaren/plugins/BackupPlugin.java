package io.melsaren.plugins;

/**
 * Has only a name, with no state.
 */
public final class BackupPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "backup";
    }
}
