package io.melsaren.plugins.nativebridge;

/** Receives each event of a watch the host keeps. */
@FunctionalInterface
public interface NativeEventHandler {
  void handle(NativeResponse<?> event);
}
