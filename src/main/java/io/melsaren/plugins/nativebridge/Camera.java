package io.melsaren.plugins.nativebridge;

import java.util.Map;

/** Camera and photo-picker helper backed by the host native bridge. */
public final class Camera {

    private Camera() {}

    /** Opens the host camera with default options and returns host-provided photo metadata. */
    public static NativePromise<Map> takePhoto() {
        // Sends an empty options map.
        return takePhoto(Map.of());
    }

    /** Opens the host camera with caller-provided capture options. */
    public static NativePromise<Map> takePhoto(Map<String, Object> options) {
        // Null options become an empty map, so the payload is never null. Options are passed
        // through unchecked.
        return NativeBridge.call("camera.takePhoto", NativeRequest.payload(options == null ? Map.of() : options), Map.class);
    }

    /** Opens the host photo picker with default options. */
    public static NativePromise<Map> pickPhoto() {
        return pickPhoto(Map.of());
    }

    /** Opens the host photo picker with caller-provided options. */
    public static NativePromise<Map> pickPhoto(Map<String, Object> options) {
        // Same null handling as takePhoto.
        return NativeBridge.call("camera.pickPhoto", NativeRequest.payload(options == null ? Map.of() : options), Map.class);
    }
}
