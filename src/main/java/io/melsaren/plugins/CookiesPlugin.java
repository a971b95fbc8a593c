/*
 * Keeps cookie names and values in memory, in order of first insertion; setting an existing name
 * replaces its value in place.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@Capability("storage")
public final class CookiesPlugin implements MelsarenPlugin {
    public record CookieOptions(int maxAgeSeconds, String path, boolean secure, boolean httpOnly, String sameSite) {}

    private static final CookieOptions DEFAULT_OPTIONS = new CookieOptions(-1, "/", false, false, "Lax");
    private final Map<String, String> cookies = new LinkedHashMap<>();

    @Override public String pluginName() { return "cookies"; }
    public void set(String name, String value) { cookies.put(name, value); }
    public void set(String name, String value, CookieOptions opts) { cookies.put(name, value); }
    public String get(String name) { return cookies.get(name); }
    /**
     * Returns def only when the name is absent; a name stored with a null value yields null.
     */
    public String get(String name, String def) { return cookies.getOrDefault(name, def); }
    public boolean has(String name) { return cookies.containsKey(name); }
    public void remove(String name) { cookies.remove(name); }
    /**
     * A read-only view, so it shows later set and remove calls.
     */
    public Map<String, String> all() { return Collections.unmodifiableMap(cookies); }
    public Map<String, String> getAll() { return all(); }
}
