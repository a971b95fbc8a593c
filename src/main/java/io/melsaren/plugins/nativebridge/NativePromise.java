package io.melsaren.plugins.nativebridge;

import java.util.concurrent.CompletableFuture;

/**
 * The host's answer to an action, which arrives later. Stages chained on it are NativePromises
 * too.
 */
public final class NativePromise<T> extends CompletableFuture<T> {

  @Override
  public <U> NativePromise<U> newIncompleteFuture() {
    return new NativePromise<>();
  }
}
