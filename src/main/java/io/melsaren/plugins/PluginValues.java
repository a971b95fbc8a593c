package io.melsaren.plugins;

import java.util.ArrayList;
import java.util.List;

/**
 * Argument checks shared by the plugins.
 */
final class PluginValues {

    private PluginValues() {}

    /**
     * Returns the value untrimmed. The message names the argument, e.g. "WebSocket URL is
     * required".
     */
    static String requireText(String value, String label) {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException(label + " is required");
        }
        return value;
    }

    /**
     * Null and blank entries are skipped, and the rest keep their order. A null array gives an
     * empty list.
     */
    static List<String> nonBlankList(String... values) {
        List<String> out = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                if (value != null && !value.isBlank()) {
                    out.add(value);
                }
            }
        }
        return List.copyOf(out);
    }
}
