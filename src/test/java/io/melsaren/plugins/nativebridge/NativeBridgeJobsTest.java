/*
 * Checks the static native bridge helpers against a DeviceStandIn host installed for each test.
 * Each helper validates its arguments, sends one action name with an argument map to the installed
 * host, and types the answer that the test registered for that action with answer(), or surfaces
 * the failure registered with fail(). The host records every request, so each test compares both
 * the typed results and the exact actions and arguments in call order. Watches and timers deliver
 * events over time until stopped, and since the host is global bridge state it is installed before
 * and removed after every test.
 */
package io.melsaren.plugins.nativebridge;

import io.melsaren.stubs.DeviceStandIn;
import io.melsaren.stubs.DeviceStandIn.Received;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NativeBridgeJobsTest {

    /**
     * A new host per test, so answers and recorded requests never leak between tests.
     */
    private DeviceStandIn device;

    @BeforeEach
    void installHost() {
        device = new DeviceStandIn("android");
        // Every helper call below goes through this host; without one they throw
        // IllegalStateException, as the last test shows.
        NativeBridge.install(device);
    }

    @AfterEach
    void removeHost() {
        // Removing the host resets the global bridge, including after tests that installed a
        // different host such as the web one.
        NativeBridge.install(null);
    }

    @Test
    void dataHelpersSendTheirActionsAndTypeTheAnswers() {
        // Answers are keyed by action name, and each helper types the answer for its own action.
        device.answer("secure-storage.get", "s3cret")
                .answer("session-storage.has", true)
                .answer("cookies.all", Map.of("theme", "dark"))
                .answer("filesystem.read", Map.of("body", "hi"))
                .answer("sqlite.execute", Map.of("rowsAffected", 1))
                .answer("advanced-http.request", new HttpResponse(200, Map.of(), "ok"));

        assertEquals("s3cret", SecureStorage.get("token").join());
        // A null value is sent as "", and the set completes with null.
        assertNull(SessionStorage.set("draft", null).join());
        assertTrue(SessionStorage.has("draft").join());
        // In the options, the -1 and the empty last value are left out of the sent map, the blank
        // path becomes "/" and secure passes through.
        Cookies.set("theme", "dark", new Cookies.Options(-1, " ", true, "")).join();
        assertEquals(Map.of("theme", "dark"), Cookies.all().join());
        assertEquals(Map.of("body", "hi"), Filesystem.read("notes.txt").join());
        // The SQL parameters are passed on as the given list.
        assertEquals(1, Sqlite.execute("app", "DELETE FROM notes WHERE id = ?", List.of(7)).join().get("rowsAffected"));
        // A blank method becomes GET, and the null headers and body go out as an empty map and "".
        assertEquals(200, AdvancedHttp.request(new HttpRequest(" ", "https://api.example.test/notes", null, null)).join().status());

        // The requests are recorded in the order the helpers were called.
        assertEquals(List.of(
                new Received("secure-storage.get", Map.of("key", "token")),
                new Received("session-storage.set", Map.of("key", "draft", "value", "")),
                new Received("session-storage.has", Map.of("key", "draft")),
                new Received("cookies.set", Map.of("name", "theme", "value", "dark", "path", "/", "secure", true)),
                new Received("cookies.all", Map.of()),
                new Received("filesystem.read", Map.of("path", "notes.txt")),
                new Received("sqlite.execute", Map.of("database", "app", "sql", "DELETE FROM notes WHERE id = ?", "params", List.of(7))),
                new Received("advanced-http.request", Map.of("method", "GET", "url", "https://api.example.test/notes", "headers", Map.of(), "body", ""))),
                device.received());
    }

    @Test
    void deviceAndShellHelpersSendTheirActionsAndTypeTheAnswers() {
        DeviceInfo info = new DeviceInfo("android", "Pixel 8", "14", true);
        // An answer that already has the expected type is handed back as the same instance, as
        // assertSame below shows.
        device.answer("device.info", info)
                .answer("device-id.get", "abc")
                .answer("platform.info", Map.of("platform", "android"))
                .answer("app-version.info", new AppVersionInfo("Notes", "dev.notes", "1.2", "12"))
                .answer("clipboard.readText", "copied")
                .answer("flashlight.toggle", true)
                .answer("system-controls.ringerMode", "silent");

        assertSame(info, Device.info().join());
        assertEquals("abc", DeviceId.get().join());
        assertEquals(Map.of("platform", "android"), Platform.info().join());
        // A null locale is sent as "".
        App.confirmExit(null).join();
        assertEquals("1.2", AppVersion.info().join().version());
        assertEquals("copied", Clipboard.readText().join());
        // true selects the long duration.
        Toast.show("Saved", true).join();
        assertTrue(Flashlight.toggle(true).join());
        // The colour is trimmed and the style lower-cased before sending.
        SystemBars.setStatusBar(" #000 ", "DARK").join();
        // A volume of 1.5 is sent as 1.0.
        SystemControls.setVolume(1.5).join();
        assertEquals("silent", SystemControls.ringerMode().join());
        // scrollToTop sends window.scrollTo with left 0, top 0 and behavior auto; no answer is
        // registered for it, and it completes with null.
        assertNull(Window.scrollToTop().join());

        assertEquals(List.of(
                new Received("device.info", Map.of()),
                new Received("device-id.get", Map.of()),
                new Received("platform.info", Map.of()),
                new Received("app.confirmExit", Map.of("locale", "")),
                new Received("app-version.info", Map.of()),
                new Received("clipboard.readText", Map.of()),
                new Received("toast.show", Map.of("message", "Saved", "duration", "long")),
                new Received("flashlight.toggle", Map.of("on", true)),
                new Received("system-bars.setStatusBar", Map.of("color", "#000", "style", "dark")),
                new Received("system-controls.setVolume", Map.of("value", 1.0)),
                new Received("system-controls.ringerMode", Map.of()),
                new Received("window.scrollTo", Map.of("left", 0, "top", 0, "behavior", "auto"))),
                device.received());
    }

    @Test
    void peopleAndCallHelpersSendTheirActionsAndTypeTheAnswers() {
        device.answer("contacts.search", List.of(Map.of("name", "Ada")))
                .answer("calendar.find", List.of())
                .answer("call.active", List.of(Map.of("id", "c1")))
                .answer("call-log.list", List.of(Map.of("number", "+100")))
                .answer("sms.sendTracked", Map.of("id", "m1"))
                .answer("telephony.simCountry", "se");

        // A null query is sent as "" next to the limit.
        assertEquals(List.of(Map.of("name", "Ada")), Contacts.search(null, 5).join());
        // The time bounds go out as longs.
        assertEquals(List.of(), Calendar.find(1_000L, 2_000L, 3).join());
        Call.hold(true).join();
        assertEquals(List.of(Map.of("id", "c1")), Call.active().join());
        assertEquals(List.of(Map.of("number", "+100")), CallLog.list(10).join());
        // A null body is sent as "" together with the subscription id.
        assertEquals(Map.of("id", "m1"), Sms.sendTracked("+100", null, 2).join());
        Sms.send("+100", "hi").join();
        // A null account handle is sent as "".
        Telephony.placeCallVia("+100", null).join();
        assertEquals("se", Telephony.simCountry().join());

        assertEquals(List.of(
                new Received("contacts.search", Map.of("query", "", "limit", 5)),
                new Received("calendar.find", Map.of("from", 1_000L, "to", 2_000L, "limit", 3)),
                new Received("call.hold", Map.of("held", true)),
                new Received("call.active", Map.of()),
                new Received("call-log.list", Map.of("limit", 10)),
                new Received("sms.sendTracked", Map.of("address", "+100", "body", "", "subscriptionId", 2)),
                new Received("sms.send", Map.of("address", "+100", "body", "hi")),
                new Received("telephony.placeCallVia", Map.of("number", "+100", "accountHandle", "")),
                new Received("telephony.simCountry", Map.of())),
                device.received());
    }

    @Test
    void cameraAndSignInPromptsSendTheirActionsAndTypeTheAnswers() {
        device.answer("camera.takePhoto", Map.of("path", "/photos/1.jpg"))
                .answer("biometrics.isAvailable", new BiometricAvailability(true, true, true, true, null))
                .answer("biometrics.authenticate", new BiometricResult(false, true, null))
                .answer("fingerprint.authenticate", new BiometricResult(false, false, "cancelled"));

        // takePhoto with null sends an empty argument map.
        assertEquals(Map.of("path", "/photos/1.jpg"), Camera.takePhoto(null).join());
        assertTrue(Biometrics.isAvailable().join().available());
        // Options with a null subtitle and a blank description take the defaults for those two
        // fields and keep the given title.
        assertTrue(BiometricGate.authenticate(new BiometricPromptOptions("Unlock", null, " ")).join().verified());
        // With no options at all, every field of the defaults map below is sent.
        assertEquals("cancelled", Fingerprint.authenticate().join().reason());

        Map<String, Object> defaults = Map.of("title", "Melsaren", "subtitle", "Authenticate",
                "description", "Use biometric authentication to continue.");
        assertEquals(List.of(
                new Received("camera.takePhoto", Map.of()),
                new Received("biometrics.isAvailable", Map.of()),
                new Received("biometrics.authenticate", Map.of("title", "Unlock", "subtitle", "Authenticate",
                        "description", "Use biometric authentication to continue.")),
                new Received("fingerprint.authenticate", defaults)),
                device.received());
    }

    @Test
    void watchesDeliverEventsUntilStopped() {
        Position here = new Position(59.3, 18.1, 5.0, 1_700_000_000_000L);
        device.answer("battery.status", new BatteryStatus(0.456, true, 60, -1))
                .answer("gps.currentPosition", here);
        List<BatteryStatus> statuses = new ArrayList<>();
        List<Position> positions = new ArrayList<>();
        List<NativeResponse<?>> events = new ArrayList<>();

        // The percentage is derived from the level: 0.456 is 45.6 percent, which comes back
        // rounded to 46.
        assertEquals(46, Battery.status().join().percentage());
        assertEquals(here, Gps.currentPosition(null).join());
        WatchHandle battery = Battery.watch(statuses::add);
        // Each watch start is itself sent and recorded, so the requests read battery.status,
        // gps.currentPosition, battery.watch, gps.watchPosition and network.watch at indices 0 to
        // 4.
        WatchHandle gps = Gps.watchPosition(positions::add);
        WatchHandle network = Plugins.watch("network.watch", Map.of("interval", 5), events::add);
        // The battery event arrives as a map with the level as the string "0.75", which the watch
        // turns into a BatteryStatus.
        device.emit("battery.watch", Map.of("level", "0.75", "isCharging", true));
        device.emit("gps.watchPosition", here);
        // A payload that is not a Position is not passed to the GPS listener.
        device.emit("gps.watchPosition", "not a position");
        // The generic watch hands over the raw payload wrapped in a NativeResponse with a null
        // second field.
        device.emit("network.watch", "online");
        // After stop() or close(), further events for those actions reach no listener.
        battery.stop();
        gps.stop();
        network.close();
        device.emit("battery.watch", Map.of("level", 0.1));
        device.emit("gps.watchPosition", here);
        device.emit("network.watch", "offline");

        // The parsed status holds the 0.75 level and the charging flag, with -1 in both trailing
        // fields.
        assertEquals(List.of(new BatteryStatus(true, 0.75, true, -1, -1)), statuses);
        assertEquals(List.of(here), positions);
        assertEquals(List.of(new NativeResponse<>("online", null)), events);
        assertFalse(network.active());
        // currentPosition with null options sends high accuracy and a 10 000 ms timeout as a long.
        assertEquals(new Received("gps.currentPosition", Map.of("highAccuracy", true, "timeoutMillis", 10_000L)),
                device.received().get(1));
        assertEquals(new Received("network.watch", Map.of("interval", 5)), device.received().get(4));
    }

    @Test
    void permissionsAskTheHost() {
        device.answer("permissions.check", PermissionStatus.GRANTED)
                .answer("permissions.request", PermissionStatus.DENIED);

        // check returns the status directly with no future, while request completes
        // asynchronously; both send the permission as its enum name.
        assertEquals(PermissionStatus.GRANTED, Permissions.check(Permission.CAMERA));
        assertEquals(PermissionStatus.DENIED, Permissions.request(Permission.LOCATION).join());
        assertEquals(List.of(
                new Received("permissions.check", Map.of("permission", "CAMERA")),
                new Received("permissions.request", Map.of("permission", "LOCATION"))),
                device.received());
    }

    @Test
    void genericCallsTypeTheAnswerOrFail() {
        device.answer("analytics.track", "queued").answer("webview.info", 42).fail("sentry.capture", "offline");

        // Passing String.class types the answer; without a class, as on the next line, the answer
        // comes back untyped and null arguments go out as an empty map.
        assertEquals("queued", Plugins.call("analytics.track", Map.of("event", "open"), String.class).join());
        assertEquals(42, Plugins.call("webview.info", (Map<String, Object>) null).join());
        // Asking for a String when the host answered 42 fails only on join, wrapped in a
        // CompletionException whose cause is a ClassCastException.
        CompletionException wrongType =
                assertThrows(CompletionException.class, () -> Plugins.call("webview.info", String.class).join());
        assertInstanceOf(ClassCastException.class, wrongType.getCause());
        // A failure registered with fail() surfaces as the cause of the CompletionException and
        // keeps its message.
        CompletionException failed = assertThrows(CompletionException.class, () -> Plugins.call("sentry.capture").join());
        assertEquals("offline", failed.getCause().getMessage());
        assertEquals(new Received("analytics.track", Map.of("event", "open")), device.received().get(0));
        assertEquals(new Received("webview.info", Map.of()), device.received().get(1));
    }

    @Test
    void capabilityFollowsTheHostPlatform() {
        // Support is judged against the installed host's platform: on android the camera plugin
        // lists its two actions and two permissions.
        PluginCapability camera = Plugins.capability("camera");
        assertTrue(camera.supported());
        assertEquals("android", camera.platform());
        assertEquals(Set.of("camera.takePhoto", "camera.pickPhoto"), camera.actions());
        assertEquals(Set.of(Permission.CAMERA, Permission.PHOTO_LIBRARY), camera.permissions());

        // Installing another host replaces the current one; on web the camera is unsupported and
        // the reason names the platform.
        NativeBridge.install(new DeviceStandIn("web"));
        PluginCapability onWeb = Plugins.capability("camera");
        assertFalse(onWeb.supported());
        assertTrue(onWeb.reason().contains("web"));
        // An unknown plugin name is reported as unsupported, echoed back and named in the reason,
        // without throwing.
        PluginCapability unknown = Plugins.capability("teleporter");
        assertFalse(unknown.supported());
        assertEquals("teleporter", unknown.plugin());
        assertTrue(unknown.reason().contains("teleporter"));
    }

    @Test
    void webSocketsTakeTheHostIdAndSendReconnectLimits() {
        // The one registered answer serves every connect below, so each opened connection gets id
        // "ws-1".
        device.answer("websocket.connect", "ws-1");

        // The varargs protocols are sent as a list, and reconnect defaults to false.
        WebSocketConnection chat = WebSockets.connect("wss://chat.example.test", "v1", "v2").join();
        // The reconnect limits are sent in milliseconds as longs, 500 and 30 000, together with
        // the attempt count and an empty protocol list.
        WebSockets.reconnecting("wss://chat.example.test", Duration.ofMillis(500), Duration.ofSeconds(30), 5).join();
        // connection() sends nothing by itself and its id stays ""; only open() issues the
        // connect.
        WebSocketConnection unopened = WebSockets.connection("wss://feed.example.test", List.of("v1"));
        // open() completes with a connection holding the host id while the unopened value keeps
        // its empty id, and withReconnect sends reconnect true without any delay keys.
        WebSocketConnection feed = unopened.withReconnect(true).open().join();

        assertEquals("ws-1", chat.id());
        assertEquals("", unopened.id());
        assertEquals("ws-1", feed.id());
        assertEquals(List.of(
                new Received("websocket.connect", Map.of("url", "wss://chat.example.test", "protocols", List.of("v1", "v2"), "reconnect", false)),
                new Received("websocket.connect", Map.of("url", "wss://chat.example.test", "protocols", List.of(), "reconnect", true,
                        "initialDelayMillis", 500L, "maxDelayMillis", 30_000L, "maxAttempts", 5)),
                new Received("websocket.connect", Map.of("url", "wss://feed.example.test", "protocols", List.of("v1"), "reconnect", true))),
                device.received());
    }

    @Test
    void timeoutRunsOnceAndIntervalRunsUntilCancelled() throws InterruptedException {
        AtomicInteger timeouts = new AtomicInteger();
        CountDownLatch timedOut = new CountDownLatch(1);
        AtomicInteger ticks = new AtomicInteger();
        CountDownLatch threeTicks = new CountDownLatch(3);

        // setTimeout runs its task once after 10 ms; the latches let the test wait up to 5 s
        // instead of relying on a fixed delay.
        TimerHandle timeout = Timers.setTimeout(() -> {
            timeouts.incrementAndGet();
            timedOut.countDown();
        }, 10);
        // setInterval repeats every 5 ms until cancelled.
        TimerHandle interval = Timers.setInterval(() -> {
            ticks.incrementAndGet();
            threeTicks.countDown();
        }, 5);

        assertTrue(timedOut.await(5, TimeUnit.SECONDS));
        assertTrue(threeTicks.await(5, TimeUnit.SECONDS));
        // cancel returns true for a still-running interval.
        assertTrue(interval.cancel());
        // The first pause lets a tick that had already started finish before the count is read;
        // the second pause then shows that no tick follows.
        Thread.sleep(30);
        int afterCancel = ticks.get();
        Thread.sleep(50);
        assertEquals(afterCancel, ticks.get());
        assertEquals(1, timeouts.get());
        // A timeout that has fired reports inactive, like the cancelled interval.
        assertFalse(timeout.active());
        assertFalse(interval.active());
    }

    @Test
    void blankArgumentsThrowBeforeSendingAndNoHostFails() {
        // Each blank, empty or null argument is rejected synchronously, before any request is
        // sent, so the host records nothing.
        assertThrows(IllegalArgumentException.class, () -> SecureStorage.set(" ", "v"));
        assertThrows(IllegalArgumentException.class, () -> SessionStorage.get(null));
        assertThrows(IllegalArgumentException.class, () -> Cookies.remove(""));
        assertThrows(IllegalArgumentException.class, () -> Filesystem.write(" ", "x"));
        assertThrows(IllegalArgumentException.class, () -> Sqlite.execute("app", " "));
        assertThrows(IllegalArgumentException.class, () -> Call.block(" "));
        assertThrows(IllegalArgumentException.class, () -> Sms.send("", "hi"));
        assertThrows(IllegalArgumentException.class, () -> Telephony.dial(null));
        assertThrows(IllegalArgumentException.class, () -> Contacts.lookup(" "));
        assertThrows(IllegalArgumentException.class, () -> App.openUrl(""));
        assertThrows(IllegalArgumentException.class, () -> AdvancedHttp.request(new HttpRequest("GET", " ", null, null)));
        assertThrows(IllegalArgumentException.class, () -> AdvancedHttp.setHeader(" ", "x"));
        assertThrows(IllegalArgumentException.class, () -> WebSockets.connect(" "));
        // A null listener for a watch is rejected the same way.
        assertThrows(IllegalArgumentException.class, () -> Battery.watch(null));
        assertEquals(List.of(), device.received());

        // With no host, these helpers throw IllegalStateException at the call itself rather than
        // returning a failed future.
        NativeBridge.install(null);
        assertThrows(IllegalStateException.class, Device::info);
        assertThrows(IllegalStateException.class, () -> Permissions.check(Permission.CAMERA));
        assertThrows(IllegalStateException.class, () -> Plugins.capability("camera"));
        assertThrows(IllegalStateException.class, () -> Plugins.watch("network.watch", event -> { }));
    }
}
