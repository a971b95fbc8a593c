/*
 * Shortcuts for building WebSocketConnection objects. connection returns one without opening it,
 * and connect opens it and yields a promise. reconnecting opens one with reconnect turned on,
 * either with default settings or with the given delays and attempt limit.
 */
package io.melsaren.plugins.nativebridge;

import java.time.Duration;
import java.util.List;

public final class WebSockets {
  private WebSockets() {}

  public static WebSocketConnection connection(String url, String... protocols) {
    return WebSocketConnection.create(url, protocols);
  }

  public static WebSocketConnection connection(String url, List<String> protocols) {
    // The list overloads build the connection with the constructor rather than through create.
    return new WebSocketConnection("", url, protocols, false);
  }

  public static NativePromise<WebSocketConnection> connect(String url, String... protocols) {
    return WebSocketConnection.connect(url, protocols);
  }

  public static NativePromise<WebSocketConnection> connect(String url, List<String> protocols) {
    return new WebSocketConnection("", url, protocols, false).open();
  }

  public static NativePromise<WebSocketConnection> reconnecting(String url, String... protocols) {
    return WebSocketConnection.create(url, protocols).withReconnect(true).open();
  }

  public static NativePromise<WebSocketConnection> reconnecting(
      String url,
      Duration initialDelay,
      Duration maxDelay,
      int maxAttempts,
      String... protocols) {
    return WebSocketConnection.create(url, protocols)
        .withReconnect(initialDelay, maxDelay, maxAttempts)
        .open();
  }
}
