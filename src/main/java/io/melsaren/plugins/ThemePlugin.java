package io.melsaren.plugins;

/**
 * A single string handle for the current theme whose value can change at
 * runtime; {@link #reset()} restores {@code default}.
 */
public final class ThemePlugin implements MelsarenPlugin {

    /**
     * Restored by reset(). apply() stores its argument as given, including null.
     */
    private String current = "default";

    @Override
    public String pluginName() {
        return "theme";
    }

    public String current() {
        return current;
    }

    public ThemePlugin apply(String theme) {
        this.current = theme;
        return this;
    }

    public ThemePlugin reset() {
        this.current = "default";
        return this;
    }
}
