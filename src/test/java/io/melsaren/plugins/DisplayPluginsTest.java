/*
 * Checks the display plugins from the default registry. It covers locale-dependent number,
 * currency, percent and date formatting in IntlFormatPlugin, and the width breakpoints and their
 * comparisons in ScreenPlugin. It also checks escaping in the tags MetaPlugin renders.
 */
package io.melsaren.plugins;

import org.junit.jupiter.api.Test;

import java.time.Instant;
import java.util.TimeZone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DisplayPluginsTest {

    private final PluginRegistry registry = PluginRegistry.defaults();

    @Test
    void intlFormatsForTheLocale() {
        IntlFormatPlugin intl = registry.get(IntlFormatPlugin.class);
        long noon = Instant.parse("2024-03-15T12:00:00Z").toEpochMilli();
        // The expected date strings hold only in UTC, so the default zone is pinned and restored
        // in finally to leave later tests unaffected.
        TimeZone original = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            intl.locale("en-US");
            assertEquals("1,234.5", intl.number(1234.5));
            // A lower-case currency code is accepted. en-US puts the euro sign first, while de-DE
            // puts it after the amount with a no-break space.
            assertEquals("\u20ac1,234.50", intl.currency(1234.5, "eur"));
            assertEquals("75%", intl.percent(0.75));
            assertEquals("Mar 15, 2024", intl.date(noon));
            intl.locale("de-DE");
            assertEquals("1.234,5", intl.number(1234.5));
            assertEquals("1.234,50\u00a0\u20ac", intl.currency(1234.5, "EUR"));
            assertEquals("75\u00a0%", intl.percent(0.75));
            // de-DE renders noon UTC in day.month.year order with a 24-hour time.
            assertEquals("15.03.2024, 12:00:00", intl.dateTime(noon));
        } finally {
            TimeZone.setDefault(original);
        }
    }

    @Test
    void screenBreakpointsAndComparisons() {
        ScreenPlugin screen = registry.get(ScreenPlugin.class);
        // Breakpoints start at 600, 1024, 1440 and 1920, and each pair of widths sits on both
        // sides of one boundary.
        int[] widths = {0, 599, 600, 1023, 1024, 1439, 1440, 1919, 1920};
        String[] expected = {"xs", "xs", "sm", "sm", "md", "md", "lg", "lg", "xl"};
        for (int i = 0; i < widths.length; i++) {
            assertEquals(expected[i], screen.size(widths[i], 800).breakpoint(), "width " + widths[i]);
        }

        // 1439 is md, so lt("lg") holds; names are trimmed and matched without case, as " MD "
        // shows.
        screen.size(1439, 800);
        assertTrue(screen.lt("lg"));
        assertFalse(screen.gt(" MD "));
        assertTrue(screen.between("sm", "md"));
        screen.size(1440, 800);
        assertFalse(screen.lt("lg"));
        assertTrue(screen.gt("md"));
        assertFalse(screen.between("sm", "md"));
        // A reversed range is false rather than swapped.
        assertFalse(screen.between("xl", "xs"));
        // Unknown or null breakpoint names throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> screen.lt("xxl"));
        assertThrows(IllegalArgumentException.class, () -> screen.gt(null));
    }

    @Test
    void metaRendersEscapedTags() {
        MetaPlugin meta = registry.get(MetaPlugin.class);
        // With nothing set, renderTags gives an empty string.
        assertEquals("", meta.renderTags());

        meta.title("A & <B>").description("say \"hi\"").og("type", "website").og("og:title", "It's")
                .canonical("https://notes.example.test/?a=1&b=2").rawMeta("name", "robots", null);

        // Tags come out in the order they were set, with &, <, >, double and single quotes
        // escaped. og adds the og: prefix only when missing, and null raw content renders as
        // empty.
        assertEquals("<title>A &amp; &lt;B&gt;</title>"
                + "<meta name=\"description\" content=\"say &quot;hi&quot;\">"
                + "<meta property=\"og:type\" content=\"website\">"
                + "<meta property=\"og:title\" content=\"It&#39;s\">"
                + "<link rel=\"canonical\" href=\"https://notes.example.test/?a=1&amp;b=2\">"
                + "<meta name=\"robots\" content=\"\">", meta.renderTags());
    }
}
