/*
 * Exercises the fluent setters of the config and state plugins taken from the default registry.
 * Blank or null arguments keep earlier values or defaults, numbers are clamped into a range, and
 * state changes are read back. JUnit makes a new test instance per method, so each test builds its
 * registry afresh.
 */
package io.melsaren.plugins;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfigPluginsTest {

    private final PluginRegistry registry = PluginRegistry.defaults();

    @Test
    void domActionsRuntimeConfigFollowsTheSetters() {
        // The chain covers each blank/null case. recordsGlobal("  ") leaves the default, and
        // open's null argument keeps the default attribute. logout(null, path) sets only the path,
        // and the last, blank sessionStorageKey does not undo app.session.
        DomActionsPlugin dom = registry.get(DomActionsPlugin.class)
                .enabled(false).recordsGlobal("  ").open("[data-open]", null).logout(null, "/signout")
                .sessionStorageKey("app.session").demoAction(null, "create-note").sessionStorageKey(" ");

        Map<String, Object> config = dom.runtimeConfig();
        assertEquals(false, config.get("enabled"));
        assertEquals("MelsarenRecords", config.get("recordsGlobal"));
        assertEquals("/signout", config.get("logoutPath"));
        assertEquals("app.session", config.get("sessionStorageKey"));
        assertEquals("create-note", config.get("defaultCreateDialog"));
        // Selectors and attributes are nested maps, and each entry falls back to its own default.
        Map<?, ?> selectors = (Map<?, ?>) config.get("selectors");
        assertEquals("[data-open]", selectors.get("open"));
        assertEquals("[data-jv-logout]", selectors.get("logout"));
        assertEquals("data-jv-open", ((Map<?, ?>) config.get("attributes")).get("open"));
    }

    @Test
    void recordsActionsRuntimeConfigClampsAndKeepsValuesOnBlank() {
        // recordsEndpoint(" ") keeps /api/records and databaseName(null) reads as "".
        // recordDocument("note", null) keeps schema record.v1, shardCount(-3) becomes 0 and
        // pageSize(0) becomes 1.
        RecordsActionsPlugin records = registry.get(RecordsActionsPlugin.class)
                .recordsEndpoint("/api/records").recordsEndpoint(" ").databaseName(null)
                .recordDocument("note", null).rootSelector("#root").shardCount(-3).pageSize(0);

        assertEquals(1, records.runtimeConfig().get("pageSize"));
        // pageSize is clamped into 1..100, so 250 reads back as 100.
        Map<String, Object> config = records.pageSize(250).runtimeConfig();
        assertEquals(100, config.get("pageSize"));
        assertEquals(0, config.get("shardCount"));
        assertEquals("/api/records", config.get("recordsEndpoint"));
        assertEquals("", config.get("databaseName"));
        assertEquals("note", config.get("recordType"));
        assertEquals("record.v1", config.get("recordSchema"));
        assertEquals(Map.of("root", "#root", "dialog", ".j-dialog, j-dialog, dialog"), config.get("selectors"));
    }

    @Test
    void lookPluginsHoldTheirState() {
        // From a fresh plugin, the first toggle turns dark on and the second turns it off again.
        DarkPlugin dark = registry.get(DarkPlugin.class);
        dark.toggle();
        assertTrue(dark.isDark());
        dark.toggle();
        assertFalse(dark.isActive());

        // reset brings the theme back to default whatever was applied before.
        assertEquals("default", registry.get(ThemePlugin.class).apply("ocean").reset().current());

        // Setting hi twice keeps its first position among the keys but takes the later text,
        // Tjena.
        LangPlugin lang = registry.get(LangPlugin.class).locale("sv-SE")
                .message("hi", "Hej").message("bye", "Hej då").message("hi", "Tjena");
        assertEquals(List.of("hi", "bye"), List.copyOf(lang.messages().keySet()));
        assertEquals("Tjena", lang.message("hi"));
        assertNull(lang.message("missing"));

        // brandTheme reads app with no slug and follows the slug once one is set; an explicit
        // brandTheme then overrides it, and a blank slug throws.
        NexAppPlugin nex = registry.get(NexAppPlugin.class);
        assertEquals("app", nex.brandTheme());
        assertEquals("notes", nex.slug("notes").brandTheme());
        assertEquals("ocean", nex.brandTheme("ocean").brandTheme());
        assertThrows(IllegalArgumentException.class, () -> nex.slug(" "));
    }

    @Test
    void loadingAndLoadingBar() {
        LoadingPlugin loading = registry.get(LoadingPlugin.class);
        loading.show("Saving");
        assertEquals("Saving", loading.message());
        // show() with no text clears the message to an empty string, not null.
        loading.show();
        assertEquals("", loading.message());
        loading.hide();
        assertFalse(loading.isShowing());

        // start discards the earlier 42 and begins at 0.
        LoadingBarPlugin bar = registry.get(LoadingBarPlugin.class).setPosition(42).start();
        assertEquals(0, bar.position());
        assertTrue(bar.isRunning());
        // Position is clamped to 0..100: 0+150 gives 100 and 100-250 gives 0.
        assertEquals(100, bar.increment(150).getPosition());
        assertEquals(0, bar.increment(-250).position());
        assertEquals(0, bar.setPosition(-5).position());
        bar.stop();
        // stop leaves the bar full at 100 and not active.
        assertEquals(100, bar.position());
        assertFalse(bar.isActive());
    }
}
