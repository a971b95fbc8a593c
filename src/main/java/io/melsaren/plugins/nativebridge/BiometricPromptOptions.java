package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Prompt copy for biometric authentication requests.
 *
 * @param title       prompt title
 * @param subtitle    short supporting label
 * @param description longer explanation shown by the host when available
 */
public record BiometricPromptOptions(String title, String subtitle, String description) {

    /** Creates prompt options with blank values replaced by safe defaults. */
    public BiometricPromptOptions {
        // Null or blank fields get the fixed defaults. defaults() relies on this by passing empty
        // strings.
        title = title == null || title.isBlank() ? "Melsaren" : title;
        subtitle = subtitle == null || subtitle.isBlank() ? "Authenticate" : subtitle;
        description = description == null || description.isBlank() ? "Use biometric authentication to continue." : description;
    }

    /** Returns default Melsaren-flavoured biometric prompt copy. */
    public static BiometricPromptOptions defaults() {
        return new BiometricPromptOptions("", "", "");
    }

    Map<String, Object> payload() {
        // LinkedHashMap keeps the title, subtitle and description order in the payload.
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("title", title);
        payload.put("subtitle", subtitle);
        payload.put("description", description);
        return payload;
    }
}
