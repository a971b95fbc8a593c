/*
 * Permission checks and requests are both forwarded to NativeBridge: check returns a status at
 * once, while request returns a NativePromise.
 */
package io.melsaren.plugins.nativebridge;

public final class Permissions {
  private Permissions() {}

  public static PermissionStatus check(Permission permission) {
    return NativeBridge.check(permission);
  }

  public static NativePromise<PermissionStatus> request(Permission permission) {
    return NativeBridge.request(permission);
  }
}
