/*
 * Builds server-sent event subscriptions one at a time from chained calls. subscribe opens a
 * pending subscription, the other setters fill it in, and the next subscribe or drainSubscriptions
 * turns it into a Subscription record. The pending fields are reset after each flush, so settings
 * never carry over from one URL to the next.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Capability("realtime")
public final class EventSourcePlugin implements MelsarenPlugin {

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final List<String> pendingEvents = new ArrayList<>();
    private String pendingUrl;
    private boolean pendingCredentials;
    private String pendingHandler;

    @Override
    public String pluginName() {
        return "sse";
    }

    public EventSourcePlugin subscribe(String url) {
        // Closes the previous pending subscription first, so settings made after this call belong
        // to the new URL only.
        flush();
        pendingUrl = PluginValues.requireText(url, "EventSource URL");
        return this;
    }

    public EventSourcePlugin withCredentials(boolean enabled) {
        pendingCredentials = enabled;
        return this;
    }

    public EventSourcePlugin onEvent(String eventName) {
        pendingEvents.add(PluginValues.requireText(eventName, "EventSource event name"));
        return this;
    }

    public EventSourcePlugin onMessage(String handlerName) {
        pendingHandler = PluginValues.requireText(handlerName, "EventSource message handler");
        return this;
    }

    private void flush() {
        // With no URL pending nothing is recorded, and any credentials, events or handler set
        // earlier stay pending for the next subscribe.
        if (pendingUrl == null) {
            return;
        }
        subscriptions.add(new Subscription(pendingUrl, pendingCredentials, List.copyOf(pendingEvents), pendingHandler));
        pendingUrl = null;
        pendingCredentials = false;
        pendingEvents.clear();
        pendingHandler = null;
    }

    public List<Subscription> drainSubscriptions() {
        // Flushing first keeps the last subscription from being left behind in the pending fields.
        flush();
        List<Subscription> copy = new ArrayList<>(subscriptions);
        subscriptions.clear();
        return Collections.unmodifiableList(copy);
    }

    public record Subscription(String url, boolean withCredentials, List<String> events, String handler) {
    }
}
