/*
 * Collects WebSocket connection specs and outbound messages for later draining. A connection is
 * built across several calls: connect starts a pending spec, protocols, onMessage and reconnect
 * fill it, and the next connect or drainConnections commits it. Messages are queued independently
 * by URL and are not linked to any pending connection.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Capability("realtime")
public final class WebSocketPlugin implements MelsarenPlugin {

    public record Connection(String url, List<String> protocols, String handler, boolean reconnect) {}
    public record OutboundMessage(String url, String data) {}

    private final List<Connection> connections = new ArrayList<>();
    private final List<OutboundMessage> messages = new ArrayList<>();

    /**
     * pendingUrl being null means no connection is pending. flushConnection returns early in that
     * state without resetting anything, so protocols, onMessage or reconnect called before the
     * first connect carry over into that connection.
     */
    private String pendingUrl;
    private String pendingHandler;
    private boolean pendingReconnect;
    private List<String> pendingProtocols = List.of();

    @Override
    public String pluginName() {
        return "websocket";
    }

    public WebSocketPlugin connect(String url) {
        // Any previous spec is committed first. connect(a).onMessage(h).connect(b) records a with
        // handler h and starts b with handler, protocols and reconnect reset.
        flushConnection();
        this.pendingUrl = PluginValues.requireText(url, "WebSocket URL");
        return this;
    }

    public WebSocketPlugin protocols(String... protocols) {
        // This replaces the pending protocol list rather than appending to it.
        this.pendingProtocols = PluginValues.nonBlankList(protocols);
        return this;
    }

    public WebSocketPlugin onMessage(String handlerName) {
        this.pendingHandler = PluginValues.requireText(handlerName, "WebSocket message handler");
        return this;
    }

    public WebSocketPlugin reconnect(boolean enabled) {
        this.pendingReconnect = enabled;
        return this;
    }

    public WebSocketPlugin send(String url, String data) {
        messages.add(new OutboundMessage(
            PluginValues.requireText(url, "WebSocket URL"),
            data == null ? "" : data
        ));
        return this;
    }

    private void flushConnection() {
        if (pendingUrl == null) {
            return;
        }
        // pendingHandler can be null here if onMessage was never called for this spec.
        connections.add(new Connection(pendingUrl, pendingProtocols, pendingHandler, pendingReconnect));
        // Resetting every pending field keeps a later connect from inheriting this spec's handler,
        // protocols or reconnect flag.
        pendingUrl = null;
        pendingHandler = null;
        pendingReconnect = false;
        pendingProtocols = List.of();
    }

    public List<Connection> drainConnections() {
        // Flushing first includes a spec that is still being configured, so no separate commit
        // call is needed.
        flushConnection();
        final List<Connection> copy = new ArrayList<>(connections);
        connections.clear();
        return Collections.unmodifiableList(copy);
    }

    public List<OutboundMessage> drainMessages() {
        final List<OutboundMessage> copy = new ArrayList<>(messages);
        messages.clear();
        return Collections.unmodifiableList(copy);
    }
}
