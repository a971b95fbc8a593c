/*
 * Formats numbers, money amounts, ratios as percentages and epoch timestamps as localized text,
 * all from one mutable locale field that locale(String) sets and every formatter reads at call
 * time. A formatter is built on each call, so a locale change applies to the very next call and no
 * formatter is held between calls.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.text.NumberFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Currency;
import java.util.Locale;

/**
 * Internationalization plugin.
 * Formats numbers, currency, percentages, dates and times per locale.
 */
@Capability("system")
public final class IntlFormatPlugin implements MelsarenPlugin {

    private Locale locale = Locale.getDefault();

    @Override public String pluginName() { return "intl"; }

    public IntlFormatPlugin locale(String tag) {
        // A null or blank tag falls back to the JVM default locale; any other tag goes through
        // Locale.forLanguageTag, which does not throw on a malformed tag.
        locale = (tag == null || tag.isBlank()) ? Locale.getDefault() : Locale.forLanguageTag(tag);
        return this;
    }

    public String locale() { return locale.toLanguageTag(); }

    public String number(double value) {
        return NumberFormat.getNumberInstance(locale).format(value);
    }

    public String currency(double value, String currencyCode) {
        NumberFormat fmt = NumberFormat.getCurrencyInstance(locale);
        if (currencyCode != null && !currencyCode.isBlank()) {
            // The code is upper-cased so "eur" and "EUR" resolve alike, and an unknown code makes
            // Currency.getInstance throw IllegalArgumentException. With no code, the locale's own
            // currency is kept.
            fmt.setCurrency(Currency.getInstance(currencyCode.toUpperCase(Locale.ROOT)));
        }
        return fmt.format(value);
    }

    /** {@code fraction} is a 0..1 ratio (0.75 -> "75%"). */
    public String percent(double fraction) {
        return NumberFormat.getPercentInstance(locale).format(fraction);
    }

    public String date(long epochMillis) {
        // The zone is the system default, not one tied to the locale, so the same millis can fall
        // on a different day on another machine.
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                .withLocale(locale)
                .withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochMilli(epochMillis));
    }

    public String dateTime(long epochMillis) {
        return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)
                .withLocale(locale)
                .withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochMilli(epochMillis));
    }
}
