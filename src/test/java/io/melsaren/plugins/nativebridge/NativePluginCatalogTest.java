/*
 * Checks the plugin catalog's lookup and order: find maps names, aliases and loosely written forms
 * to one manifest and gives empty for unknown or null input, while mvp must equal the first twelve
 * entries of all.
 */
package io.melsaren.plugins.nativebridge;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NativePluginCatalogTest {

    @Test
    void findsThroughAliasesAndMvpIsTheFirstTwelve() {
        assertEquals("device-id", NativePluginCatalog.find("DeviceId").orElseThrow().name());
        assertEquals("system-bars", NativePluginCatalog.find("edge-to-edge").orElseThrow().name());
        // Case, surrounding spaces, underscores and trailing punctuation are all tolerated, so
        // this padded form still resolves to app-version.
        assertEquals("app-version", NativePluginCatalog.find(" App_Version! ").orElseThrow().name());
        assertTrue(NativePluginCatalog.find("teleporter").isEmpty());
        assertTrue(NativePluginCatalog.find(null).isEmpty());

        assertEquals(NativePluginCatalog.all().subList(0, 12), NativePluginCatalog.mvp());
        assertEquals("secure-storage", NativePluginCatalog.mvp().get(11).name());
        // Every manifest name must be unique, so the count of distinct names has to match the
        // catalog size.
        assertEquals(NativePluginCatalog.all().size(),
                NativePluginCatalog.all().stream().map(NativePluginManifest::name).distinct().count());
    }
}
