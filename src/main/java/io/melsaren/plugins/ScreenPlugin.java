/*
 * Tracks a viewport size, defaulting to 1280 by 720, and classifies the width into five
 * breakpoints, xs through xl, using fixed lower bounds. size replaces both dimensions without
 * validation. The is* checks, breakpoint, lt, gt and between all depend on width alone.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

/**
 * Holds the current viewport size and exposes breakpoint checks
 * (lt, gt, between) and a current breakpoint accessor.
 */
@Capability("system")
public final class ScreenPlugin implements MelsarenPlugin {

    /**
     * The lower bounds of each breakpoint.
     */
    private static final int XS_MIN = 0;
    /**
     * Each breakpoint runs from its minimum up to one below the next minimum. For example, sm
     * covers 600 to 1023 and md covers 1024 to 1439.
     */
    private static final int SM_MIN = 600;
    private static final int MD_MIN = 1024;
    private static final int LG_MIN = 1440;
    private static final int XL_MIN = 1920;

    /**
     * The default width of 1280 falls in md.
     */
    private int width = 1280;
    private int height = 720;

    @Override
    public String pluginName() {
        return "screen";
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public ScreenPlugin size(int w, int h) {
        this.width = w;
        this.height = h;
        return this;
    }

    /**
     * Any width below 600 is xs, including negative widths, since size does not reject them.
     */
    public boolean isXs() { return width < SM_MIN; }

    public boolean isSm() { return width >= SM_MIN && width < MD_MIN; }

    public boolean isMd() { return width >= MD_MIN && width < LG_MIN; }

    public boolean isLg() { return width >= LG_MIN && width < XL_MIN; }

    public boolean isXl() { return width >= XL_MIN; }

    public boolean lt(String breakpoint) {
        // This compares raw pixels with the named minimum. At width 1280, lt("lg") is true because
        // 1280 < 1440, and lt("xs") is true only for negative widths.
        return width < minWidth(breakpoint);
    }

    public boolean gt(String breakpoint) {
        // This compares breakpoint ranks rather than pixels. At width 1280, gt("md") is false
        // because both sides rank 2, while at width 1500 it is true because lg ranks 3. Null or
        // unknown names throw IllegalArgumentException.
        return breakpointIndex(breakpoint()) > breakpointIndex(normalize(breakpoint));
    }

    public boolean between(String min, String max) {
        final int current = breakpointIndex(breakpoint());
        // Both ends are inclusive, so at width 700 (sm) between("xs", "sm") is true. If min ranks
        // above max, the result is false for every width.
        return current >= breakpointIndex(normalize(min)) && current <= breakpointIndex(normalize(max));
    }

    public String breakpoint() {
        if (isXs()) return "xs";
        if (isSm()) return "sm";
        if (isMd()) return "md";
        if (isLg()) return "lg";
        return "xl";
    }

    private static int minWidth(String breakpoint) {
        return switch (normalize(breakpoint)) {
            case "xs" -> XS_MIN;
            case "sm" -> SM_MIN;
            case "md" -> MD_MIN;
            case "lg" -> LG_MIN;
            case "xl" -> XL_MIN;
            default -> throw new IllegalArgumentException("Unknown breakpoint: " + breakpoint);
        };
    }

    private static int breakpointIndex(String breakpoint) {
        return switch (normalize(breakpoint)) {
            case "xs" -> 0;
            case "sm" -> 1;
            case "md" -> 2;
            case "lg" -> 3;
            case "xl" -> 4;
            default -> throw new IllegalArgumentException("Unknown breakpoint: " + breakpoint);
        };
    }

    private static String normalize(String breakpoint) {
        // Trimming and lowercasing let " MD " match md. Null maps to the empty string, which falls
        // to the throwing default branch in the switches above.
        return breakpoint == null ? "" : breakpoint.trim().toLowerCase();
    }
}
