package io.melsaren.plugins.nativebridge;

import java.util.Map;

/** Clipboard text helper backed by the host native bridge. */
public final class Clipboard {

    private Clipboard() {}

    /** Reads plain text from the host clipboard when the host permits access. */
    public static NativePromise<String> readText() {
        return NativeBridge.call("clipboard.readText", String.class);
    }

    /** Writes plain text to the host clipboard. */
    public static NativePromise<Void> writeText(String text) {
        // Null text is sent as "", because Map.of rejects null values.
        return NativeBridge.call("clipboard.writeText", NativeRequest.payload(Map.of("text", text == null ? "" : text)), Void.class);
    }
}
