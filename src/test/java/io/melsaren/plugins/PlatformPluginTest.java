/*
 * Checks how PlatformPlugin classifies a user-agent string into a platform type, OS and browser,
 * and how is() and the isX helpers read that result. Each parseUserAgent call replaces the
 * previous result on the shared instance, which the second test relies on.
 */
package io.melsaren.plugins;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PlatformPluginTest {

    private final PlatformPlugin platform = PluginRegistry.defaults().get(PlatformPlugin.class);

    /**
     * Parses the agent, then checks type, OS and browser, passing the agent string as the failure
     * message.
     */
    private void assertAgent(String ua, PlatformPlugin.PlatformType type, String os, String browser) {
        platform.parseUserAgent(ua);
        assertEquals(type, platform.type(), ua);
        assertEquals(os, platform.os(), ua);
        assertEquals(browser, platform.browser(), ua);
    }

    @Test
    void parsesDesktopPhoneAndTabletAgentsInMarkerOrder() {
        // The Edg marker decides the browser even though Chrome and Safari markers appear in the
        // same agent.
        assertAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) "
                + "Chrome/120.0 Safari/537.36 Edg/120.0", PlatformPlugin.PlatformType.DESKTOP, "windows", "edge");
        assertAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) "
                + "Chrome/120.0 Safari/537.36", PlatformPlugin.PlatformType.DESKTOP, "macos", "chrome");
        // is("mac") holds for the parsed OS "macos".
        assertTrue(platform.is("mac"));
        assertAgent("Mozilla/5.0 (X11; Linux x86_64; rv:121.0) Gecko/20100101 Firefox/121.0",
                PlatformPlugin.PlatformType.DESKTOP, "linux", "firefox");
        assertAgent("Mozilla/5.0 (Linux; Android 14; Pixel 8) AppleWebKit/537.36 (KHTML, like Gecko) "
                + "Chrome/120.0 Mobile Safari/537.36", PlatformPlugin.PlatformType.MOBILE, "android", "chrome");
        // An Android marker next to Ubuntu gives ubuntu-touch rather than android, still as a
        // mobile.
        assertAgent("Mozilla/5.0 (Linux; Ubuntu 20.04 like Android 9) AppleWebKit/537.36 (KHTML, like Gecko) "
                + "Chrome/87.0 Mobile Safari/537.36", PlatformPlugin.PlatformType.MOBILE, "ubuntu-touch", "chrome");
        // An iPad agent is classed as a tablet, and is("touch") is true for it.
        assertAgent("Mozilla/5.0 (iPad; CPU OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) "
                + "Version/17.0 Safari/604.1", PlatformPlugin.PlatformType.TABLET, "ios", "safari");
        assertTrue(platform.is("touch"));
        // With both Windows Phone and Android markers, is("Windows Mobile") and isWindows() are
        // true.
        platform.parseUserAgent("Mozilla/5.0 (Windows Phone 10.0; Android 6.0.1; Lumia 950) Mobile");
        assertTrue(platform.is("Windows Mobile"));
        assertTrue(platform.isWindows());
    }

    @Test
    void eachAgentStartsFromUnknownOsAndBrowser() {
        assertAgent("Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) "
                + "Version/17.0 Mobile/15E148 Safari/604.1", PlatformPlugin.PlatformType.MOBILE, "ios", "safari");
        // An agent with no known markers yields a desktop with unknown OS and browser, and nothing
        // carries over from the iPhone parse before it.
        assertAgent("curl/8.5.0", PlatformPlugin.PlatformType.DESKTOP, "unknown", "unknown");
        assertFalse(platform.isIos());
        assertFalse(platform.is("safari"));

        // A null agent is ignored, leaving the previous agent in place.
        platform.parseUserAgent(null);
        assertEquals("curl/8.5.0", platform.userAgent());
    }
}
