/*
 * Checks the generated WebView host projects for Android, iOS and Electron desktop. Each sources
 * call returns a map from relative path to rendered file text. The tests fix the exact paths and
 * their order, and require that no template placeholder survives. They also check that option
 * values such as package, bundle id, entry page, server URL and bridge name appear where the host
 * code uses them.
 */
package io.melsaren.plugins.webview;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WebViewHostsTest {

    /**
     * Fails if any double-brace placeholder is left unrendered, then requires each expected
     * fragment; with no fragments, as in the forEach calls, only the placeholder check runs.
     */
    private static void assertRendered(String source, String... expected) {
        assertFalse(source.contains("{{"), source);
        for (String text : expected) {
            assertTrue(source.contains(text), text);
        }
    }

    @Test
    void androidHostRendersTheActivity() {
        Map<String, String> sources =
                AndroidWebViewHost.sources(new AndroidWebViewHost.Options("com.example.notes", "app/index.html", "NotesBridge"));

        // Copying keySet into a List makes the comparison order-sensitive, so the returned map
        // must iterate in exactly this order.
        assertEquals(List.of("MainActivity.java"), List.copyOf(sources.keySet()));
        assertRendered(sources.get("MainActivity.java"), "package com.example.notes;",
                "loadUrl(\"file:///android_asset/app/index.html\")", "addJavascriptInterface(new Bridge(), \"NotesBridge\")");
        // The single-argument form must fall back to index.html at the asset root and to the
        // bridge name MelsarenNativeBridge.
        assertRendered(AndroidWebViewHost.mainActivitySource("com.example.app"), "package com.example.app;",
                "file:///android_asset/index.html", "\"MelsarenNativeBridge\"");
    }

    @Test
    void iosHostRendersProjectAndSources() {
        Map<String, String> sources =
                IosWebViewHost.sources(new IosWebViewHost.Options("Notes", "com.example.notes", "https://notes.example.test", "NotesBridge"));

        assertEquals(List.of("MelsarenHost.xcodeproj/project.pbxproj", "MelsarenHost/MelsarenApp.swift",
                "MelsarenHost/MelsarenWebViewController.swift", "MelsarenHost/Info.plist"), List.copyOf(sources.keySet()));
        sources.values().forEach(source -> assertRendered(source));
        assertRendered(sources.get("MelsarenHost.xcodeproj/project.pbxproj"),
                "PRODUCT_BUNDLE_IDENTIFIER = \"com.example.notes\"", "name = \"Notes\"");
        assertRendered(sources.get("MelsarenHost/Info.plist"), "<string>Notes</string>");
        // Without options, the controller defaults to the bridge name MelsarenNativeBridge and the
        // bundled page www/index.html.
        assertRendered(IosWebViewHost.webViewControllerSource("Notes"), "\"MelsarenNativeBridge\"", "\"www/index.html\"");
        assertRendered(sources.get("MelsarenHost/MelsarenWebViewController.swift"),
                "\"NotesBridge\"", "\"https://notes.example.test\"");
    }

    @Test
    void desktopHostRendersElectronSources() {
        Map<String, String> sources =
                DesktopWebViewHost.electronSources(new DesktopWebViewHost.Options("My Notes!", "web/index.html", "NotesBridge"));

        assertEquals(List.of("electron/package.json", "electron/main.js", "electron/preload.js", "electron/start.js"),
                List.copyOf(sources.keySet()));
        sources.values().forEach(source -> assertRendered(source));
        // The app name "My Notes!" becomes the lowercase, hyphenated package name
        // my-notes-desktop, with the punctuation dropped and -desktop appended, while productName
        // keeps it verbatim.
        assertRendered(sources.get("electron/package.json"), "\"name\": \"my-notes-desktop\"", "\"productName\": \"My Notes!\"");
        assertRendered(sources.get("electron/main.js"), "'web/index.html'", "ipcMain.handle('NotesBridge'", "title: 'My Notes!'");
        assertRendered(DesktopWebViewHost.preloadSource("Notes"), "exposeInMainWorld('MelsarenNativeBridge'");
    }
}
