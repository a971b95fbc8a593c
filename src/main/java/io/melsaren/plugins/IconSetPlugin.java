/*
 * Stores an icon set name and style, defaulting to "material-symbols" and "rounded".
 */
package io.melsaren.plugins;

public final class IconSetPlugin implements MelsarenPlugin {
    private String set = "material-symbols";
    private String style = "rounded";

    @Override
    public String pluginName() {
        return "icon-set";
    }

    public IconSetPlugin set(String set) {
        // Any value is stored as given, null included.
        this.set = set;
        return this;
    }

    public IconSetPlugin style(String style) {
        this.style = style;
        return this;
    }

    public String set() {
        return set;
    }

    public String style() {
        return style;
    }
}
