/*
 * Checks the storage, cookie, clipboard and crypto plugins from the default registry: null values,
 * defaults, key order, clearing, removal, single hand-off of a clipboard copy, and the digest and
 * random helpers.
 */
package io.melsaren.plugins;

import io.melsaren.plugins.CookiesPlugin.CookieOptions;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StorageAndSecurityPluginsTest {

    private final PluginRegistry registry = PluginRegistry.defaults();

    @Test
    void storagesKeepValuesAndStoragePluginClearsTheRegisteredOnes() {
        LocalStorage local = registry.get(LocalStorage.class);
        SessionStorage session = registry.get(SessionStorage.class);
        // A null value is stored as "", which get returns below.
        local.set("theme", null);
        local.set("lang", "sv");
        session.set("draft", "x");

        assertEquals("", local.get("theme"));
        assertEquals("fallback", local.get("missing", "fallback"));
        // Keys come back in insertion order, and a blank key is rejected.
        assertEquals(List.of("theme", "lang"), List.copyOf(local.keys()));
        assertThrows(IllegalArgumentException.class, () -> local.set(" ", "v"));

        // Clearing through StoragePlugin empties both registered stores.
        registry.get(StoragePlugin.class).clear();
        assertTrue(local.keys().isEmpty());
        assertTrue(session.keys().isEmpty());
    }

    @Test
    void cookiesGiveTheDefaultOnlyForAnAbsentName() {
        CookiesPlugin cookies = registry.get(CookiesPlugin.class);
        // The null-valued cookie still counts as present, so get returns null for it instead of
        // the default; only the absent name "c" falls back.
        cookies.set("a", null);
        cookies.set("b", "2", new CookieOptions(60, "/", true, true, "Strict"));

        assertNull(cookies.get("a", "def"));
        assertEquals("def", cookies.get("c", "def"));
        cookies.remove("a");
        assertEquals(Map.of("b", "2"), cookies.getAll());
    }

    @Test
    void clipboardHandsOutTheLatestCopyOnce() {
        ClipboardPlugin clipboard = registry.get(ClipboardPlugin.class);
        // The second copy replaces the first, and once drained the pending copy is gone for the
        // other drain method too.
        clipboard.copy("one").copyText("two");

        assertEquals("two", clipboard.drainPending());
        assertNull(clipboard.drainPendingCopy());
    }

    @Test
    void cryptoDigestsKnownTextAndRejectsBadInput() {
        CryptoPlugin crypto = registry.get(CryptoPlugin.class);

        // The algorithm name is accepted in the lower-case form "sha256" as well as "SHA-1".
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", crypto.digestHex("sha256", "abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", crypto.digestHex("SHA-1", "abc"));
        // Each byte becomes two lower-case hex digits read unsigned: 0 gives 00, -1 gives ff and
        // 10 gives 0a.
        assertEquals("00ff0a", CryptoPlugin.toHex(new byte[] {0, -1, 10}));
        assertEquals(16, crypto.getRandomValues(16).length);
        assertEquals(4, UUID.fromString(crypto.randomUUID()).version());
        // An MD5 request and a negative length are both rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> crypto.digest("MD5", new byte[0]));
        assertThrows(IllegalArgumentException.class, () -> crypto.getRandomValues(-1));
    }
}
