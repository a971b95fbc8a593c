/*
 * Checks plugins that record navigation and realtime requests instead of performing them. History,
 * location and window calls become action records queued in call order, and socket and
 * event-source settings attach to a particular connection or subscription, as the expected records
 * show. Each drain hands back what was recorded.
 */
package io.melsaren.plugins;

import io.melsaren.plugins.EventSourcePlugin.Subscription;
import io.melsaren.plugins.HistoryPlugin.HistoryAction;
import io.melsaren.plugins.LocationPlugin.LocationAction;
import io.melsaren.plugins.WebSocketPlugin.Connection;
import io.melsaren.plugins.WebSocketPlugin.OutboundMessage;
import io.melsaren.plugins.WindowPlugin.WindowAction;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NavigationAndRealtimePluginsTest {

    private final PluginRegistry registry = PluginRegistry.defaults();

    @Test
    void navigationQueuesActionsInCallOrder() {
        HistoryPlugin history = registry.get(HistoryPlugin.class)
                .back().forward().go(-2).pushState("/notes", "Notes").replaceState("/notes/1", "Note", null);
        assertEquals(List.of(
                new HistoryAction("back", null, null, null),
                new HistoryAction("forward", null, null, null),
                new HistoryAction("go", "-2", null, null),
                new HistoryAction("push", "/notes", "Notes", Map.of()),
                new HistoryAction("replace", "/notes/1", "Note", Map.of())), history.drainPending());

        // Parsing keeps the colon on the protocol, leaves percent escapes in the path and leaves
        // the port out of host().
        LocationPlugin location = registry.get(LocationPlugin.class).from("https://notes.example.test:8080/a%20b?q=1#top");
        assertEquals(List.of("https:", "notes.example.test", "/a%20b", "?q=1", "#top"),
                List.of(location.protocol(), location.host(), location.pathname(), location.search(), location.hash()));
        // A URL without a path reads as "/" with empty search and hash; assign, replace and reload
        // are only queued, so href still shows the parsed URL.
        location.from("https://notes.example.test").assign("/next").replace("/other").reload();
        assertEquals(List.of("/", "", "", "https://notes.example.test"),
                List.of(location.pathname(), location.search(), location.hash(), location.href()));
        assertEquals(List.of(new LocationAction("assign", "/next"), new LocationAction("replace", "/other"),
                new LocationAction("reload", null)), location.drainPending());

        WindowPlugin window = registry.get(WindowPlugin.class)
                .scrollToTop().scrollBy(0, 100).scrollIntoView("#end").scrollToBottom();
        assertEquals(List.of(
                new WindowAction("scrollTo", Map.of("left", 0, "top", 0)),
                new WindowAction("scrollBy", Map.of("left", 0, "top", 100)),
                new WindowAction("scrollIntoView", Map.of("selector", "#end")),
                new WindowAction("scrollToBottom", Map.of())), window.drainPending());
    }

    @Test
    void realtimeSettingsStayWithTheirConnection() {
        WebSocketPlugin sockets = registry.get(WebSocketPlugin.class)
                .connect("wss://a.example.test").protocols("v1", " ", null).onMessage("onA").reconnect(true)
                .send("wss://a.example.test", null).connect("wss://b.example.test").send("wss://b.example.test", "hi");
        assertEquals(List.of(new OutboundMessage("wss://a.example.test", ""), new OutboundMessage("wss://b.example.test", "hi")),
                sockets.drainMessages());
        assertEquals(List.of(new Connection("wss://a.example.test", List.of("v1"), "onA", true),
                new Connection("wss://b.example.test", List.of(), null, false)), sockets.drainConnections());
        // Connections drain once, like the other queues.
        assertEquals(List.of(), sockets.drainConnections());

        EventSourcePlugin events = registry.get(EventSourcePlugin.class)
                .withCredentials(true).subscribe("/events").onEvent("note").onEvent("ping").onMessage("onEvent")
                .subscribe("/other");
        assertEquals(List.of(new Subscription("/events", true, List.of("note", "ping"), "onEvent"),
                new Subscription("/other", false, List.of(), null)), events.drainSubscriptions());
    }
}
