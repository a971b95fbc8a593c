/*
 * Turns edge-to-edge display settings into the values a native layer and a page need. Setters hold
 * the requested bars, safe area and fullscreen state, while device, platform, mobileOs and the API
 * setters record which OS is running. systemBarsConfig starts from the requested config and turns
 * off features the recorded OS version cannot support, and nativePayload adds the platform facts
 * and support flags. bodyClasses and cssVariables render the requested state for the page without
 * the support checks.
 */
package io.melsaren.plugins;

import io.melsaren.plugins.nativebridge.DeviceInfo;
import io.melsaren.plugins.nativebridge.SystemBarsConfig;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EdgeToEdgePlugin implements MelsarenPlugin {
    /**
     * Takes the first run of digits, so "16.4.1" gives 16.
     */
    private static final Pattern FIRST_NUMBER = Pattern.compile("(\\d+)");
    /**
     * Matches "api" or "sdk" in any case, with an optional space, underscore or hyphen before the
     * digits, so "Android 14 (API 34)" and "sdk_33" both match.
     */
    private static final Pattern ANDROID_API = Pattern.compile("(?i)(?:api|sdk)[\\s_-]*(\\d+)");

    private boolean enabled;
    private boolean safeArea = true;
    private boolean fullscreen;
    private String statusBarColor = "transparent";
    private String statusBarStyle = "default";
    private String navigationBarColor = "transparent";
    private String navigationBarStyle = "default";
    /**
     * Normalized platform name; empty means unknown, and every support check treats unknown as
     * supported.
     */
    private String platform = "";
    private String osVersion = "";
    /**
     * Explicit or parsed API level, 0 when unknown; androidApi prefers it over parsing osVersion.
     */
    private int androidApiLevel;
    private int targetSdk;

    @Override
    public String pluginName() {
        return "edge-to-edge";
    }

    public EdgeToEdgePlugin enable() {
        enabled = true;
        return this;
    }

    public EdgeToEdgePlugin disable() {
        enabled = false;
        return this;
    }

    public EdgeToEdgePlugin enabled(boolean value) {
        enabled = value;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean enabled() {
        return enabled;
    }

    public EdgeToEdgePlugin safeArea(boolean value) {
        safeArea = value;
        return this;
    }

    public boolean safeArea() {
        return safeArea;
    }

    public boolean safeAreaEnabled() {
        return safeArea;
    }

    public EdgeToEdgePlugin fullscreen(boolean value) {
        fullscreen = value;
        return this;
    }

    public boolean fullscreen() {
        return fullscreen;
    }

    public EdgeToEdgePlugin statusBar(String color, String style) {
        statusBarColor(color);
        statusBarStyle(style);
        return this;
    }

    public EdgeToEdgePlugin navigationBar(String color, String style) {
        navigationBarColor(color);
        navigationBarStyle(style);
        return this;
    }

    public EdgeToEdgePlugin statusBarColor(String value) {
        statusBarColor = normalizeText(value, "transparent");
        return this;
    }

    public String statusBarColor() {
        return statusBarColor;
    }

    public EdgeToEdgePlugin statusBarStyle(String value) {
        statusBarStyle = normalizeStyle(value);
        return this;
    }

    public String statusBarStyle() {
        return statusBarStyle;
    }

    public EdgeToEdgePlugin navigationBarColor(String value) {
        navigationBarColor = normalizeText(value, "transparent");
        return this;
    }

    public String navigationBarColor() {
        return navigationBarColor;
    }

    public EdgeToEdgePlugin navigationBarStyle(String value) {
        navigationBarStyle = normalizeStyle(value);
        return this;
    }

    public String navigationBarStyle() {
        return navigationBarStyle;
    }

    public EdgeToEdgePlugin transparentSystemBars() {
        statusBarColor = "transparent";
        navigationBarColor = "transparent";
        return this;
    }

    public EdgeToEdgePlugin device(DeviceInfo device) {
        if (device == null) {
            return this;
        }
        // Goes through mobileOs so the platform name is normalized and an Android API level is
        // derived from the version.
        return mobileOs(device.platform(), device.osVersion());
    }

    public EdgeToEdgePlugin platform(PlatformPlugin platformPlugin) {
        if (platformPlugin == null) {
            return this;
        }
        // Only the platform changes here; osVersion and the API level keep their earlier values.
        platform = normalizePlatform(platformPlugin.os());
        return this;
    }

    public EdgeToEdgePlugin mobileOs(String value, String version) {
        platform = normalizePlatform(value);
        osVersion = normalizeText(version, "");
        // The API level is parsed only for Android; other platforms keep whatever level was set
        // before.
        if ("android".equals(platform)) {
            androidApiLevel = parseAndroidApi(osVersion);
        }
        return this;
    }

    public String platform() {
        return platform;
    }

    public String osVersion() {
        return osVersion;
    }

    public EdgeToEdgePlugin androidApiLevel(int value) {
        // Negative values clamp to 0, which the checks read as unknown, and the platform is forced
        // to "android" so the level takes effect.
        androidApiLevel = Math.max(0, value);
        platform = "android";
        return this;
    }

    public EdgeToEdgePlugin androidApi(int value) {
        return androidApiLevel(value);
    }

    public int androidApiLevel() {
        return androidApiLevel;
    }

    public EdgeToEdgePlugin targetSdk(int value) {
        targetSdk = Math.max(0, value);
        return this;
    }

    public int targetSdk() {
        return targetSdk;
    }

    /**
     * A version of 0 means unknown and counts as supported, as do unlisted platforms. For example,
     * android with osVersion "4.4" parses to API 19, which is below 21, so this returns false.
     */
    public boolean edgeToEdgeSupported() {
        return switch (platform) {
            case "", "unknown" -> true;
            case "android" -> androidApi() == 0 || androidApi() >= 21;
            case "ios" -> majorVersion() == 0 || majorVersion() >= 11;
            case "windows" -> majorVersion() == 0 || majorVersion() >= 10;
            case "ubuntu-touch" -> majorVersion() == 0 || majorVersion() >= 16;
            default -> true;
        };
    }

    public boolean safeAreaSupported() {
        // Safe area is never reported as supported where edge-to-edge is not.
        if (!edgeToEdgeSupported()) {
            return false;
        }
        return switch (platform) {
            case "ios" -> majorVersion() == 0 || majorVersion() >= 11;
            case "android" -> androidApi() == 0 || androidApi() >= 21;
            default -> true;
        };
    }

    public boolean statusBarStyleSupported() {
        // Only Android is restricted: there, bar style needs API 23 or more, or an unknown level,
        // and every other platform returns true.
        return !"android".equals(platform) || androidApi() == 0 || androidApi() >= 23;
    }

    public boolean navigationBarStyleSupported() {
        // On Android, navigation bar style needs API 26; "Android 7" parses to API 24, so its
        // style drops to "default".
        return !"android".equals(platform) || androidApi() == 0 || androidApi() >= 26;
    }

    public boolean androidEdgeToEdgeRequired() {
        // Either the device level or the target SDK reaching 35 is enough, so osVersion "Android
        // 13" with targetSdk 35 gives true.
        return "android".equals(platform) && (androidApi() >= 35 || targetSdk >= 35);
    }

    public SystemBarsConfig systemBarsConfig() {
        // Downgrades run in order: edge-to-edge and safe area first, then each bar style, always
        // keeping the requested colors.
        SystemBarsConfig config = requestedSystemBarsConfig();
        if (!edgeToEdgeSupported()) {
            config = config.withEdgeToEdge(false).withSafeArea(false);
        } else if (!safeAreaSupported()) {
            config = config.withSafeArea(false);
        }
        if (!statusBarStyleSupported()) {
            // Only the style falls back to "default"; the color stays as requested.
            config = config.withStatusBar(config.statusBarColor(), "default");
        }
        if (!navigationBarStyleSupported()) {
            config = config.withNavigationBar(config.navigationBarColor(), "default");
        }
        return config;
    }

    /**
     * The raw requested state, field for field, with no support checks applied.
     */
    public SystemBarsConfig requestedSystemBarsConfig() {
        return new SystemBarsConfig(
                enabled,
                safeArea,
                fullscreen,
                statusBarColor,
                statusBarStyle,
                navigationBarColor,
                navigationBarStyle
        );
    }

    public Map<String, Object> nativePayload() {
        // Starts from the adjusted config, not the requested one, so the native side sees the
        // downgraded values.
        Map<String, Object> payload = new LinkedHashMap<>(systemBarsConfig().payload());
        if (!platform.isBlank()) {
            payload.put("platform", platform);
        }
        if (!osVersion.isBlank()) {
            payload.put("osVersion", osVersion);
        }
        // Blank and zero values are left out, so the payload carries only known facts.
        if (androidApiLevel > 0) {
            payload.put("androidApiLevel", androidApiLevel);
        }
        if (targetSdk > 0) {
            payload.put("targetSdk", targetSdk);
        }
        payload.put("edgeToEdgeSupported", edgeToEdgeSupported());
        payload.put("safeAreaSupported", safeAreaSupported());
        payload.put("statusBarStyleSupported", statusBarStyleSupported());
        payload.put("navigationBarStyleSupported", navigationBarStyleSupported());
        payload.put("androidEdgeToEdgeRequired", androidEdgeToEdgeRequired());
        // The returned map is unmodifiable.
        return Map.copyOf(payload);
    }

    /**
     * Classes are joined by single spaces with none leading: enabled with safeArea off and
     * fullscreen on gives "jv-edge-to-edge jv-display-fullscreen", and the defaults give
     * "jv-safe-area".
     */
    public String bodyClasses() {
        StringBuilder classes = new StringBuilder();
        if (enabled) {
            classes.append("jv-edge-to-edge");
        }
        if (safeArea) {
            appendClass(classes, "jv-safe-area");
        }
        if (fullscreen) {
            appendClass(classes, "jv-display-fullscreen");
        }
        return classes.toString();
    }

    /**
     * With the defaults this yields "--jv-status-bar-color: transparent;
     * --jv-navigation-bar-color: transparent;".
     */
    public String cssVariables() {
        return "--jv-status-bar-color: " + statusBarColor + "; " +
                "--jv-navigation-bar-color: " + navigationBarColor + ";";
    }

    private static void appendClass(StringBuilder classes, String value) {
        if (!classes.isEmpty()) {
            classes.append(' ');
        }
        classes.append(value);
    }

    private static String normalizeText(String value, String fallback) {
        // Null or blank input falls back; anything else is trimmed.
        return value == null || value.isBlank() ? fallback : value.trim();
    }

    private static String normalizeStyle(String value) {
        // Case and underscores are folded, so " DARK " gives "dark"; any value other than light,
        // dark or default becomes "default".
        String normalized = normalizeText(value, "default").toLowerCase(Locale.ROOT)
                .replace('_', '-');
        return switch (normalized) {
            case "light", "dark", "default" -> normalized;
            default -> "default";
        };
    }

    private int androidApi() {
        // An explicit level above 0 wins; otherwise the level is parsed from osVersion on each
        // call.
        return androidApiLevel > 0 ? androidApiLevel : parseAndroidApi(osVersion);
    }

    private int majorVersion() {
        return firstNumber(osVersion);
    }

    private static String normalizePlatform(String value) {
        // Lower-cases the name, turns each run of other characters into one hyphen and drops edge
        // hyphens: "Windows_Phone" gives "windows-phone" and then "windows", and "Ubuntu Touch"
        // gives "ubuntu-touch".
        String normalized = normalizeText(value, "").toLowerCase(Locale.ROOT)
                .replace('_', '-')
                .replaceAll("[^a-z0-9]+", "-")
                .replaceAll("^-|-$", "");
        return switch (normalized) {
            case "iphone", "ipad", "ipados" -> "ios";
            case "windows-mobile", "windows-phone", "uwp" -> "windows";
            case "ubuntutouch", "ubuntu-touch-mobile" -> "ubuntu-touch";
            default -> normalized;
        };
    }

    private static int parseAndroidApi(String value) {
        String normalized = normalizeText(value, "");
        // An explicit api or sdk token wins, so "Android 14 (API 34)" gives 34.
        Matcher apiMatcher = ANDROID_API.matcher(normalized);
        if (apiMatcher.find()) {
            return parseInt(apiMatcher.group(1));
        }
        int major = firstNumber(normalized);
        // A first number above 20 is taken as an API level already, so "33" gives 33.
        if (major > 20) {
            return major;
        }
        // Otherwise the first number is read as an Android major version: "13" gives 33 and "5.1"
        // gives 21. Numbers not listed, and versions with no digits, give 0.
        return switch (major) {
            case 4 -> 19;
            case 5 -> 21;
            case 6 -> 23;
            case 7 -> 24;
            case 8 -> 26;
            case 9 -> 28;
            case 10 -> 29;
            case 11 -> 30;
            case 12 -> 31;
            case 13 -> 33;
            case 14 -> 34;
            case 15 -> 35;
            default -> 0;
        };
    }

    private static int firstNumber(String value) {
        Matcher matcher = FIRST_NUMBER.matcher(normalizeText(value, ""));
        return matcher.find() ? parseInt(matcher.group(1)) : 0;
    }

    private static int parseInt(String value) {
        try {
            // Digit runs too long for an int become 0 instead of throwing.
            return Integer.parseInt(value);
        } catch (NumberFormatException error) {
            return 0;
        }
    }
}
