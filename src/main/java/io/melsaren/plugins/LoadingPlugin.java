/*
 * Holds whether a loading indicator is shown and its message; show() and hide() both reset the
 * message to an empty string.
 */
package io.melsaren.plugins;

public final class LoadingPlugin implements MelsarenPlugin {
    private boolean showing = false;
    private String message = "";

    @Override public String pluginName() { return "loading"; }

    public void show() { showing = true; message = ""; }
    /**
     * The message is stored as given, null included.
     */
    public void show(String message) { showing = true; this.message = message; }
    public void hide() { showing = false; message = ""; }
    public boolean isShowing() { return showing; }
    public boolean isActive() { return showing; }
    public String message() { return message; }
}
