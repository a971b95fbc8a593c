/*
 * Contract shared by all plugins here: each supplies its own name string.
 */
package io.melsaren.plugins;

public interface MelsarenPlugin { String pluginName(); }
