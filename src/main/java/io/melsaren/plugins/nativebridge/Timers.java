/*
 * Runs delayed and repeating tasks on one shared daemon thread, returning a TimerHandle for each
 * so it can be cancelled.
 */
package io.melsaren.plugins.nativebridge;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Timers {
  private static final ScheduledExecutorService SCHEDULER =
      Executors.newSingleThreadScheduledExecutor(
          runnable -> {
            Thread thread = new Thread(runnable, "melsaren-timers");
            // As a daemon, the timer thread does not keep the JVM from exiting.
            thread.setDaemon(true);
            return thread;
          });

  private Timers() {}

  public static TimerHandle setTimeout(Runnable runnable, long delayMillis) {
    return new TimerHandle(SCHEDULER.schedule(runnable, Math.max(0L, delayMillis), TimeUnit.MILLISECONDS));
  }

  public static TimerHandle setInterval(Runnable runnable, long intervalMillis) {
    // Intervals are at least 1 ms and the first run waits one full interval; a negative setTimeout
    // delay becomes 0.
    long interval = Math.max(1L, intervalMillis);
    return new TimerHandle(
        SCHEDULER.scheduleAtFixedRate(runnable, interval, interval, TimeUnit.MILLISECONDS));
  }
}
