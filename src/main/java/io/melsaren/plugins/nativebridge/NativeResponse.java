package io.melsaren.plugins.nativebridge;

/**
 * One answer or event from the host. error is null when it succeeded.
 */
public record NativeResponse<T>(T result, String error) {

  public boolean success() {
    return error == null;
  }
}
