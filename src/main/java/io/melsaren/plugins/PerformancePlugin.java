/*
 * Measures elapsed milliseconds from the moment the plugin is constructed and stores named marks
 * as those elapsed values, in insertion order.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.LinkedHashMap;
import java.util.Map;

@Capability("performance")
public final class PerformancePlugin implements MelsarenPlugin {
    /**
     * System.nanoTime is used because only differences matter, and it does not follow wall-clock
     * changes.
     */
    private final long originNanos = System.nanoTime();
    private final Map<String, Double> marks = new LinkedHashMap<>();

    @Override public String pluginName() { return "performance"; }

    /** Milliseconds elapsed since the plugin was created (like performance.now()). */
    public double now() { return (System.nanoTime() - originNanos) / 1_000_000.0; }

    public PerformancePlugin mark(String name) {
        marks.put(PluginValues.requireText(name, "Performance mark name"), now()); return this;
    }

    public double measure(String name, String startMark) {
        PluginValues.requireText(name, "Performance measure name");
        Double start = marks.get(PluginValues.requireText(startMark, "Performance start mark"));
        // An unknown start mark counts as 0, so the result is the time since creation; name is
        // checked but not stored.
        return now() - (start == null ? 0 : start);
    }

    /**
     * Returns -1.0 for a mark that does not exist.
     */
    public double markValue(String name) { return marks.getOrDefault(PluginValues.requireText(name, "Performance mark name"), -1.0); }
    public void clearMarks() { marks.clear(); }
}
