/*
 * Holds the selectors, attribute names, CSS classes, paths and the enabled flag that configure the
 * DOM actions script, each starting from a default. Fluent setters change them, and runtimeConfig
 * exports them as nested maps under "selectors", "attributes" and "classes", plus a few top-level
 * keys. Every string setter goes through nonBlank, so null or blank input keeps the current value
 * and no value can be set back to blank. sessionStorageKey and defaultCreateDialog start as "" and
 * stay that way until they are given non-blank text.
 */
package io.melsaren.plugins;

import java.util.Map;

/** `dom-actions/` — selector and behavior configuration for Melsaren DOM actions. */
public final class DomActionsPlugin implements MelsarenPlugin {
    /**
     * Every field starts non-null, and nonBlank() never returns null with a non-null fallback.
     * runtimeConfig depends on this, because Map.of rejects null values.
     */
    private String scriptPath = "/melsaren/dom-actions.js";
    /**
     * Written by both enabled and legacyDataJwEnabled, so whichever is called last decides.
     */
    private boolean enabled = true;
    private String recordsGlobal = "MelsarenRecords";
    private String openSelector = "[data-jv-open]";
    private String openAttribute = "data-jv-open";
    private String closeSelector = "[data-jv-close]";
    private String formSelector = "[data-jv-form]";
    private String keepOpenSelector = "[data-jv-keep-open]";
    private String logoutSelector = "[data-jv-logout]";
    private String logoutPath = "/logout";
    private String sessionStorageKey = "";
    private String dialogSelector = ".j-dialog, j-dialog, dialog";
    private String createTitleSelector = "[data-jv-create-title]";
    private String tabSelector = "[data-jv-tab]";
    private String tabAttribute = "data-jv-tab";
    private String tabHostSelector = "[data-jv-tab-host]";
    private String paneSelector = "[data-jv-pane]";
    private String paneAttribute = "data-jv-pane";
    private String tabActiveClass = "jv-tab--active";
    private String paneActiveClass = "jv-pane--active";
    private String countSelector = "[data-jv-count]";
    private String countAttribute = "data-jv-count";
    private String countRootSelector = "[data-jv-counter]";
    private String countValueSelector = "[data-jv-count-value]";
    private String countDerivedSelector = "[data-jv-count-derived]";
    private String toastSelector = "[data-jv-toast]";
    private String toastAttribute = "data-jv-toast";
    private String demoActionSelector = "[data-jv-demo-action]";
    private String defaultCreateDialog = "";

    @Override public String pluginName() { return "dom-actions"; }

    /** URL path of the script. Defaults to /melsaren/dom-actions.js. */
    public String scriptPath() { return scriptPath; }

    /** Resource name of the script for this plugin. */
    public String resourceName() { return "melsaren-dom-actions.js"; }

