/*
 * Holds a single keep-awake-on-load flag, false until set, with a fluent setter and a plain
 * getter, under the system capability and the name wakeLock.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("system")
public final class WakeLockPlugin implements MelsarenPlugin {

    private boolean keepAwakeOnLoad = false;

    @Override
    public String pluginName() {
        return "wakeLock";
    }

    public WakeLockPlugin keepAwakeOnLoad(boolean keepAwake) {
        this.keepAwakeOnLoad = keepAwake;
        return this;
    }

    public boolean keepAwakeOnLoad() {
        return keepAwakeOnLoad;
    }
}
