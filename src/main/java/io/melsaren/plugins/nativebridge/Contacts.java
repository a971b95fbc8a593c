package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Contact selection helper backed by the host native bridge. */
public final class Contacts {

    private Contacts() {}

    /** Asks the host to open a native contact picker. */
    public static NativePromise<Map> pick() {
        return NativeBridge.call("contacts.pick", Map.class);
    }

    /** Fetches contacts exposed by the host up to the supplied limit. */
    public static NativePromise<List> find(int limit) {
        // The limit is passed unchecked.
        return NativeBridge.call("contacts.find", NativeRequest.payload(Map.of("limit", limit)), List.class);
    }

    /** Searches contacts exposed by the host using a host-defined query. */
    public static NativePromise<List> search(String query, int limit) {
        Map<String, Object> payload = new LinkedHashMap<>();
        // A null query becomes "". The limit is passed unchecked.
        payload.put("query", query == null ? "" : query);
        payload.put("limit", limit);
        return NativeBridge.call("contacts.search", NativeRequest.payload(payload), List.class);
    }

    /** Looks up a contact exposed by the host from a phone-number string. */
    public static NativePromise<Map> lookup(String number) {
        // Blank numbers throw instead of reaching the host.
        return NativeBridge.call("contacts.lookup", NativeRequest.payload(Map.of("number", requireValue(number, "number"))), Map.class);
    }

    /** Fetches host-exposed details for the supplied contact identifier. */
    public static NativePromise<Map> details(String contactId) {
        return NativeBridge.call("contacts.details", NativeRequest.payload(Map.of("contactId", requireValue(contactId, "contactId"))), Map.class);
    }

    /** Opens a host contact detail view for the supplied contact identifier. */
    public static NativePromise<Void> open(String contactId) {
        return NativeBridge.call("contacts.open", NativeRequest.payload(Map.of("contactId", requireValue(contactId, "contactId"))), Void.class);
    }

    /**
     * Opens the host contact editor for the supplied identifier.
     *
     * @param contactId host contact identifier, or blank
     */
    public static NativePromise<Void> openEditor(String contactId) {
        Map<String, Object> payload = new LinkedHashMap<>();
        // Unlike the other identifier methods, null or blank is accepted here; null is sent as "".
        payload.put("contactId", contactId == null ? "" : contactId);
        return NativeBridge.call("contacts.openEditor", NativeRequest.payload(payload), Void.class);
    }

    /** Updates the favorite state for a host contact identifier. */
    public static NativePromise<Void> setFavorite(String contactId, boolean favorite) {
        Map<String, Object> payload = new LinkedHashMap<>();
        // Validated before anything is sent; a blank identifier throws.
        payload.put("contactId", requireValue(contactId, "contactId"));
        payload.put("favorite", favorite);
        return NativeBridge.call("contacts.setFavorite", NativeRequest.payload(payload), Void.class);
    }

    /** Deletes host-managed contact data by identifier. */
    public static NativePromise<Void> deleteData(String dataId) {
        return NativeBridge.call("contacts.deleteData", NativeRequest.payload(Map.of("dataId", requireValue(dataId, "dataId"))), Void.class);
    }

    /**
     * The message names the field, e.g. "Contacts contactId is required". The value is returned
     * untrimmed.
     */
    private static String requireValue(String value, String field) {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("Contacts " + field + " is required");
        }
        return value;
    }
}