    /**
     * Shares its name with the getter; this overload sets the path, and blank input keeps the
     * current one.
     */
    public DomActionsPlugin scriptPath(String value) { this.scriptPath = nonBlank(value, this.scriptPath); return this; }
    public DomActionsPlugin legacyDataJwEnabled(boolean value) { this.enabled = value; return this; }
    public DomActionsPlugin enabled(boolean value) { this.enabled = value; return this; }
    public DomActionsPlugin recordsGlobal(String value) { this.recordsGlobal = nonBlank(value, this.recordsGlobal); return this; }
    /**
     * Each argument is checked on its own: open(null, "data-x") keeps "[data-jv-open]" as the
     * selector but sets the attribute to "data-x".
     */
    public DomActionsPlugin open(String selector, String attribute) { this.openSelector = nonBlank(selector, this.openSelector); this.openAttribute = nonBlank(attribute, this.openAttribute); return this; }
    public DomActionsPlugin closeSelector(String value) { this.closeSelector = nonBlank(value, this.closeSelector); return this; }
    public DomActionsPlugin formSelector(String value) { this.formSelector = nonBlank(value, this.formSelector); return this; }
    public DomActionsPlugin keepOpenSelector(String value) { this.keepOpenSelector = nonBlank(value, this.keepOpenSelector); return this; }
    /**
     * The path ends up as the top-level "logoutPath" entry of runtimeConfig.
     */
    public DomActionsPlugin logout(String selector, String path) { this.logoutSelector = nonBlank(selector, this.logoutSelector); this.logoutPath = nonBlank(path, this.logoutPath); return this; }
    public DomActionsPlugin sessionStorageKey(String value) { this.sessionStorageKey = nonBlank(value, this.sessionStorageKey); return this; }
    public DomActionsPlugin dialogSelector(String value) { this.dialogSelector = nonBlank(value, this.dialogSelector); return this; }
    public DomActionsPlugin createTitleSelector(String value) { this.createTitleSelector = nonBlank(value, this.createTitleSelector); return this; }
    /**
     * Arguments are taken in the order of the fields below; a blank one leaves only its own field
     * unchanged.
     */
    public DomActionsPlugin tabs(String tabSelector, String tabAttribute, String hostSelector, String paneSelector, String paneAttribute, String tabActiveClass, String paneActiveClass) {
        this.tabSelector = nonBlank(tabSelector, this.tabSelector);
        this.tabAttribute = nonBlank(tabAttribute, this.tabAttribute);
        this.tabHostSelector = nonBlank(hostSelector, this.tabHostSelector);
        this.paneSelector = nonBlank(paneSelector, this.paneSelector);
        this.paneAttribute = nonBlank(paneAttribute, this.paneAttribute);
        this.tabActiveClass = nonBlank(tabActiveClass, this.tabActiveClass);
        this.paneActiveClass = nonBlank(paneActiveClass, this.paneActiveClass);
        return this;
    }
    /**
     * Same rule for the five counter values; only countAttribute lands under "attributes", and the
     * rest go under "selectors".
     */
    public DomActionsPlugin counter(String selector, String attribute, String rootSelector, String valueSelector, String derivedSelector) {
        this.countSelector = nonBlank(selector, this.countSelector);
        this.countAttribute = nonBlank(attribute, this.countAttribute);
        this.countRootSelector = nonBlank(rootSelector, this.countRootSelector);
        this.countValueSelector = nonBlank(valueSelector, this.countValueSelector);
        this.countDerivedSelector = nonBlank(derivedSelector, this.countDerivedSelector);
        return this;
    }
    public DomActionsPlugin toast(String selector, String attribute) { this.toastSelector = nonBlank(selector, this.toastSelector); this.toastAttribute = nonBlank(attribute, this.toastAttribute); return this; }
    /**
     * Sets the demo action selector and the top-level "defaultCreateDialog" entry.
     */
    public DomActionsPlugin demoAction(String selector, String defaultCreateDialog) { this.demoActionSelector = nonBlank(selector, this.demoActionSelector); this.defaultCreateDialog = nonBlank(defaultCreateDialog, this.defaultCreateDialog); return this; }

    /**
     * Builds new immutable maps on each call, so later setter calls do not change a map already
     * returned, and Map.of gives no fixed iteration order. The selectors use Map.ofEntries because
     * there are sixteen of them and Map.of takes at most ten pairs. scriptPath is not exported.
     * Example: after tabs(null, null, null, null, null, "is-on", ""), "classes" holds tabActive
     * "is-on" and paneActive "jv-pane--active".
     */
    public Map<String, Object> runtimeConfig() {
        return Map.of(
            "enabled", enabled,
            "recordsGlobal", recordsGlobal,
            "selectors", Map.ofEntries(
                Map.entry("open", openSelector),
                Map.entry("close", closeSelector),
                Map.entry("form", formSelector),
                Map.entry("keepOpen", keepOpenSelector),
                Map.entry("logout", logoutSelector),
                Map.entry("dialog", dialogSelector),
                Map.entry("createTitle", createTitleSelector),
                Map.entry("tab", tabSelector),
                Map.entry("tabHost", tabHostSelector),
                Map.entry("pane", paneSelector),
                Map.entry("count", countSelector),
                Map.entry("countRoot", countRootSelector),
                Map.entry("countValue", countValueSelector),
                Map.entry("countDerived", countDerivedSelector),
                Map.entry("toast", toastSelector),
                Map.entry("demoAction", demoActionSelector)
            ),
            "attributes", Map.of(
                "open", openAttribute,
                "tab", tabAttribute,
                "pane", paneAttribute,
                "count", countAttribute,
                "toast", toastAttribute
            ),
            "classes", Map.of(
                "tabActive", tabActiveClass,
                "paneActive", paneActiveClass
            ),
            "logoutPath", logoutPath,
            "sessionStorageKey", sessionStorageKey,
            "defaultCreateDialog", defaultCreateDialog
        );
    }

    /**
     * isBlank counts whitespace-only text as blank, so "  " keeps the fallback; non-blank values
     * are stored untrimmed, so " x" stays " x".
     */
    private static String nonBlank(String value, String fallback) {
        return value == null || value.isBlank() ? fallback : value;
    }
}
