/*
 * Holds settings for a client-side records script and flattens them into a nested map through
 * runtimeConfig. The fluent setters mutate fields and return this. String setters ignore null or
 * blank input and keep the current value, while the two int setters clamp their input. scriptPath
 * and resourceName are exposed on their own and are not part of runtimeConfig.
 */
package io.melsaren.plugins;

import java.util.Map;

public final class RecordsActionsPlugin implements MelsarenPlugin {

    private String scriptPath = "/melsaren/records-actions.js";
    /**
     * An empty default here cannot be restored once changed, because nonBlank treats a blank
     * argument as "no change". After recordsEndpoint, dobaseProxy or databaseName is set, it can
     * only be replaced with other non-blank text.
     */
    private String recordsEndpoint = "";
    private String dobaseProxy = "";
    private String databaseName = "";
    private String collectionName = "records";
    private String resourceCollection = "resources";
    /**
     * The default is 0. shardCount(int) floors negative values to 0 and sets no upper bound.
     */
    private int shardCount = 0;
    /**
     * After pageSize(int) runs, this stays within 1 to 100. The default of 10 already lies inside
     * that range.
     */
    private int pageSize = 10;
    private String attributePrefix = "data-jv";
    private String classPrefix = "jv";
    private String storagePrefix = "melsaren.records";
    private String sessionStorageKey = "melsaren.session";
    private String downloadPrefix = "records";

    /**
     * Each type and schema pair is set together through recordDocument, resourceDocument or
     * entityResourceDocument. Each half falls back on its own, so passing null for the schema
     * alone changes only the type.
     */
    private String recordType = "record";
    private String recordSchema = "record.v1";
    private String resourceType = "resource";
    private String resourceSchema = "resource.v1";
    private String entityResourceType = "entity-resource";
    private String entityResourceSchema = "entity-resource.v1";

    /**
     * runtimeConfig emits this and dialogSelector inside a nested selectors map, under the keys
     * root and dialog.
     */
    private String rootSelector = "[data-jv-records-root]";
    private String dialogSelector = ".j-dialog, j-dialog, dialog";
    /**
     * runtimeConfig emits this inside a nested globals map under the key records.
     */
    private String recordsGlobal = "MelsarenRecords";

    @Override
    public String pluginName() {
        return "records-actions";
    }

    public String scriptPath() {
        return scriptPath;
    }

    /**
     * This name is fixed and not affected by scriptPath(String), so the two values can differ.
     */
    public String resourceName() {
        return "melsaren-records-actions.js";
    }

    public RecordsActionsPlugin scriptPath(String value) {
        this.scriptPath = nonBlank(value, this.scriptPath);
        return this;
    }

    public RecordsActionsPlugin recordsEndpoint(String value) {
        this.recordsEndpoint = nonBlank(value, this.recordsEndpoint);
        return this;
    }

    public RecordsActionsPlugin dobaseProxy(String value) {
        this.dobaseProxy = nonBlank(value, this.dobaseProxy);
        return this;
    }

    public RecordsActionsPlugin pageSize(int value) {
        // Clamps the value to 1..100. For example, pageSize(0) stores 1, pageSize(250) stores 100
        // and pageSize(-5) stores 1.
        this.pageSize = Math.max(1, Math.min(100, value));
        return this;
    }

    public RecordsActionsPlugin attributePrefix(String value) {
        this.attributePrefix = nonBlank(value, this.attributePrefix);
        return this;
    }

    public RecordsActionsPlugin classPrefix(String value) {
        this.classPrefix = nonBlank(value, this.classPrefix);
        return this;
    }

    public RecordsActionsPlugin storagePrefix(String value) {
        this.storagePrefix = nonBlank(value, this.storagePrefix);
        return this;
    }

    public RecordsActionsPlugin sessionStorageKey(String value) {
        this.sessionStorageKey = nonBlank(value, this.sessionStorageKey);
        return this;
    }

    public RecordsActionsPlugin downloadPrefix(String value) {
        this.downloadPrefix = nonBlank(value, this.downloadPrefix);
        return this;
    }

    public RecordsActionsPlugin databaseName(String value) {
        this.databaseName = nonBlank(value, this.databaseName);
        return this;
    }

    public RecordsActionsPlugin collectionName(String value) {
        this.collectionName = nonBlank(value, this.collectionName);
        return this;
    }

    public RecordsActionsPlugin resourceCollection(String value) {
        this.resourceCollection = nonBlank(value, this.resourceCollection);
        return this;
    }

    public RecordsActionsPlugin shardCount(int value) {
        // Negative counts become 0, so shardCount(-3) stores 0. Large values pass through
        // unchanged.
        this.shardCount = Math.max(0, value);
        return this;
    }

    public RecordsActionsPlugin rootSelector(String value) {
        this.rootSelector = nonBlank(value, this.rootSelector);
        return this;
    }

    public RecordsActionsPlugin dialogSelector(String value) {
        this.dialogSelector = nonBlank(value, this.dialogSelector);
        return this;
    }

    public RecordsActionsPlugin recordsGlobal(String value) {
        this.recordsGlobal = nonBlank(value, this.recordsGlobal);
        return this;
    }

    public RecordsActionsPlugin recordDocument(String type, String schema) {
        this.recordType = nonBlank(type, this.recordType);
        this.recordSchema = nonBlank(schema, this.recordSchema);
        return this;
    }

    public RecordsActionsPlugin resourceDocument(String type, String schema) {
        this.resourceType = nonBlank(type, this.resourceType);
        this.resourceSchema = nonBlank(schema, this.resourceSchema);
        return this;
    }

    public RecordsActionsPlugin entityResourceDocument(String type, String schema) {
        this.entityResourceType = nonBlank(type, this.entityResourceType);
        this.entityResourceSchema = nonBlank(schema, this.entityResourceSchema);
        return this;
    }

    public Map<String, Object> runtimeConfig() {
        // Every string field starts non-null, and nonBlank only ever replaces it with non-blank
        // text, so no entry value is null, which Map.ofEntries would reject. Each call builds a
        // new immutable snapshot with no defined key order, so later setter calls do not alter
        // maps already returned.
        return Map.ofEntries(
                Map.entry("recordsEndpoint", recordsEndpoint),
                Map.entry("dobaseProxy", dobaseProxy),
                Map.entry("databaseName", databaseName),
                Map.entry("collectionName", collectionName),
                Map.entry("resourceCollection", resourceCollection),
                Map.entry("shardCount", shardCount),
                Map.entry("pageSize", pageSize),
                Map.entry("attributePrefix", attributePrefix),
                Map.entry("classPrefix", classPrefix),
                Map.entry("storagePrefix", storagePrefix),
                Map.entry("sessionStorageKey", sessionStorageKey),
                Map.entry("downloadPrefix", downloadPrefix),
                Map.entry("recordType", recordType),
                Map.entry("recordSchema", recordSchema),
                Map.entry("resourceType", resourceType),
                Map.entry("resourceSchema", resourceSchema),
                Map.entry("entityResourceType", entityResourceType),
                Map.entry("entityResourceSchema", entityResourceSchema),
                Map.entry("selectors", Map.of("root", rootSelector, "dialog", dialogSelector)),
                Map.entry("globals", Map.of("records", recordsGlobal)));
    }

    private static String nonBlank(String value, String fallback) {
        // A whitespace-only value such as "   " counts as blank and keeps the fallback. Non-blank
        // values are stored exactly as given, without trimming.
        return value == null || value.isBlank() ? fallback : value;
    }
}
