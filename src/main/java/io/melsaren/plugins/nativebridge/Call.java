package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Active-call control helper backed by the host native bridge. */
public final class Call {

    private Call() {}

    public static NativePromise<Void> answer() {
        return NativeBridge.call("call.answer", Void.class);
    }

    public static NativePromise<Void> reject() {
        return NativeBridge.call("call.reject", Void.class);
    }

    public static NativePromise<Void> disconnect() {
        return NativeBridge.call("call.disconnect", Void.class);
    }

    /**
     * Sends the wanted state rather than toggling: true holds the call, false resumes it.
     */
    public static NativePromise<Void> hold(boolean held) {
        return NativeBridge.call("call.hold", NativeRequest.payload(Map.of("held", held)), Void.class);
    }

    /**
     * Same absolute-state contract as hold.
     */
    public static NativePromise<Void> mute(boolean muted) {
        return NativeBridge.call("call.mute", NativeRequest.payload(Map.of("muted", muted)), Void.class);
    }

    /** Enables or disables speaker output on platforms that expose call audio routing. */
    public static NativePromise<Void> setSpeaker(boolean on) {
        return NativeBridge.call("call.setSpeaker", NativeRequest.payload(Map.of("on", on)), Void.class);
    }

    /** Sends a DTMF digit to the host-controlled active call. */
    public static NativePromise<Void> dtmf(String digit) {
        // A null digit becomes "", because Map.of rejects nulls. The text is not checked to be a
        // single key.
        return NativeBridge.call("call.dtmf", NativeRequest.payload(Map.of("digit", digit == null ? "" : digit)), Void.class);
    }

    /**
     * Returns host-provided call entries as a raw list.
     */
    public static NativePromise<List> active() {
        return NativeBridge.call("call.active", List.class);
    }

    /** Adds a host-managed call block entry for the supplied number. */
    public static NativePromise<Void> block(String number) {
        return NativeBridge.call("call.block", NativeRequest.payload(numberPayload(number)), Void.class);
    }

    /** Removes a host-managed call block entry for the supplied number. */
    public static NativePromise<Void> unblock(String number) {
        return NativeBridge.call("call.unblock", NativeRequest.payload(numberPayload(number)), Void.class);
    }

    /**
     * Used by block and unblock. Blank numbers throw before any host call, and the number is sent
     * untrimmed.
     */
    private static Map<String, Object> numberPayload(String number) {
        Map<String, Object> payload = new LinkedHashMap<>();
        if (number == null || number.isBlank()) {
            throw new IllegalArgumentException("Call number is required");
        }
        payload.put("number", number);
        return payload;
    }
}
