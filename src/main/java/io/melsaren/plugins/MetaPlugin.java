/*
 * Collects a page title, a description and extra head tags, then renders them as one HTML string.
 * Each added tag is an attribute map in insertion order appended to a list, so repeated calls add
 * duplicates rather than replacing. renderTags writes the title, then the description, then the
 * tags in the order added, escaping every text and attribute.
 */
package io.melsaren.plugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MetaPlugin implements MelsarenPlugin {
    private String title = "";
    private String description = "";
    private final List<Map<String, String>> metaTags = new ArrayList<>();

    @Override public String pluginName() { return "meta"; }

    public MetaPlugin title(String t) { title = t; return this; }
    public MetaPlugin description(String d) { description = d; return this; }
    public MetaPlugin ogTitle(String t) { return rawMeta("property", "og:title", t); }
    public MetaPlugin ogDescription(String d) { return rawMeta("property", "og:description", d); }
    public MetaPlugin ogImage(String url) { return rawMeta("property", "og:image", url); }
    public MetaPlugin og(String property, String content) {
        // Adds the og: prefix only when it is missing, so "image" and "og:image" both give
        // og:image; a null property stays null.
        String name = property == null || property.startsWith("og:") ? property : "og:" + property;
        return rawMeta("property", name, content);
    }
    public MetaPlugin canonical(String url) {
        // Canonical entries are stored under rel and href keys, which renderTags recognises to
        // emit a link element instead of a meta element.
        Map<String, String> m = new LinkedHashMap<>(); m.put("rel", "canonical"); m.put("href", url);
        metaTags.add(Collections.unmodifiableMap(m)); return this;
    }
    public MetaPlugin rawMeta(String nameAttr, String name, String content) {
        // nameAttr picks the attribute, such as property or name; a null name or content is kept
        // as given and rendered as an empty value.
        Map<String, String> m = new LinkedHashMap<>(); m.put(nameAttr, name); m.put("content", content);
        metaTags.add(Collections.unmodifiableMap(m)); return this;
    }

    public String title() { return title; }
    public String description() { return description; }
    public List<Map<String, String>> metaTags() { return Collections.unmodifiableList(metaTags); }

    /** Render plain HTML head tags. */
    public String renderTags() {
        StringBuilder html = new StringBuilder();
        // A null or blank title or description is left out entirely.
        if (title != null && !title.isBlank()) html.append("<title>").append(escapeHtml(title)).append("</title>");
        if (description != null && !description.isBlank()) html.append("<meta name=\"description\" content=\"").append(escapeAttr(description)).append("\">");
        for (Map<String, String> tag : metaTags) {
            // A canonical entry becomes a link tag; its href is escaped, and a null href prints as
            // empty.
            if ("canonical".equals(tag.get("rel"))) {
                html.append("<link rel=\"canonical\" href=\"").append(escapeAttr(tag.get("href"))).append("\">");
                continue;
            }
            html.append("<meta");
            tag.forEach((name, value) -> html.append(' ').append(escapeAttr(name)).append("=\"")
                    .append(escapeAttr(value)).append('"'));
            html.append('>');
        }
        return html.toString();
    }

    private static String escapeHtml(String value) {
        if (value == null) return "";
        // The ampersand is replaced first so the entities added by the later replacements are not
        // escaped again; "a<b & c" becomes "a&lt;b &amp; c".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
    /**
     * Builds on escapeHtml and also escapes both quote kinds, so a quote inside a value does not
     * end the surrounding double-quoted attribute.
     */
    private static String escapeAttr(String value) { return escapeHtml(value).replace("\"", "&quot;").replace("'", "&#39;"); }
}
