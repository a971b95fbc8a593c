/*
 * Holds a fixed, in-memory registry of native bridge plugin manifests and answers lookups against
 * it. Each entry is built once, when the class is initialized, by manifest(). That method stamps a
 * common version on the entry, turns its action and permission lists into sets, and derives
 * per-platform source file paths from the plugin name through platformFiles() and pascalName().
 * Callers read the registry through all(), mvp() or find(). find() first passes the requested name
 * through alias(), which normalizes the spelling and maps known alternate names onto a canonical
 * plugin name, and then scans the list. The static list itself is immutable, so lookups share no
 * changing state.
 */
package io.melsaren.plugins.nativebridge;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Acts purely as a static namespace: the constructor is private and every member is static, so the
 * registry exists once per class loader and is built during class initialization.
 */
public final class NativePluginCatalog {
  /**
   * Holds exactly the four keys that platformFiles() emits, so a plugin limited to this set has a
   * source path for every platform it declares. Set.of throws IllegalArgumentException on a
   * duplicate element, which would abort class initialization. The field is public, but the set is
   * unmodifiable, so outside code can read it but not alter it.
   */
  public static final Set<String> NATIVE_MOBILE_TARGETS = Set.of("android", "ios", "windows", "ubuntu-touch");
  /**
   * Adds "desktop" to the four native targets. Among the entries below, only media-notifications
   * and app-widgets use this set. Desktop gets no entry in the platformFiles() map.
   */
  private static final Set<String> NATIVE_MOBILE_AND_DESKTOP = Set.of("android", "ios", "windows", "ubuntu-touch", "desktop");
  /**
   * The widest target set: it adds both "web" and "desktop" to the native four. Neither of those
   * two keys gets a file path in platformFiles().
   */
  private static final Set<String> WEB_NATIVE_MOBILE_AND_DESKTOP = Set.of("web", "android", "ios", "windows", "ubuntu-touch", "desktop");

