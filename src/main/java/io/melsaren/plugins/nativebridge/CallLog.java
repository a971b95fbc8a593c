package io.melsaren.plugins.nativebridge;

import java.util.List;
import java.util.Map;

/** Call-log history helper backed by the host native bridge. */
public final class CallLog {

    private CallLog() {}

    /** Lists host-exposed call-log entries up to the supplied limit. */
    public static NativePromise<List> list(int limit) {
        // The limit is passed as given, with no range check.
        return NativeBridge.call("call-log.list", NativeRequest.payload(Map.of("limit", limit)), List.class);
    }

    /** Deletes host-exposed call-log entries by identifier. */
    public static NativePromise<Void> delete(List<String> ids) {
        // A null list sends an empty list. List.copyOf snapshots the ids and throws on null
        // elements.
        return NativeBridge.call("call-log.delete", NativeRequest.payload(Map.of("ids", ids == null ? List.of() : List.copyOf(ids))), Void.class);
    }

    /** Clears host-exposed call-log entries. */
    public static NativePromise<Void> clear() {
        return NativeBridge.call("call-log.clear", Void.class);
    }
}
