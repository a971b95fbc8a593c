package io.melsaren.plugins;

/**
 * Has only a name, with no state.
 */
public final class BottomSheetPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "bottom-sheet";
    }
}
