package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Calendar lookup helper backed by the host native bridge. */
public final class Calendar {

    private Calendar() {}

    /**
     * Finds calendar events using host-supported date and limit filters.
     *
     * @param fromMillis range start in Unix epoch milliseconds
     * @param toMillis range end in Unix epoch milliseconds
     * @param limit maximum event count requested from the host
     * @return promise containing host-provided event maps
     */
    public static NativePromise<List> find(long fromMillis, long toMillis, int limit) {
        // LinkedHashMap keeps the key order. Values are passed unchecked, so range order and the
        // limit's sign are left to the host.
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("from", fromMillis);
        payload.put("to", toMillis);
        payload.put("limit", limit);
        return NativeBridge.call("calendar.find", NativeRequest.payload(payload), List.class);
    }
}
