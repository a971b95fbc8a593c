/*
 * Stop handle for a watch. stop flips the active flag with compareAndSet, so onStop runs at most
 * once, even when several threads call stop or close.
 */
package io.melsaren.plugins.nativebridge;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WatchHandle implements AutoCloseable {
  private final AtomicBoolean active = new AtomicBoolean(true);
  private final Runnable onStop;

  public WatchHandle(Runnable onStop) {
    this.onStop = Objects.requireNonNull(onStop, "onStop");
  }

  public boolean active() {
    return active.get();
  }

  public void stop() {
    if (active.compareAndSet(true, false)) {
      onStop.run();
    }
  }

  @Override
  public void close() {
    stop();
  }
}
