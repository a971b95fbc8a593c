/*
 * Checks PluginRegistry: the contents and order of the default set, in-place replacement on
 * re-registration, and the results for unregistered types and a null plugin.
 */
package io.melsaren.plugins;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginRegistryTest {

    @Test
    void defaultsHoldEveryPluginOnceInRegistrationOrder() {
        PluginRegistry registry = PluginRegistry.defaults();
        List<MelsarenPlugin> all = List.copyOf(registry.all());

        // The default set holds 73 instances with 73 distinct classes, so no class appears twice.
        assertEquals(73, all.size());
        assertEquals(73, all.stream().map(Object::getClass).distinct().count());
        assertInstanceOf(LocalStorage.class, all.get(0));
        assertInstanceOf(NotifyPlugin.class, all.get(2));
        assertInstanceOf(PrinterPlugin.class, all.get(72));
        StoragePlugin storage = registry.get(StoragePlugin.class);
        // StoragePlugin holds the same LocalStorage and SessionStorage instances the registry
        // hands out.
        assertSame(registry.get(LocalStorage.class), storage.local());
        assertSame(registry.get(SessionStorage.class), storage.session());
    }

    @Test
    void registerReplacesInPlaceAndUnregisteredTypesMiss() {
        PluginRegistry registry = new PluginRegistry();
        ThemePlugin theme = new ThemePlugin();
        DarkPlugin replacement = new DarkPlugin();
        registry.register(new DarkPlugin());
        registry.register(theme);
        // Registering a second DarkPlugin replaces the first at its original position, ahead of
        // the theme registered later.
        registry.register(replacement);

        assertEquals(List.of(replacement, theme), List.copyOf(registry.all()));
        // get throws for a missing type, while find returns an empty Optional.
        assertThrows(IllegalStateException.class, () -> registry.get(LangPlugin.class));
        assertTrue(registry.find(LangPlugin.class).isEmpty());
        assertThrows(IllegalArgumentException.class, () -> registry.register(null));
    }
}
