/*
 * Checks how EdgeToEdgePlugin turns an OS name and version into an Android API level, lowers the
 * requested bar colours and styles to what that level can show, and renders the result as a native
 * payload, body classes and CSS variables. Its setters change and return the one shared instance,
 * so later calls in a test see the settings of earlier ones.
 */
package io.melsaren.plugins;

import io.melsaren.plugins.nativebridge.DeviceInfo;
import io.melsaren.plugins.nativebridge.SystemBarsConfig;
import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EdgeToEdgePluginTest {

    /**
     * Styles are kept lower-cased, so "DARK" reads back as "dark" in the configs below, while the
     * navigation style stays "light".
     */
    private final EdgeToEdgePlugin edge = PluginRegistry.defaults().get(EdgeToEdgePlugin.class)
            .enable().statusBar("#000", "DARK").navigationBar("#fff", "light");

    @Test
    void parsesAndroidVersions() {
        // "API 34" and "sdk_33" give the level directly, while "14" and "5.1" are read as release
        // versions and mapped to levels 34 and 21.
        assertEquals(34, edge.mobileOs("Android", "API 34").androidApiLevel());
        assertEquals(33, edge.mobileOs("android", "sdk_33").androidApiLevel());
        assertEquals(34, edge.mobileOs("android", "14").androidApiLevel());
        assertEquals(21, edge.mobileOs("android", "5.1").androidApiLevel());
    }

    @Test
    void lowersTheRequestToWhatAndroidCanShow() {
        // At 4.4 both leading flags are off and both styles read "default"; level 21 turns the
        // flags on, 23 also keeps the status bar style and 26 also keeps the navigation bar style,
        // while the colours pass through unchanged.
        assertEquals(new SystemBarsConfig(false, false, false, "#000", "default", "#fff", "default"),
                edge.mobileOs("android", "4.4").systemBarsConfig());
        assertEquals(new SystemBarsConfig(true, true, false, "#000", "default", "#fff", "default"),
                edge.androidApiLevel(21).systemBarsConfig());
        assertEquals(new SystemBarsConfig(true, true, false, "#000", "dark", "#fff", "default"),
                edge.androidApiLevel(23).systemBarsConfig());
        assertEquals(new SystemBarsConfig(true, true, false, "#000", "dark", "#fff", "light"),
                edge.androidApiLevel(26).systemBarsConfig());

        // Here the requirement follows level 35 in either the target SDK or the device API level;
        // level 30 with target 34 is not enough.
        assertFalse(edge.androidApiLevel(30).targetSdk(34).androidEdgeToEdgeRequired());
        assertTrue(edge.targetSdk(35).androidEdgeToEdgeRequired());
        assertTrue(edge.targetSdk(0).androidApiLevel(35).androidEdgeToEdgeRequired());
    }

    @Test
    void nativePayloadBodyClassesAndCssVariables() {
        Map<String, Object> payload = edge.device(new DeviceInfo("iPhone", "15", "17.2", true)).nativePayload();

        assertEquals(Set.of("edgeToEdge", "safeArea", "fullscreen", "statusBarColor", "statusBarStyle",
                "navigationBarColor", "navigationBarStyle", "platform", "osVersion", "edgeToEdgeSupported",
                "safeAreaSupported", "statusBarStyleSupported", "navigationBarStyleSupported",
                "androidEdgeToEdgeRequired"), payload.keySet());
        assertEquals("ios", payload.get("platform"));
        assertEquals(true, payload.get("edgeToEdgeSupported"));
        // The androidApiLevel key, absent from the key set above, appears only once a level has
        // been set.
        assertEquals(35, edge.androidApiLevel(35).nativePayload().get("androidApiLevel"));

        assertEquals("jv-edge-to-edge jv-safe-area jv-display-fullscreen", edge.fullscreen(true).bodyClasses());
        // Settings stick between calls: disable() still applies when safeArea(false) empties the
        // classes on the next line.
        assertEquals("jv-safe-area", edge.disable().fullscreen(false).bodyClasses());
        assertEquals("", edge.safeArea(false).bodyClasses());
        // A blank navigation colour is written as transparent, while the status bar keeps its
        // configured colour.
        assertEquals("--jv-status-bar-color: #000; --jv-navigation-bar-color: transparent;",
                edge.navigationBarColor(" ").cssVariables());
    }
}