  /**
   * This must stay below the three sets, because static fields are initialized in textual order.
   * Declared above them, it would pass null platform sets into manifest(). Position in this list
   * also carries meaning: mvp() takes the first twelve entries by index, and find() returns the
   * first entry whose name matches. Names here are lowercase with hyphens, the form alias()
   * produces. The final boolean of each entry is passed through as the privacy-sensitive flag.
   */
  private static final List<NativePluginManifest> PLUGINS = List.of(
    manifest("device", "Device", "Device model, OS, and app shell metadata.", NATIVE_MOBILE_TARGETS, List.of("device.info"), List.of(), false),
    manifest("device-id", "Device ID", "Stable platform device identifier where available.", NATIVE_MOBILE_TARGETS, List.of("device-id.get"), List.of(), true),
    manifest("platform", "Platform", "Runtime platform detection and capability checks.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("platform.info", "platform.capability"), List.of(), false),
    manifest("permissions", "Permissions", "Cross-platform permission check and request flow.", NATIVE_MOBILE_TARGETS, List.of("permissions.check", "permissions.request"), List.of(), false),
    manifest("network", "Network", "Connectivity status and online/offline watcher.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("network.status", "network.watch"), List.of(Permission.NETWORK), false),
    manifest("http", "HTTP", "HTTP client backed by fetch on web and native transport where available.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("http.request"), List.of(Permission.NETWORK), true),
    manifest("clipboard", "Clipboard", "Read and write text through the system clipboard.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("clipboard.readText", "clipboard.writeText"), List.of(Permission.CLIPBOARD), true),
    manifest("gps", "GPS", "Current position and watched location updates.", NATIVE_MOBILE_TARGETS, List.of("gps.currentPosition", "gps.watchPosition"), List.of(Permission.LOCATION), true),
    manifest("background-location", "Background Location", "Location updates while the app is backgrounded.", NATIVE_MOBILE_TARGETS, List.of("background-location.start", "background-location.stop"), List.of(Permission.LOCATION, Permission.BACKGROUND_LOCATION), true),
    manifest("camera", "Camera", "Take photos and select images from the device.", NATIVE_MOBILE_TARGETS, List.of("camera.takePhoto", "camera.pickPhoto"), List.of(Permission.CAMERA, Permission.PHOTO_LIBRARY), true),
    manifest("qr-scanner", "QR Scanner", "Scan QR codes through the camera preview.", NATIVE_MOBILE_TARGETS, List.of("qr-scanner.scan"), List.of(Permission.CAMERA), true),
    manifest("secure-storage", "Secure Storage", "Small encrypted key-value storage.", NATIVE_MOBILE_TARGETS, List.of("secure-storage.get", "secure-storage.set", "secure-storage.remove", "secure-storage.clear"), List.of(), true),
    manifest("local-storage", "Local Storage", "Browser localStorage and native key-value storage.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("local-storage.get", "local-storage.set", "local-storage.has", "local-storage.remove", "local-storage.clear", "local-storage.keys"), List.of(), false),
    manifest("session-storage", "Session Storage", "Browser sessionStorage and native session key-value storage.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("session-storage.get", "session-storage.set", "session-storage.has", "session-storage.remove", "session-storage.clear", "session-storage.keys"), List.of(), false),
    manifest("cookies", "Cookies", "Browser cookie read/write helpers.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("cookies.get", "cookies.set", "cookies.has", "cookies.remove", "cookies.all"), List.of(), false),
    manifest("filesystem", "Filesystem", "Sandboxed document and cache file access.", NATIVE_MOBILE_TARGETS, List.of("filesystem.read", "filesystem.write", "filesystem.delete"), List.of(Permission.FILESYSTEM), true),
    manifest("local-notifications", "Local Notifications", "Schedule local reminders and app notifications.", NATIVE_MOBILE_TARGETS, List.of("local-notifications.schedule", "local-notifications.cancel"), List.of(Permission.NOTIFICATIONS), true),
    manifest("nfc", "NFC", "Scan NFC tags where the platform allows it.", NATIVE_MOBILE_TARGETS, List.of("nfc.scan"), List.of(Permission.NFC), true),
    manifest("share", "Share", "Open share targets for text and URLs.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("share.open", "share.share", "share.canShare"), List.of(), false),
    manifest("biometrics", "Biometrics", "Face, fingerprint, and device credential checks.", NATIVE_MOBILE_TARGETS, List.of("biometrics.isAvailable", "biometrics.authenticate"), List.of(Permission.BIOMETRICS), true),
    manifest("haptics", "Haptics", "Short vibration and haptic feedback patterns.", NATIVE_MOBILE_TARGETS, List.of("haptics.impact", "haptics.notify"), List.of(Permission.VIBRATION), false),
    manifest("battery", "Battery Status", "Battery level and charging status events.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("battery.status", "battery.watch"), List.of(), false),
    manifest("dialogs", "Dialogs", "Native alert, confirm, prompt, and activity dialogs.", NATIVE_MOBILE_TARGETS, List.of("dialogs.alert", "dialogs.confirm", "dialogs.prompt"), List.of(), false),
    manifest("in-app-browser", "In-App Browser", "Open external URLs in an app-controlled browser surface.", NATIVE_MOBILE_TARGETS, List.of("in-app-browser.open", "in-app-browser.close"), List.of(Permission.NETWORK), false),
    manifest("media", "Media", "Play, pause, stop, and inspect audio media.", NATIVE_MOBILE_TARGETS, List.of("media.play", "media.pause", "media.stop"), List.of(), true),
    manifest("media-notifications", "Media Notifications", "Playback controls in the notification shade with track metadata.", NATIVE_MOBILE_AND_DESKTOP, List.of("media-notifications.show", "media-notifications.update", "media-notifications.hide"), List.of(Permission.NOTIFICATIONS), true),
    manifest("media-session", "Media Session", "Lock-screen, hardware key, and system transport controls for active media.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("media-session.activate", "media-session.update", "media-session.deactivate", "media-session.watchControls"), List.of(), true),
    manifest("media-capture", "Media Capture", "Capture photos, video, and audio from device inputs.", NATIVE_MOBILE_TARGETS, List.of("media-capture.captureAudio", "media-capture.captureImage", "media-capture.captureVideo"), List.of(Permission.CAMERA, Permission.MICROPHONE, Permission.PHOTO_LIBRARY), true),
    manifest("screen-orientation", "Screen Orientation", "Inspect and lock screen orientation.", NATIVE_MOBILE_TARGETS, List.of("screen-orientation.current", "screen-orientation.lock", "screen-orientation.unlock"), List.of(), false),
    manifest("splash-screen", "Splash Screen", "Show and hide the launch splash screen.", NATIVE_MOBILE_TARGETS, List.of("splash-screen.show", "splash-screen.hide"), List.of(), false),
    manifest("status-bar", "Status Bar", "Set legacy status bar visibility, style, and color.", NATIVE_MOBILE_TARGETS, List.of("status-bar.show", "status-bar.hide", "status-bar.style", "status-bar.color"), List.of(), false),
    manifest("system-bars", "Display / System Bars", "Control edge-to-edge layout, safe-area handling, status bar, and navigation bar.", NATIVE_MOBILE_TARGETS, List.of("system-bars.apply", "system-bars.edgeToEdge", "system-bars.safeArea", "system-bars.setStatusBar", "system-bars.setNavigationBar", "system-bars.show", "system-bars.hide"), List.of(), false),
    manifest("sqlite", "SQLite Storage", "Persistent structured local SQL storage.", NATIVE_MOBILE_TARGETS, List.of("sqlite.open", "sqlite.execute", "sqlite.transaction"), List.of(), true),
    manifest("fingerprint", "Fingerprint All-In-One", "Fingerprint, biometric, and device credential authentication.", NATIVE_MOBILE_TARGETS, List.of("fingerprint.isAvailable", "fingerprint.authenticate"), List.of(Permission.BIOMETRICS), true),
    manifest("app-version", "App Version", "Application version, build number, and package metadata.", NATIVE_MOBILE_TARGETS, List.of("app-version.info"), List.of(), false),
    manifest("native-keyboard", "Native Keyboard", "Keyboard visibility, accessory controls, and resize behavior.", NATIVE_MOBILE_TARGETS, List.of("native-keyboard.show", "native-keyboard.hide", "native-keyboard.watch"), List.of(), false),
    manifest("file-transfer", "File Transfer", "Download and upload files with progress reporting.", NATIVE_MOBILE_TARGETS, List.of("file-transfer.download", "file-transfer.upload"), List.of(Permission.NETWORK, Permission.FILESYSTEM), true),
    manifest("file-opener", "File Opener", "Open local files and attachment URIs with installed apps.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("file-opener.open"), List.of(Permission.FILESYSTEM), true),
    manifest("image-picker", "Image Picker", "Select one or more images from the device gallery.", NATIVE_MOBILE_TARGETS, List.of("image-picker.pick"), List.of(Permission.PHOTO_LIBRARY), true),
    manifest("device-motion", "Device Motion", "Accelerometer and motion sensor readings.", NATIVE_MOBILE_TARGETS, List.of("device-motion.current", "device-motion.watch"), List.of(), true),
    manifest("device-orientation", "Device Orientation", "Compass and device orientation readings.", NATIVE_MOBILE_TARGETS, List.of("device-orientation.current", "device-orientation.watch"), List.of(), true),
    manifest("advanced-http", "Advanced HTTP", "Native HTTP transport with certificate and TLS controls.", NATIVE_MOBILE_TARGETS, List.of("advanced-http.request", "advanced-http.setHeader"), List.of(Permission.NETWORK), true),
    manifest("bluetooth-le", "Bluetooth LE", "Bluetooth Low Energy scan, connect, read, and write.", NATIVE_MOBILE_TARGETS, List.of("bluetooth-le.scan", "bluetooth-le.connect", "bluetooth-le.write"), List.of(Permission.BLUETOOTH), true),
    manifest("wifi-manager", "Wi-Fi Manager", "Inspect and manage Wi-Fi state where platforms allow it.", NATIVE_MOBILE_TARGETS, List.of("wifi-manager.status", "wifi-manager.scan"), List.of(Permission.NETWORK), true),
    manifest("sms", "SMS", "Compose, send, read, and manage SMS messages where the platform permits it.", NATIVE_MOBILE_TARGETS, List.of("sms.compose", "sms.send", "sms.sendTracked", "sms.threads", "sms.messages", "sms.search", "sms.markRead", "sms.deleteThreads", "sms.deleteMessages"), List.of(Permission.SMS), true),
    manifest("contacts", "Contacts", "Pick, read, search, and write user contacts with permission.", NATIVE_MOBILE_TARGETS, List.of("contacts.pick", "contacts.find", "contacts.search", "contacts.lookup", "contacts.details", "contacts.open", "contacts.openEditor", "contacts.setFavorite", "contacts.deleteData"), List.of(Permission.CONTACTS), true),
    manifest("calendar", "Calendar", "Read, create, and update calendar events.", NATIVE_MOBILE_TARGETS, List.of("calendar.pick", "calendar.create", "calendar.find"), List.of(Permission.CALENDAR), true),
    manifest("firebase-messaging", "Firebase Messaging", "Push notification token and message delivery.", NATIVE_MOBILE_TARGETS, List.of("firebase-messaging.token", "firebase-messaging.watch"), List.of(Permission.NOTIFICATIONS), true),
    manifest("background-mode", "Background Mode", "Keep selected tasks alive while the app is backgrounded.", NATIVE_MOBILE_TARGETS, List.of("background-mode.enable", "background-mode.disable"), List.of(), true),
    manifest("foreground-service", "Foreground Service", "Run user-visible long-running mobile tasks.", NATIVE_MOBILE_TARGETS, List.of("foreground-service.start", "foreground-service.stop"), List.of(Permission.NOTIFICATIONS), true),
    manifest("app-widgets", "App Widgets", "Expose compact home-screen widgets where supported.", NATIVE_MOBILE_AND_DESKTOP, List.of("app-widgets.refresh", "app-widgets.configure"), List.of(), true),
    manifest("barcode-scanner", "Barcode Scanner", "Scan common 1D and 2D barcode formats.", NATIVE_MOBILE_TARGETS, List.of("barcode-scanner.scan"), List.of(Permission.CAMERA), true),
    manifest("printer", "Printer", "Discover printers and send printable documents.", NATIVE_MOBILE_TARGETS, List.of("printer.print", "printer.pick"), List.of(), true),
    manifest("payments", "Payments", "Launch platform or web payment sheets.", NATIVE_MOBILE_TARGETS, List.of("payments.canMakePayment", "payments.request"), List.of(Permission.NETWORK), true),
    manifest("screen-capture", "Screen Capture", "Capture or share the screen where the platform permits it.", NATIVE_MOBILE_TARGETS, List.of("screen-capture.start", "screen-capture.stop"), List.of(), true),
    manifest("flashlight", "Flashlight", "Control the device camera torch.", NATIVE_MOBILE_TARGETS, List.of("flashlight.available", "flashlight.toggle"), List.of(Permission.CAMERA), false),
    manifest("whitelist", "Whitelist", "Declare allowed navigation and network targets.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("whitelist.allows"), List.of(Permission.NETWORK), false),
    manifest("deeplinks", "Deeplinks", "Handle universal links and app links.", NATIVE_MOBILE_TARGETS, List.of("deeplinks.watch", "deeplinks.open"), List.of(), false),
    manifest("custom-url-scheme", "Custom URL Scheme", "Register and handle custom application URL schemes.", NATIVE_MOBILE_TARGETS, List.of("custom-url-scheme.watch"), List.of(), false),
    manifest("analytics", "Analytics", "Record product analytics events.", NATIVE_MOBILE_TARGETS, List.of("analytics.track", "analytics.identify"), List.of(Permission.NETWORK), true),
    manifest("crashlytics", "Crashlytics", "Crash reporting and diagnostics.", NATIVE_MOBILE_TARGETS, List.of("crashlytics.log", "crashlytics.record"), List.of(Permission.NETWORK), true),
    manifest("sentry", "Sentry", "Error monitoring and performance tracing.", NATIVE_MOBILE_TARGETS, List.of("sentry.capture", "sentry.breadcrumb"), List.of(Permission.NETWORK), true),
    manifest("webview", "WebView", "Native WebView configuration and diagnostics.", NATIVE_MOBILE_TARGETS, List.of("webview.info", "webview.clearCache"), List.of(), false),
    manifest("background-fetch", "Background Fetch", "Run periodic background fetch tasks.", NATIVE_MOBILE_TARGETS, List.of("background-fetch.configure", "background-fetch.finish"), List.of(Permission.NETWORK), true),
    manifest("insomnia", "Insomnia", "Prevent the device from sleeping while active.", NATIVE_MOBILE_TARGETS, List.of("insomnia.keepAwake", "insomnia.allowSleep"), List.of(), false),
    manifest("gyroscope", "Gyroscope", "Read angular velocity sensor data.", NATIVE_MOBILE_TARGETS, List.of("gyroscope.current", "gyroscope.watch"), List.of(), true),
    manifest("proximity", "Proximity Sensor", "Detect near/far proximity where hardware exposes it.", NATIVE_MOBILE_TARGETS, List.of("proximity.current", "proximity.watch"), List.of(), true),
    manifest("light-sensor", "Light Sensor", "Read ambient light level where hardware exposes it.", NATIVE_MOBILE_TARGETS, List.of("light-sensor.current", "light-sensor.watch"), List.of(), true),
    manifest("usb-serial", "USB / Serial", "Connect to USB host, serial, or WebSerial devices.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("usb-serial.requestPort", "usb-serial.open", "usb-serial.write"), List.of(), true),
    manifest("health-sensors", "Health Sensors", "Read device or platform health sensor data where permitted.", NATIVE_MOBILE_TARGETS, List.of("health-sensors.available", "health-sensors.read"), List.of(), true),
    manifest("web-crypto", "Web Crypto", "Random UUIDs, secure random bytes, and SHA digests.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("web-crypto.randomUUID", "web-crypto.getRandomValues", "web-crypto.digest"), List.of(), false),
    manifest("url", "URL Utilities", "Parse URLs and read or edit query parameters.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("url.parse", "url.searchParams", "url.encode", "url.decode"), List.of(), false),
    manifest("intl", "Internationalization", "Locale-aware number, currency, and date formatting.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("intl.number", "intl.currency", "intl.percent", "intl.date", "intl.dateTime"), List.of(), false),
    manifest("performance", "Performance", "High-resolution timing, marks, and measures.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("performance.now", "performance.mark", "performance.measure"), List.of(), false),
    manifest("history", "History", "Navigate browser session history and push state.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("history.back", "history.forward", "history.go", "history.pushState", "history.replaceState"), List.of(), false),
    manifest("location", "Location", "Read the current URL and trigger navigation.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("location.info", "location.assign", "location.replace", "location.reload"), List.of(), false),
    manifest("websocket", "WebSocket", "Open realtime bidirectional socket connections.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("websocket.connect", "websocket.send", "websocket.close", "websocket.events"), List.of(Permission.NETWORK), true),
    manifest("sse", "Server-Sent Events", "Subscribe to one-way server event streams.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("sse.subscribe", "sse.close"), List.of(Permission.NETWORK), true),
    manifest("indexed-db", "IndexedDB", "Structured client-side object database.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("indexed-db.open", "indexed-db.put", "indexed-db.get", "indexed-db.delete", "indexed-db.clear"), List.of(), false),
    manifest("cache-storage", "Cache Storage", "Offline asset caching via the Cache API.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("cache-storage.open", "cache-storage.add", "cache-storage.delete"), List.of(), false),
    manifest("file-system-access", "File System Access", "Read and write files through user-granted handles.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("file-system-access.open", "file-system-access.save", "file-system-access.openDirectory"), List.of(Permission.FILESYSTEM), true),
    manifest("worker", "Workers", "Dedicated, shared, and service worker background processing.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("worker.spawn", "worker.shared", "worker.serviceWorker"), List.of(), false),
    manifest("graphics", "Graphics", "Canvas 2D, WebGL, and WebGPU rendering surfaces.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("graphics.canvas2d", "graphics.webgl", "graphics.webgpu"), List.of(), false),
    manifest("drag-drop", "Drag and Drop", "HTML drag-and-drop sources and drop zones.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("drag-drop.draggable", "drag-drop.dropZone"), List.of(), false),
    manifest("ai-tags", "AI Tags", "Lightweight local hashtag suggestions for notes and short text.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("ai-tags.suggest", "ai-tags.tagLatest", "ai-tags.tagAll"), List.of(), false),
    manifest("file-preview", "File Preview", "Pick local files and create image or PDF preview thumbnails.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("file-preview.pick", "file-preview.preview"), List.of(Permission.FILESYSTEM), true),
    manifest("app", "App", "Application shell controls such as confirm exit, close app, and external intents.", NATIVE_MOBILE_TARGETS, List.of("app.confirmExit", "app.exit", "app.moveToBackground", "app.openUrl", "app.openMap", "app.openSettings"), List.of(), false),
    manifest("toast", "Toast", "Show short, transient toast messages.", NATIVE_MOBILE_TARGETS, List.of("toast.show"), List.of(), false),
    manifest("system-controls", "System Controls", "Adjust media volume, screen brightness, and read the ringer mode.", NATIVE_MOBILE_TARGETS, List.of("system-controls.setVolume", "system-controls.setBrightness", "system-controls.ringerMode"), List.of(Permission.SYSTEM_SETTINGS), false),
    manifest("telephony", "Telephony", "Place and dial calls and read SIM subscription information.", NATIVE_MOBILE_TARGETS, List.of("telephony.dial", "telephony.placeCall", "telephony.placeCallVia", "telephony.simAccounts", "telephony.simCountry"), List.of(Permission.PHONE, Permission.CALL), true),
    manifest("call-log", "Call Log", "Read, delete, and clear the device call log.", NATIVE_MOBILE_TARGETS, List.of("call-log.list", "call-log.delete", "call-log.clear"), List.of(Permission.CALL_LOG), true),
    manifest("call", "Call Control", "In-call control surface for default-dialer apps (answer, reject, hold, mute, DTMF).", NATIVE_MOBILE_TARGETS, List.of("call.answer", "call.reject", "call.disconnect", "call.hold", "call.mute", "call.setSpeaker", "call.dtmf", "call.active", "call.block", "call.unblock"), List.of(Permission.PHONE, Permission.CALL), true),
    manifest("launcher", "Launcher", "Enumerate, launch, and inspect installed apps for home-screen launchers.", NATIVE_MOBILE_TARGETS, List.of("launcher.installedApps", "launcher.openPackage", "launcher.openTarget", "launcher.openAppInfo", "launcher.requestUninstall", "launcher.isInstalled", "launcher.appShortcuts", "launcher.launchShortcut", "launcher.isDefault", "launcher.requestRole"), List.of(Permission.LAUNCHER), true),
    manifest("widgets", "App Widget Host", "Host, add, resize, and configure home-screen app widgets (default launchers only).", NATIVE_MOBILE_TARGETS, List.of("widgets.supported", "widgets.count", "widgets.add", "widgets.remove", "widgets.resize", "widgets.reconfigure"), List.of(), true),
    manifest("notification-listener", "Notification Listener", "Mirror, dismiss, reply to, and snooze active notifications (notification access).", NATIVE_MOBILE_TARGETS, List.of("notification-listener.list", "notification-listener.dismiss", "notification-listener.reply", "notification-listener.snooze", "notification-listener.triggerAction"), List.of(Permission.NOTIFICATION_LISTENER), true),
    manifest("android-back", "Android Back", "Delegate Android hardware back presses into Melsaren route and dialog handling.", NATIVE_MOBILE_TARGETS, List.of("android-back.stack"), List.of(), false),
    manifest("web-ai", "On-Device AI", "Emerging browser on-device AI prompt and summarize APIs.", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("web-ai.prompt", "web-ai.summarize"), List.of(), true),
    manifest("on-device-ai", "On-Device Generative AI", "Fully local text generation, summarize, translate, and embeddings via Hugging Face Transformers.js (WebGPU/WASM).", WEB_NATIVE_MOBILE_AND_DESKTOP, List.of("on-device-ai.generate", "on-device-ai.summarize", "on-device-ai.translate", "on-device-ai.embed", "on-device-ai.status", "on-device-ai.load"), List.of(), false)
  );

  /**
   * Blocks instantiation, since the class only exposes static lookups.
   */
  private NativePluginCatalog() {}

  /**
   * Returns the shared list itself rather than a copy, in declaration order.
   */
  public static List<NativePluginManifest> all() {
    // The list comes from List.of, so add, remove or set calls from a caller throw
    // UnsupportedOperationException instead of changing the registry.
    return PLUGINS;
  }

  /**
   * Selects by position only, not by any flag on the manifests.
   */
  public static List<NativePluginManifest> mvp() {
    // Yields a view of indexes 0 to 11: device, device-id, platform, permissions, network, http,
    // clipboard, gps, background-location, camera, qr-scanner and secure-storage. Inserting or
    // reordering entries above secure-storage silently changes this set. The view inherits the
    // backing list's unmodifiability.
    return PLUGINS.subList(0, 12);
  }

  /**
   * Never throws for a bad name. A null, blank or unknown name yields Optional.empty(), because
   * alias() turns null into "" and no plugin has an empty name.
   */
  public static Optional<NativePluginManifest> find(String name) {
    // The name is resolved before comparing, so loose input reaches the canonical entry. For
    // example, "Fingerprint AIO" normalizes to "fingerprint-aio", which alias() maps to
    // "fingerprint".
    String resolvedName = alias(name);
    // A linear scan with exact, case-sensitive equals() against each manifest name. Only the
    // normalization in alias() lets mixed-case or underscored input match. findFirst() makes the
    // earliest entry win if two ever share a name.
    return PLUGINS.stream().filter(plugin -> plugin.name().equals(resolvedName)).findFirst();
  }

  /**
   * Always returns a non-null string, but not necessarily the name of a real plugin. find() is
   * what decides whether the result exists.
   */
  private static String alias(String name) {
    // Normalization runs in this order: trim, lowercase with Locale.ROOT so results do not depend
    // on the default locale, turn underscores into hyphens, collapse every run of characters other
    // than a-z and 0-9 into one hyphen, then strip a single leading and trailing hyphen. Because
    // runs were already collapsed, one strip is enough. Trace: "__App.Version__" becomes
    // "__app.version__", then "--app.version--", then "-app-version-", then "app-version".
    // Non-ASCII letters also become separators: "café" ends as "caf".
    String normalized = name == null ? "" : name.trim().toLowerCase(Locale.ROOT).replace('_', '-').replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    // Matches only whole normalized strings, so each alias must be written in its normalized form.
    // An entry such as "Device ID" could never match here, because normalization would already
    // have turned it into "device-id".
    return switch (normalized) {
      // Covers inputs without a separator, such as "DeviceID", which normalizes to "deviceid".
      // "device_identifier" arrives here as "device-identifier". Plain "Device ID" needs no alias,
      // since it already normalizes to "device-id".
      case "deviceid", "device-identifier", "device-identifier-plugin" -> "device-id";
      // "AppVersion" normalizes to "appversion" and "Application Info" to "application-info"; both
      // map to the canonical "app-version".
      case "appversion", "application-version", "application-info" -> "app-version";
      // "AI_Tags" already normalizes to "ai-tags"; these cases catch the run-together form and the
      // two alternate wordings.
      case "aitags", "ai-hashtags", "ai-tagging" -> "ai-tags";
      // Maps "PDF Preview" (normalized to "pdf-preview") and "attachment-preview" onto the
      // file-preview plugin, not onto file-opener.
      case "filepreview", "attachment-preview", "pdf-preview" -> "file-preview";
      // "File.Open" normalizes to "file-open" and resolves here to "file-opener". Viewer-style
      // names also land on file-opener rather than file-preview.
      case "fileopener", "file-open", "fileopen", "attachment-open", "attachment-viewer", "file-viewer" -> "file-opener";
      // "Web Share" normalizes to "web-share", and "sharing" also lands on the single "share"
      // entry.
      case "webshare", "web-share", "sharing", "native-share", "share-plugin" -> "share";
      // "Back Button" normalizes to "back-button" and resolves to "android-back".
      case "androidback", "back-button", "hardware-back" -> "android-back";
      // "Fingerprint_AIO" normalizes to "fingerprint-aio" and resolves to "fingerprint".
      case "fingerprintaio", "fingerprint-aio", "fingerprint-auth" -> "fingerprint";
      // The singular "biometric" and its variants resolve to the "biometrics" plugin, not
      // "fingerprint", even though both plugins list the biometrics permission.
      case "biometric", "biometric-auth", "biometric-gate" -> "biometrics";
      // Only the run-together form and a "-plugin" suffixed form need mapping, because
      // "Local_Storage" already normalizes to "local-storage".
      case "localstorage", "local-storage-plugin" -> "local-storage";
      // Mirrors the local-storage case for session storage.
      case "sessionstorage", "session-storage-plugin" -> "session-storage";
      // Maps the singular "cookie" and "cookies-plugin" onto "cookies".
      case "cookie", "cookies-plugin" -> "cookies";
      // "Edge to Edge" normalizes to "edge-to-edge" and, like a bare "display", resolves to
      // "system-bars". The singular "system-bar" is not the "status-bar" plugin.
      case "display", "display-system-bars", "system-bar", "systembars", "edge-to-edge" -> "system-bars";
      // Canonical names and unknown names pass through unchanged. Null or blank input comes back
      // as "".
      default -> normalized;
    };
  }

  /**
   * Every manifest is stamped with the same version, "0.1.0". The platforms set is passed along as
   * is, so many manifests receive the same shared set instance. The action and permission lists go
   * through Set.copyOf, which silently drops duplicates, throws NullPointerException on a null
   * element and does not keep the list's order.
   */
  private static NativePluginManifest manifest(String name, String displayName, String description, Set<String> platforms, List<String> actions, List<Permission> permissions, boolean privacySensitive) {
    // File paths come from the raw name given here, not from any alias. Renaming an entry
    // therefore changes all four of its source paths.
    return new NativePluginManifest(name, displayName, "0.1.0", description, platforms, Set.copyOf(actions), Set.copyOf(permissions), platformFiles(name), privacySensitive);
  }

  /**
   * Builds a new unmodifiable map on each call. The name must already be the canonical lowercase
   * form, because it is used verbatim in one path and Pascal-cased in the rest.
   */
  private static Map<String, List<String>> platformFiles(String name) {
    // The file map always has exactly the four native keys, whatever the plugin's platforms set
    // says. Plugins that also target web or desktop get no entry for those. Example for
    // "background-location": android/src/main/java/io/melsaren/plugins/BackgroundLocationPlugin.kt,
    // ios/Sources/BackgroundLocationPlugin.swift, windows/BackgroundLocationPlugin.cs and
    // ubuntu-touch/background-location-plugin.cpp. The Ubuntu Touch path keeps the hyphenated
    // name, while the other three use the Pascal-cased form.
    return Map.of(
      "android", List.of("android/src/main/java/io/melsaren/plugins/" + pascalName(name) + "Plugin.kt"),
      "ios", List.of("ios/Sources/" + pascalName(name) + "Plugin.swift"),
      "windows", List.of("windows/" + pascalName(name) + "Plugin.cs"),
      "ubuntu-touch", List.of("ubuntu-touch/" + name + "-plugin.cpp")
    );
  }

  /**
   * Converts a hyphen-separated name to PascalCase by uppercasing only the first character of each
   * part and leaving the rest unchanged. For example, "qr-scanner" becomes "QrScanner" and
   * "on-device-ai" becomes "OnDeviceAi", not "OnDeviceAI".
   */
  private static String pascalName(String value) {
    // Accumulates the parts in order with no separator.
    StringBuilder out = new StringBuilder();
    // Splits only on hyphens, so an underscore stays inside its part ("a_b" gives "A_b").
    // String.split drops trailing empty strings but keeps a leading one, so "-x" yields ["", "x"].
    for (String part : value.split("-")) {
      // Skipping blank parts avoids calling charAt(0) on an empty string, which would throw
      // StringIndexOutOfBoundsException. With this check, "a--b" yields "AB" and "-x" yields "X".
      if (!part.isBlank()) out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    // An empty or all-hyphen input returns "", which would leave paths such as "Plugin.kt" with no
    // prefix.
    return out.toString();
  }
}
