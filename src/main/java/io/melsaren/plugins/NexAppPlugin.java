/*
 * Holds app settings as strings: a slug, an optional brand theme, two accent colors and a model
 * id, each with a default except the theme. Every setter passes its input through
 * PluginValues.requireText before storing it and returns this for chaining.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("ui")
public final class NexAppPlugin implements MelsarenPlugin {
    private String slug = "app";
    private String brandTheme;
    private String accent = "#8b5cf6";
    private String accent2 = "#14b8a6";
    private String model = "Xenova/Qwen1.5-0.5B-Chat";

    @Override public String pluginName() { return "nex-app"; }

    public NexAppPlugin slug(String slug) { this.slug = PluginValues.requireText(slug, "Nex app slug"); return this; }
    public String slug() { return slug; }
    public NexAppPlugin brandTheme(String theme) { this.brandTheme = PluginValues.requireText(theme, "Nex app brand theme"); return this; }
    /**
     * With no theme set, the slug stands in, so after slug("shop") the theme reads shop.
     */
    public String brandTheme() { return brandTheme == null ? slug : brandTheme; }
    public NexAppPlugin accents(String accent, String accent2) {
        this.accent = PluginValues.requireText(accent, "Nex app accent");
        this.accent2 = PluginValues.requireText(accent2, "Nex app accent 2");
        return this;
    }
    public String accent() { return accent; }
    public String accent2() { return accent2; }
    public NexAppPlugin model(String modelId) { this.model = PluginValues.requireText(modelId, "Nex app model id"); return this; }
    public String model() { return model; }
}
