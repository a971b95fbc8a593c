package io.melsaren.plugins.nativebridge;

/** Reads package/application version metadata from the host. */
public final class AppVersion {

    private AppVersion() {}

    /** Returns package/version metadata provided by the host. */
    public static NativePromise<AppVersionInfo> info() {
        // No payload; the host answer is decoded as AppVersionInfo.
        return NativeBridge.call("app-version.info", AppVersionInfo.class);
    }
}
