/*
 * Describes an IndexedDB database: its name and version, its object stores, and a queue of write
 * operations. Store definitions persist and are read through stores(), while operations are handed
 * out once by drainOperations.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Capability("database")
public final class IndexedDbPlugin implements MelsarenPlugin {

    private String databaseName = "melsaren";
    private int version = 1;
    /**
     * Keyed by store name in insertion order; defining a name again replaces the earlier Store and
     * keeps its original position.
     */
    private final Map<String, Store> stores = new LinkedHashMap<>();
    private final List<Operation> operations = new ArrayList<>();

    @Override
    public String pluginName() {
        return "indexed-db";
    }

    public IndexedDbPlugin database(String name, int version) {
        // The version is checked before the name, so database(null, 0) fails on the version.
        if (version < 1) {
            throw new IllegalArgumentException("IndexedDB version must be at least 1");
        }
        this.databaseName = PluginValues.requireText(name, "IndexedDB database name");
        this.version = version;
        return this;
    }

    public String databaseName() {
        return databaseName;
    }

    public int version() {
        return version;
    }

    public IndexedDbPlugin store(String name, String keyPath) {
        String resolvedName = PluginValues.requireText(name, "IndexedDB store name");
        stores.put(resolvedName, new Store(resolvedName, PluginValues.requireText(keyPath, "IndexedDB key path"), false));
        return this;
    }

    public IndexedDbPlugin autoStore(String name) {
        String resolvedName = PluginValues.requireText(name, "IndexedDB store name");
        // Gives a null key path with autoIncrement true, unlike store, which takes a key path and
        // sets autoIncrement false.
        stores.put(resolvedName, new Store(resolvedName, null, true));
        return this;
    }

    public IndexedDbPlugin put(String store, Map<String, Object> value) {
        // A null value becomes an empty map; other values are copied with Map.copyOf.
        operations.add(new Operation("put", PluginValues.requireText(store, "IndexedDB store name"), null,
                value == null ? Map.of() : Map.copyOf(value)));
        return this;
    }

    public IndexedDbPlugin delete(String store, Object key) {
        // The key is stored as given and the value is null; clear leaves both key and value null.
        operations.add(new Operation("delete", PluginValues.requireText(store, "IndexedDB store name"), key, null));
        return this;
    }

    public IndexedDbPlugin clear(String store) {
        operations.add(new Operation("clear", PluginValues.requireText(store, "IndexedDB store name"), null, null));
        return this;
    }

    public List<Store> stores() {
        // Unlike drainOperations, this leaves the store definitions in place.
        return List.copyOf(stores.values());
    }

    public List<Operation> drainOperations() {
        List<Operation> copy = new ArrayList<>(operations);
        operations.clear();
        return Collections.unmodifiableList(copy);
    }

    public record Store(String name, String keyPath, boolean autoIncrement) {
    }

    public record Operation(String type, String store, Object key, Map<String, Object> value) {
    }
}
