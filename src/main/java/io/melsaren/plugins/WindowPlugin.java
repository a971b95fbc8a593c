/*
 * Queues window scroll commands as type-plus-payload records and returns them in call order from
 * drainPending, which empties the queue. scrollToTop delegates to scrollTo(0, 0), so it is queued
 * with the type scrollTo rather than a type of its own.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Main-document viewport / window scroll command surface.
 */
@Capability("system")
public final class WindowPlugin implements MelsarenPlugin {

    public record WindowAction(String type, Map<String, Object> payload) {
        /**
         * The compact constructor turns a null type into empty and a null payload into an empty
         * map. Map.copyOf makes an immutable copy that rejects null keys or values.
         */
        public WindowAction {
            type = type == null ? "" : type;
            payload = payload == null ? Map.of() : Map.copyOf(payload);
        }
    }

    private final List<WindowAction> pending = new ArrayList<>();

    @Override
    public String pluginName() {
        return "window";
    }

    /** {@code window.scrollToTop()} — reset to the very top (0, 0). */
    public WindowPlugin scrollToTop() {
        return scrollTo(0, 0);
    }

    /** {@code window.scrollToBottom()} — queue a scroll to the bottom. */
    public WindowPlugin scrollToBottom() {
        pending.add(new WindowAction("scrollToBottom", Map.of()));
        return this;
    }

    public WindowPlugin scrollTo(int left, int top) {
        // The ints are autoboxed into the payload. For example, scrollTo(0, 200) queues type
        // scrollTo with left 0 and top 200.
        pending.add(new WindowAction("scrollTo", Map.of("left", left, "top", top)));
        return this;
    }

    public WindowPlugin scrollBy(int left, int top) {
        // This is relative to the current position, unlike scrollTo, and uses the same payload
        // shape so consumers read both the same way.
        pending.add(new WindowAction("scrollBy", Map.of("left", left, "top", top)));
        return this;
    }

    public WindowPlugin scrollIntoView(String selector) {
        // A blank or null selector is checked by requireText before anything is queued.
        pending.add(new WindowAction("scrollIntoView", Map.of(
            "selector",
            PluginValues.requireText(selector, "Scroll target selector")
        )));
        return this;
    }

    public List<WindowAction> drainPending() {
        // Copying before clearing detaches the result from the queue, so commands added afterwards
        // appear only in the next drain.
        final List<WindowAction> copy = new ArrayList<>(pending);
        pending.clear();
        return Collections.unmodifiableList(copy);
    }
}
