/*
 * Mirrors a URL split into browser-style parts and queues navigation requests for a later
 * consumer. from() parses a URL and overwrites every part, while assign, replace and reload only
 * add actions to a pending list that drainPending hands out once and empties.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Capability("system")
public final class LocationPlugin implements MelsarenPlugin {
    /**
     * type is assign, replace or reload; url is null for reload.
     */
    public record LocationAction(String type, String url) {}

    private String href = "";
    private String protocol = "";
    private String host = "";
    private String pathname = "/";
    private String search = "";
    private String hash = "";
    private final List<LocationAction> pending = new ArrayList<>();

    @Override public String pluginName() { return "location"; }

    public LocationPlugin from(String url) {
        String value = PluginValues.requireText(url, "Location URL");
        // URI.create throws IllegalArgumentException on a malformed URL before any field is
        // changed, so a failed parse leaves the previous parts intact.
        URI uri = URI.create(value);
        href = value;
        protocol = uri.getScheme() == null ? "" : uri.getScheme() + ":";
        host = uri.getHost() == null ? "" : uri.getHost();
        pathname = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        String query = uri.getRawQuery();
        search = query == null || query.isEmpty() ? "" : "?" + query;
        String fragment = uri.getRawFragment();
        hash = fragment == null || fragment.isEmpty() ? "" : "#" + fragment;
        return this;
    }

    public String href() { return href; }
    public String protocol() { return protocol; }
    public String host() { return host; }
    public String pathname() { return pathname; }
    public String search() { return search; }
    public String hash() { return hash; }

    public LocationPlugin assign(String url) { pending.add(new LocationAction("assign", PluginValues.requireText(url, "Location URL"))); return this; }
    public LocationPlugin replace(String url) { pending.add(new LocationAction("replace", PluginValues.requireText(url, "Location URL"))); return this; }
    public LocationPlugin reload() { pending.add(new LocationAction("reload", null)); return this; }

    /**
     * Copies and then clears, so each queued action is returned by exactly one drain.
     */
    public List<LocationAction> drainPending() { List<LocationAction> copy = new ArrayList<>(pending); pending.clear(); return Collections.unmodifiableList(copy); }
}
