/*
 * Queues browser history actions in call order for later draining. Each call appends one
 * HistoryAction whose type is "back", "forward", "go", "push" or "replace", and drainPending
 * returns the queue and empties it.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Capability("system")
public final class HistoryPlugin implements MelsarenPlugin {

    private final List<HistoryAction> pending = new ArrayList<>();

    @Override
    public String pluginName() {
        return "history";
    }

    public HistoryPlugin back() {
        pending.add(new HistoryAction("back", null, null, null));
        return this;
    }

    public HistoryPlugin forward() {
        pending.add(new HistoryAction("forward", null, null, null));
        return this;
    }

    public HistoryPlugin go(int delta) {
        // The delta goes in the url slot as text, so go(-2) records type "go" with url "-2" and no
        // title or state.
        pending.add(new HistoryAction("go", String.valueOf(delta), null, null));
        return this;
    }

    public HistoryPlugin pushState(String url, String title) {
        return pushState(url, title, Map.of());
    }

    public HistoryPlugin pushState(String url, String title, Map<String, Object> state) {
        // A null state becomes an empty map; otherwise Map.copyOf takes an unmodifiable copy,
        // which throws on null keys or values.
        pending.add(new HistoryAction("push", PluginValues.requireText(url, "History URL"), title, state == null ? Map.of() : Map.copyOf(state)));
        return this;
    }

    public HistoryPlugin replaceState(String url, String title) {
        return replaceState(url, title, Map.of());
    }

    public HistoryPlugin replaceState(String url, String title, Map<String, Object> state) {
        // Same rules as pushState, with type "replace".
        pending.add(new HistoryAction("replace", PluginValues.requireText(url, "History URL"), title, state == null ? Map.of() : Map.copyOf(state)));
        return this;
    }

    public List<HistoryAction> drainPending() {
        List<HistoryAction> copy = new ArrayList<>(pending);
        pending.clear();
        return Collections.unmodifiableList(copy);
    }

    public record HistoryAction(String type, String url, String title, Map<String, Object> state) {
    }
}
