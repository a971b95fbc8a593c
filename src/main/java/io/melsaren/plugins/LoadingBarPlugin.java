/*
 * Tracks a progress bar's state: whether it runs, a position clamped to 0..100, a color name and a
 * size in pixels. Mutators return this for chaining, and each getter has a plain-named twin that
 * returns the same field.
 */
package io.melsaren.plugins;

public final class LoadingBarPlugin implements MelsarenPlugin {
    private boolean running = false;
    private int position = 0; // 0..100
    private String color = "primary";
    private int size = 3; // px

    @Override public String pluginName() { return "loading-bar"; }

    public LoadingBarPlugin start() { running = true; position = 0; return this; }
    /**
     * Stopping sets the position to 100 rather than leaving it where it was.
     */
    public LoadingBarPlugin stop() { running = false; position = 100; return this; }
    /**
     * The sum is clamped, so from 90 an increment of 25 stops at 100, and from 10 an increment of
     * -30 stops at 0.
     */
    public LoadingBarPlugin increment(int amount) { position = Math.min(100, Math.max(0, position + amount)); return this; }
    public LoadingBarPlugin setPosition(int pct) { position = Math.min(100, Math.max(0, pct)); return this; }
    public LoadingBarPlugin color(String c) { color = c; return this; }
    public LoadingBarPlugin size(int px) { size = px; return this; }
    public boolean isRunning() { return running; }
    public boolean isActive() { return running; }
    public int getPosition() { return position; }
    public int position() { return position; }
    public String getColor() { return color; }
    public String color() { return color; }
    public int getSize() { return size; }
    public int size() { return size; }
}
