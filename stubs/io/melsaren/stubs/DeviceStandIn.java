package io.melsaren.stubs;

import io.melsaren.plugins.nativebridge.NativeBridge;
import io.melsaren.plugins.nativebridge.NativeEventHandler;
import io.melsaren.plugins.nativebridge.NativeResponse;
import io.melsaren.plugins.nativebridge.WatchHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

/**
 * Stand-in for the device and its native shell, which can't run here: a NativeBridge.Host that
 * records every action it receives, answers each with the value set for it (null when none) or
 * fails it with the message set for it, and hands events given to emit to the action's watchers
 * until their handle stops them.
 */
public final class DeviceStandIn implements NativeBridge.Host {

    /** One action the host received, with its payload. */
    public record Received(String action, Map<String, Object> payload) {}

    private final String platform;
    private final List<Received> received = new ArrayList<>();
    private final Map<String, Object> answers = new HashMap<>();
    private final Map<String, String> failures = new HashMap<>();
    private final Map<String, List<NativeEventHandler>> watchers = new HashMap<>();

    public DeviceStandIn(String platform) {
        this.platform = platform;
    }

    @Override
    public String platform() {
        return platform;
    }

    public DeviceStandIn answer(String action, Object result) {
        answers.put(action, result);
        return this;
    }

    public DeviceStandIn fail(String action, String message) {
        failures.put(action, message);
        return this;
    }

    /** Every call and watch received, in order. */
    public List<Received> received() {
        return List.copyOf(received);
    }

    @Override
    public CompletionStage<Object> call(String action, Map<String, Object> payload) {
        received.add(new Received(action, payload));
        if (failures.containsKey(action)) {
            return CompletableFuture.failedFuture(new IllegalStateException(failures.get(action)));
        }
        return CompletableFuture.completedFuture(answers.get(action));
    }

    @Override
    public WatchHandle watch(String action, Map<String, Object> payload, NativeEventHandler handler) {
        received.add(new Received(action, payload));
        watchers.computeIfAbsent(action, key -> new ArrayList<>()).add(handler);
        return new WatchHandle(() -> watchers.get(action).remove(handler));
    }

    /** Hands one successful event to every handler still watching the action. */
    public void emit(String action, Object result) {
        for (NativeEventHandler handler : List.copyOf(watchers.getOrDefault(action, List.of()))) {
            handler.handle(new NativeResponse<>(result, null));
        }
    }
}
