/*
 * Infers device type, operating system and browser from a user-agent string and answers questions
 * about them. parseUserAgent sets the state that every query reads; before it is called the type
 * is desktop and os and browser are unknown. is() accepts a loose tag, normalizes it and
 * dispatches to the matching check.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.Locale;

@Capability("system")
public final class PlatformPlugin implements MelsarenPlugin {
    public enum PlatformType { DESKTOP, MOBILE, TABLET }

    private PlatformType type = PlatformType.DESKTOP;
    private String os = "unknown";
    private String browser = "unknown";
    private String userAgent = "";

    @Override public String pluginName() { return "platform"; }

    public PlatformType type() { return type; }
    public String os() { return os; }
    public String browser() { return browser; }
    public String userAgent() { return userAgent; }

    /**
     * Tablets count as mobile, so isMobile is true for both types.
     */
    public boolean isMobile() { return type == PlatformType.MOBILE || type == PlatformType.TABLET; }
    public boolean isDesktop() { return type == PlatformType.DESKTOP; }
    public boolean isTablet() { return type == PlatformType.TABLET; }
    public boolean isAndroid() { return "android".equals(os); }
    public boolean isIos() { return "ios".equals(os); }
    public boolean isIOS() { return isIos(); }
    public boolean isWindows() { return "windows".equals(os); }
    public boolean isMacos() { return "macos".equals(os); }
    public boolean isLinux() { return "linux".equals(os); }

    /** Checks a single tag: "mobile", "desktop", "tablet", "ios", "android", "windows", "macos", "linux", "chrome", "safari". */
    public boolean is(String tag) {
        // Normalizing lets "Windows Mobile", "windows_mobile" and " WINDOWS-MOBILE " all reach the
        // same case.
        String normalized = normalizeTag(tag);
        return switch (normalized) {
            case "desktop" -> isDesktop();
            case "mobile" -> isMobile();
            case "tablet" -> isTablet();
            // touch is an alias of mobile and so includes tablets.
            case "touch" -> isMobile();
            case "ios", "android", "windows", "windows-mobile", "ubuntu-touch", "macos", "mac", "linux" -> matchesOs(normalized);
            // Browser tags are compared exactly with the parsed browser, so a browser left as
            // unknown never matches.
            case "chrome", "firefox", "safari", "edge" -> browser.equals(normalized);
            default -> false;
        };
    }

    public PlatformPlugin parseUserAgent(String ua) {
        // A null leaves every field unchanged. Otherwise each call starts from unknown os and
        // browser, so nothing from an earlier agent remains.
        if (ua == null) return this;
        userAgent = ua;
        os = "unknown";
        browser = "unknown";
        String lower = ua.toLowerCase(Locale.ROOT);
        // Ubuntu together with mobile anywhere in the string counts as Ubuntu Touch.
        boolean ubuntuTouch = lower.contains("ubuntu touch") || lower.contains("ubuntutouch") || (lower.contains("ubuntu") && lower.contains("mobile"));
        boolean windowsMobile = lower.contains("windows phone") || lower.contains("windows mobile") || lower.contains("iemobile");

        // ipad or tablet wins over mobile, so an agent naming both iPad and Mobile is a tablet,
        // while an iPhone agent, which has no ipad or tablet, becomes mobile.
        if (lower.contains("ipad") || lower.contains("tablet")) type = PlatformType.TABLET;
        else if (lower.contains("mobile") || lower.contains("iphone") || lower.contains("android") || ubuntuTouch || windowsMobile) type = PlatformType.MOBILE;
        else type = PlatformType.DESKTOP;

        // The order of tests matters: Ubuntu Touch and Windows Mobile are settled before the
        // generic words, and android is tested before linux, so an agent naming both android and
        // linux gets android. A Windows Mobile agent gets os windows.
        if (ubuntuTouch) os = "ubuntu-touch";
        else if (windowsMobile) os = "windows";
        else if (lower.contains("android")) os = "android";
        else if (lower.contains("iphone") || lower.contains("ipad")) os = "ios";
        else if (lower.contains("windows")) os = "windows";
        else if (lower.contains("mac os") || lower.contains("macintosh")) os = "macos";
        else if (lower.contains("linux")) os = "linux";

        // The order of tests matters: an agent containing both edg/ and chrome becomes edge, and
        // one containing both chrome and safari becomes chrome.
        if (lower.contains("firefox")) browser = "firefox";
        else if (lower.contains("edg/")) browser = "edge";
        else if (lower.contains("chrome")) browser = "chrome";
        else if (lower.contains("safari")) browser = "safari";
        return this;
    }

    private boolean matchesOs(String tag) {
        return switch (tag) {
            // windows-mobile needs both the windows os and a mobile or tablet type, so a desktop
            // Windows agent does not match it.
            case "windows-mobile" -> "windows".equals(os) && isMobile();
            case "mac" -> "macos".equals(os);
            // ios, android, windows, linux, macos and ubuntu-touch match by direct comparison with
            // os.
            default -> os.equals(tag);
        };
    }

    private static String normalizeTag(String tag) {
        // Null becomes an empty tag, which falls to the default false in is(); underscores and
        // runs of whitespace become single hyphens.
        return tag == null ? "" : tag.trim().toLowerCase(Locale.ROOT)
                .replace('_', '-')
                .replaceAll("\\s+", "-");
    }
}
