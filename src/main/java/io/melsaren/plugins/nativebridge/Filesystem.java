package io.melsaren.plugins.nativebridge;

import java.util.Map;

/** Filesystem helper backed by the host native bridge. */
public final class Filesystem {

    private Filesystem() {}

    /** Reads a file through the host and returns the host-provided payload. */
    public static NativePromise<Map> read(String path) {
        // The path must be non-blank and is passed to the host unchanged.
        return NativeBridge.call("filesystem.read", payload("path", path), Map.class);
    }

    /** Writes text through the host. */
    public static NativePromise<Void> write(String path, String body) {
        // A null body writes "", because Map.of rejects null values.
        return NativeBridge.call(
                "filesystem.write",
                NativeRequest.payload(Map.of("path", requiredPath(path), "body", body == null ? "" : body)),
                Void.class);
    }

    /** Deletes a file through the host. */
    public static NativePromise<Void> delete(String path) {
        return NativeBridge.call("filesystem.delete", payload("path", path), Void.class);
    }

    /**
     * Builds a single-key payload after the blank-path check. Shared by read and delete.
     */
    private static NativeRequest payload(String key, String value) {
        return NativeRequest.payload(Map.of(key, requiredPath(value)));
    }

    private static String requiredPath(String value) {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("Filesystem path is required");
        }
        return value;
    }
}
