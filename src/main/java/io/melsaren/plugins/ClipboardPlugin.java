/*
 * Holds at most one pending text to copy, set by copyText or copy and handed out once by
 * drainPendingCopy, which clears it; a second copy before draining replaces the first.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("system")
public final class ClipboardPlugin implements MelsarenPlugin {
    private String pendingCopy;

    @Override public String pluginName() { return "clipboard"; }

    public ClipboardPlugin copyText(String text) {
        pendingCopy = text;
        return this;
    }

    public ClipboardPlugin copy(String text) { return copyText(text); }
    public String drainPendingCopy() { String text = pendingCopy; pendingCopy = null; return text; }
    public String drainPending() { return drainPendingCopy(); }
}
