/*
 * Wraps a task scheduled by Timers so callers can cancel it, or check whether it is still
 * scheduled, also through try-with-resources.
 */
package io.melsaren.plugins.nativebridge;

import java.util.concurrent.ScheduledFuture;

public final class TimerHandle implements AutoCloseable {
  private final ScheduledFuture<?> future;

  TimerHandle(ScheduledFuture<?> future) {
    this.future = future;
  }

  public boolean cancel() {
    return future.cancel(false);
  }

  public boolean active() {
    return !future.isDone() && !future.isCancelled();
  }

  @Override
  public void close() {
    cancel();
  }
}
