/*
 * Phone actions sent through NativeBridge: dialing, placing a call directly or through a given
 * account, and reading SIM accounts and the SIM country. Each method that takes a number checks it
 * with requireValue first. A null or blank number therefore throws IllegalArgumentException before
 * any request is made.
 */
package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Telephony {
  private Telephony() {}

  public static NativePromise<Void> dial(String number) {
    return NativeBridge.call(
        "telephony.dial",
        NativeRequest.payload(Map.of("number", requireValue(number, "number"))),
        Void.class);
  }

  public static NativePromise<Void> placeCall(String number) {
    return NativeBridge.call(
        "telephony.placeCall",
        NativeRequest.payload(Map.of("number", requireValue(number, "number"))),
        Void.class);
  }

  public static NativePromise<Void> placeCallVia(String number, String accountHandle) {
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("number", requireValue(number, "number"));
    // The number is required but the account handle is not; a null handle is sent as an empty
    // string.
    payload.put("accountHandle", accountHandle == null ? "" : accountHandle);
    return NativeBridge.call("telephony.placeCallVia", NativeRequest.payload(payload), Void.class);
  }

  public static NativePromise<List> simAccounts() {
    return NativeBridge.call("telephony.simAccounts", List.class);
  }

  public static NativePromise<String> simCountry() {
    return NativeBridge.call("telephony.simCountry", String.class);
  }

  private static String requireValue(String value, String field) {
    if (value == null || value.isBlank()) {
      throw new IllegalArgumentException("Telephony " + field + " is required");
    }
    return value;
  }
}
