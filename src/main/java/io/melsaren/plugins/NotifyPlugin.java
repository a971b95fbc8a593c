/*
 * Queues notification requests as records for a consumer to collect later; nothing is displayed
 * here. The four level methods fix the timeout, and every request gets bottom-right as its
 * position.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;
import io.melsaren.core.Composables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Capability("notifications")
public final class NotifyPlugin implements MelsarenPlugin, Composables.NotifyHandle {
    public enum Level { SUCCESS, ERROR, WARNING, INFO }

    public record NotifyOptions(String message, Level level, int timeout, String position) { }

    private final List<NotifyOptions> pending = new ArrayList<>();

    @Override public String pluginName() { return "notify"; }

    /**
     * Timeouts in milliseconds: success and info 3000, warning 4000, error 5000; notify() takes
     * any level and timeout.
     */
    public void success(String message) { queue(message, Level.SUCCESS, 3000); }
    public void error(String message) { queue(message, Level.ERROR, 5000); }
    public void warning(String message) { queue(message, Level.WARNING, 4000); }
    public void info(String message) { queue(message, Level.INFO, 3000); }

    public void notify(String message, Level lvl, int timeoutMs) { queue(message, lvl, timeoutMs); }

    private void queue(String msg, Level lvl, int ms) {
        pending.add(new NotifyOptions(msg, lvl, ms, "bottom-right"));
    }

    /**
     * Copies and then clears, so a second drain with nothing queued in between returns an empty
     * list.
     */
    public List<NotifyOptions> drainPending() {
        List<NotifyOptions> copy = new ArrayList<>(pending);
        pending.clear();
        return Collections.unmodifiableList(copy);
    }
}
