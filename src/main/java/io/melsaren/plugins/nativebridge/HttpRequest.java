package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP request for AdvancedHttp.request. */
public record HttpRequest(String method, String url, Map<String, String> headers, String body) {

  /**
   * A blank method is sent as GET, null headers as an empty map and a null body as "". A blank
   * URL throws before anything is sent.
   */
  NativeRequest toNativeRequest() {
    if (url == null || url.isBlank()) {
      throw new IllegalArgumentException("HTTP URL is required");
    }
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("method", method == null || method.isBlank() ? "GET" : method);
    payload.put("url", url);
    payload.put("headers", headers == null ? Map.of() : headers);
    payload.put("body", body == null ? "" : body);
    return NativeRequest.payload(payload);
  }
}
