/*
 * Holds one boolean, false at start; isDark and isActive both read it, and enable, disable, toggle
 * and set write it with no other effect.
 */
package io.melsaren.plugins;

/** `dark/` — dark mode toggle state. */
public final class DarkPlugin implements MelsarenPlugin {
    private boolean dark = false;

    @Override public String pluginName() { return "dark"; }
    public boolean isDark() { return dark; }
    public boolean isActive() { return dark; }
    public void enable()  { this.dark = true; }
    public void disable() { this.dark = false; }
    public void toggle()  { this.dark = !dark; }
    public void set(boolean value) { this.dark = value; }
}
