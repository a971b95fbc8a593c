/*
 * Holds a locale tag string, defaulting to en-US, and a map from message keys to text in insertion
 * order; the setters return this for chaining.
 */
package io.melsaren.plugins;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LangPlugin implements MelsarenPlugin {
    private String locale = "en-US";
    private final Map<String, String> messages = new LinkedHashMap<>();

    @Override public String pluginName() { return "lang"; }

    public LangPlugin locale(String locale) { this.locale = locale; return this; }
    public String locale() { return locale; }
    public LangPlugin message(String key, String value) { messages.put(key, value); return this; }
    /**
     * Returns null for an unknown key; no fallback text is applied.
     */
    public String message(String key) { return messages.get(key); }
    public Map<String, String> messages() { return Collections.unmodifiableMap(messages); }
}
