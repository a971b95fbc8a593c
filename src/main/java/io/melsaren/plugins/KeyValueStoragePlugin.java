/*
 * Keeps string key-value pairs in one in-memory map that keeps insertion order, shared by
 * subclasses that only supply a plugin name. Every key-taking method first passes the key through
 * requireKey.
 */
package io.melsaren.plugins;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

abstract class KeyValueStoragePlugin implements MelsarenPlugin {
    private final Map<String, String> store = new LinkedHashMap<>();
    /**
     * A null value is stored as an empty string, so get never returns null for a key that has been
     * set.
     */
    public void set(String key, String value) { store.put(requireKey(key), value == null ? "" : value); }
    public String get(String key) { return store.get(requireKey(key)); }
    public String get(String key, String def) { return store.getOrDefault(requireKey(key), def); }
    public boolean has(String key) { return store.containsKey(requireKey(key)); }
    public void remove(String key) { store.remove(requireKey(key)); }
    public void clear() { store.clear(); }
    public Set<String> keys() { return Collections.unmodifiableSet(store.keySet()); }
    private static String requireKey(String key) {
        if (key == null || key.isBlank()) throw new IllegalArgumentException("Storage key is required");
        return key;
    }
}
