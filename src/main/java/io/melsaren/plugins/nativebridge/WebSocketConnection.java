package io.melsaren.plugins.nativebridge;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebSocket connection the host opens. Immutable: each with-method returns a copy, and open
 * completes with a copy that carries the host's connection id.
 */
public final class WebSocketConnection {
  private final String id;
  private final String url;
  private final List<String> protocols;
  private final boolean reconnect;
  /** Null until withReconnect(initialDelay, maxDelay, maxAttempts) sets the limits. */
  private final Long initialDelayMillis;
  private final Long maxDelayMillis;
  private final int maxAttempts;

  /** The id is "" until the connection is opened. */
  public WebSocketConnection(String id, String url, List<String> protocols, boolean reconnect) {
    this(id, url, protocols, reconnect, null, null, 0);
  }

  private WebSocketConnection(
      String id,
      String url,
      List<String> protocols,
      boolean reconnect,
      Long initialDelayMillis,
      Long maxDelayMillis,
      int maxAttempts) {
    this.id = id;
    this.url = url;
    this.protocols = List.copyOf(protocols);
    this.reconnect = reconnect;
    this.initialDelayMillis = initialDelayMillis;
    this.maxDelayMillis = maxDelayMillis;
    this.maxAttempts = maxAttempts;
  }

  /** A blank URL throws; the protocols are kept as given. */
  static WebSocketConnection create(String url, String... protocols) {
    if (url == null || url.isBlank()) {
      throw new IllegalArgumentException("WebSocket URL is required");
    }
    return new WebSocketConnection("", url, List.of(protocols), false);
  }

  static NativePromise<WebSocketConnection> connect(String url, String... protocols) {
    return create(url, protocols).open();
  }

  public String id() {
    return id;
  }

  public WebSocketConnection withReconnect(boolean enabled) {
    return new WebSocketConnection(id, url, protocols, enabled, initialDelayMillis, maxDelayMillis, maxAttempts);
  }

  /** Turns reconnect on and keeps the backoff limits. */
  public WebSocketConnection withReconnect(Duration initialDelay, Duration maxDelay, int maxAttempts) {
    return new WebSocketConnection(id, url, protocols, true, initialDelay.toMillis(), maxDelay.toMillis(), maxAttempts);
  }

  /**
   * Sends "websocket.connect"; the backoff limits go along only when they were set.
   */
  public NativePromise<WebSocketConnection> open() {
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("url", url);
    payload.put("protocols", protocols);
    payload.put("reconnect", reconnect);
    if (initialDelayMillis != null) {
      payload.put("initialDelayMillis", initialDelayMillis);
      payload.put("maxDelayMillis", maxDelayMillis);
      payload.put("maxAttempts", maxAttempts);
    }
    return (NativePromise<WebSocketConnection>) NativeBridge.call("websocket.connect", NativeRequest.payload(payload), String.class)
        .thenApply(hostId -> new WebSocketConnection(hostId, url, protocols, reconnect, initialDelayMillis, maxDelayMillis, maxAttempts));
  }
}
