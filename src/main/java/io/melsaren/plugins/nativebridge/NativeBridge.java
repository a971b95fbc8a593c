package io.melsaren.plugins.nativebridge;

import java.util.Map;
import java.util.concurrent.CompletionStage;

/**
 * Sends the helpers' actions to the native host the app installed. Every call fails with
 * IllegalStateException until a host is installed.
 */
public final class NativeBridge {

  /**
   * The app's native shell (Android, iOS, desktop or Ubuntu Touch). It answers actions such as
   * "device.info" and keeps watches until their handle is stopped.
   */
  public interface Host {
    /** A catalog platform name, such as "android". */
    String platform();

    CompletionStage<Object> call(String action, Map<String, Object> payload);

    WatchHandle watch(String action, Map<String, Object> payload, NativeEventHandler handler);
  }

  private static volatile Host host;

  private NativeBridge() {}

  /** Hands the app's host over; every helper goes through it from then on. */
  public static void install(Host nativeHost) {
    host = nativeHost;
  }

  static <T> NativePromise<T> call(String action, Class<T> resultType) {
    return call(action, NativeRequest.payload(Map.of()), resultType);
  }

  /**
   * Completes with the host's answer when it is of resultType, with null for Void or a null
   * answer, and fails when the host fails or answers another type.
   */
  static <T> NativePromise<T> call(String action, NativeRequest request, Class<T> resultType) {
    NativePromise<T> promise = new NativePromise<>();
    host().call(action, request.payload()).whenComplete((result, error) -> {
      if (error != null) {
        promise.completeExceptionally(error);
      } else if (result == null || resultType == Void.class) {
        promise.complete(null);
      } else if (resultType.isInstance(result)) {
        promise.complete(resultType.cast(result));
      } else {
        promise.completeExceptionally(new ClassCastException(
            action + " answered " + result.getClass().getName() + ", not " + resultType.getName()));
      }
    });
    return promise;
  }

  static WatchHandle watch(String action, NativeEventHandler handler) {
    return watch(action, NativeRequest.payload(Map.of()), handler);
  }

  static WatchHandle watch(String action, NativeRequest request, NativeEventHandler handler) {
    return host().watch(action, request.payload(), handler);
  }

  /** Waits for the host's answer, since a check answers synchronously. */
  static PermissionStatus check(Permission permission) {
    return call("permissions.check", permissionRequest(permission), PermissionStatus.class).join();
  }

  static NativePromise<PermissionStatus> request(Permission permission) {
    return call("permissions.request", permissionRequest(permission), PermissionStatus.class);
  }

  /**
   * The catalog entry for the plugin on the host's platform. Unknown plugins and plugins the
   * platform lacks come back unsupported, with the reason.
   */
  static PluginCapability capability(String plugin) {
    String platform = host().platform();
    return NativePluginCatalog.find(plugin)
        .map(manifest -> manifest.supports(platform)
            ? PluginCapability.supported(manifest.name(), platform, manifest.actions(), manifest.permissions())
            : PluginCapability.unsupported(manifest.name(), platform, manifest.name() + " is not available on " + platform))
        .orElseGet(() -> PluginCapability.unsupported(plugin, platform, "No native plugin named " + plugin));
  }

  private static NativeRequest permissionRequest(Permission permission) {
    return NativeRequest.payload(Map.of("permission", permission.name()));
  }

  private static Host host() {
    Host current = host;
    if (current == null) {
      throw new IllegalStateException("No native host installed; call NativeBridge.install first");
    }
    return current;
  }
}
