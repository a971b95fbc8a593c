/*
 * Queues AI requests as task, input and handler-name triples and hands them out in call order
 * through drainRequests, which also empties the queue. prompt and summarize differ only in the
 * task label and the validation wording. The availability flag is stored separately and does not
 * gate queuing.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Capability("ai")
public final class WebAiPlugin implements MelsarenPlugin {

    public record AiRequest(String task, String input, String handler) {}

    private final List<AiRequest> requests = new ArrayList<>();
    private boolean available = false;

    @Override
    public String pluginName() {
        return "web-ai";
    }

    public WebAiPlugin prompt(String input, String handler) {
        // Both arguments are evaluated before add runs, so if either requireText call throws,
        // nothing is queued.
        requests.add(new AiRequest(
            "prompt",
            PluginValues.requireText(input, "AI prompt input"),
            PluginValues.requireText(handler, "AI result handler")
        ));
        return this;
    }

    public WebAiPlugin summarize(String input, String handler) {
        requests.add(new AiRequest(
            "summarize",
            PluginValues.requireText(input, "AI summarize input"),
            PluginValues.requireText(handler, "AI result handler")
        ));
        return this;
    }

    public boolean isAvailable() {
        return available;
    }

    public WebAiPlugin setAvailable(boolean available) {
        this.available = available;
        return this;
    }

    public List<AiRequest> drainRequests() {
        // The queue is copied before clearing, so the returned list does not change with later
        // queuing. A second drain with no new requests returns an empty list.
        final List<AiRequest> copy = new ArrayList<>(requests);
        requests.clear();
        return Collections.unmodifiableList(copy);
    }
}
