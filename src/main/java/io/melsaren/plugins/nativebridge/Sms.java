/*
 * Builds SMS requests for NativeBridge: composing, sending with or without tracking, listing
 * threads and messages, searching, marking read and deleting. Payloads are small maps in which
 * nulls become empty values, and required identifiers are checked by requireValue before any
 * bridge call. Both send variants build their payload with sendPayload, so the address rule and
 * subscription handling are the same for each.
 */
package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Sms {
  private Sms() {}

  public static NativePromise<Void> compose(String address, String body) {
    // Unlike send, compose does not require an address; a null address or body is sent as an empty
    // string.
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("address", address == null ? "" : address);
    payload.put("body", body == null ? "" : body);
    return NativeBridge.call("sms.compose", NativeRequest.payload(payload), Void.class);
  }

  public static NativePromise<Void> send(String address, String body) {
    // -1 means no subscription was chosen, so sendPayload leaves the subscriptionId key out.
    return send(address, body, -1);
  }

  public static NativePromise<Void> send(String address, String body, int subscriptionId) {
    return NativeBridge.call("sms.send", sendPayload(address, body, subscriptionId), Void.class);
  }

  public static NativePromise<Map> sendTracked(String address, String body, int subscriptionId) {
    return NativeBridge.call("sms.sendTracked", sendPayload(address, body, subscriptionId), Map.class);
  }

  public static NativePromise<List> threads(int limit) {
    return NativeBridge.call(
        "sms.threads", NativeRequest.payload(Map.of("limit", limit)), List.class);
  }

  public static NativePromise<List> messages(String threadId, int limit) {
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("threadId", requireValue(threadId, "threadId"));
    payload.put("limit", limit);
    return NativeBridge.call("sms.messages", NativeRequest.payload(payload), List.class);
  }

  public static NativePromise<List> search(String query, int limit) {
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("query", query == null ? "" : query);
    payload.put("limit", limit);
    return NativeBridge.call("sms.search", NativeRequest.payload(payload), List.class);
  }

  public static NativePromise<Void> markRead(String threadId) {
    return NativeBridge.call(
        "sms.markRead",
        NativeRequest.payload(Map.of("threadId", requireValue(threadId, "threadId"))),
        Void.class);
  }

  public static NativePromise<Void> deleteThreads(List<String> threadIds) {
    // A null list is sent as empty. List.copyOf takes a snapshot of the list and throws on a null
    // element.
    return NativeBridge.call(
        "sms.deleteThreads",
        NativeRequest.payload(Map.of("threadIds", threadIds == null ? List.of() : List.copyOf(threadIds))),
        Void.class);
  }

  public static NativePromise<Void> deleteMessages(List<String> messageIds) {
    return NativeBridge.call(
        "sms.deleteMessages",
        NativeRequest.payload(Map.of("messageIds", messageIds == null ? List.of() : List.copyOf(messageIds))),
        Void.class);
  }

  private static NativeRequest sendPayload(String address, String body, int subscriptionId) {
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("address", requireValue(address, "address"));
    payload.put("body", body == null ? "" : body);
    // Only non-negative ids are sent: send(a, b) passes -1 and gets no subscriptionId key, while
    // an id of 2 adds subscriptionId=2.
    if (subscriptionId >= 0) {
      payload.put("subscriptionId", subscriptionId);
    }
    return NativeRequest.payload(payload);
  }

  private static String requireValue(String value, String field) {
    // The message names the field, for example "SMS threadId is required".
    if (value == null || value.isBlank()) throw new IllegalArgumentException("SMS " + field + " is required");
    return value;
  }
}
