package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Dedicated, shared, and service worker script handles with message handlers. */
@Capability("background")
public final class WorkerPlugin implements MelsarenPlugin {

    /** Worker script handle and message routing contract. */
    public record WorkerSpec(String kind, String scriptUrl, String scope, String handler) {}

    /**
     * Completed specs in declaration order. The pending fields below describe at most one worker
     * that is still being built.
     */
    private final List<WorkerSpec> workers = new ArrayList<>();
    private String pendingKind;
    private String pendingScript;
    private String pendingScope;
    private String pendingHandler;

    @Override
    public String pluginName() {
        return "worker";
    }

    /** Starts a dedicated worker builder; scripts are kept as opaque worker script URLs. */
    public WorkerPlugin spawn(String scriptUrl) {
        // Flushing first commits the previous worker, so each spawn, shared or serviceWorker call
        // starts a fresh spec.
        flush();
        this.pendingKind = "dedicated";
        this.pendingScript = PluginValues.requireText(scriptUrl, "Worker script URL");
        return this;
    }

    /** Starts a shared worker builder for the given script URL. */
    public WorkerPlugin shared(String scriptUrl) {
        flush();
        this.pendingKind = "shared";
        this.pendingScript = PluginValues.requireText(scriptUrl, "Worker script URL");
        return this;
    }

    /** Starts a service worker builder; scope is kept as given. */
    public WorkerPlugin serviceWorker(String scriptUrl, String scope) {
        flush();
        this.pendingKind = "service";
        this.pendingScript = PluginValues.requireText(scriptUrl, "Service worker script URL");
        // Scope is not validated; a null scope stays null in the spec.
        this.pendingScope = scope;
        return this;
    }

    /** Sets a message-handler name for the pending worker builder. */
    public WorkerPlugin onMessage(String handlerName) {
        // Later calls before the next flush replace the earlier name.
        this.pendingHandler = PluginValues.requireText(handlerName, "Worker message handler");
        return this;
    }

    private void flush() {
        // With no pending script, nothing is recorded.
        if (pendingScript == null) {
            return;
        }
        workers.add(new WorkerSpec(pendingKind, pendingScript, pendingScope, pendingHandler));
        pendingKind = null;
        pendingScript = null;
        pendingScope = null;
        pendingHandler = null;
    }

    /** Drains declared worker specs. */
    public List<WorkerSpec> drainWorkers() {
        // Flush first so a worker still being built is included.
        flush();
        // Copy, then clear: the returned list is a snapshot, and the next drain starts empty.
        List<WorkerSpec> copy = new ArrayList<>(workers);
        workers.clear();
        return Collections.unmodifiableList(copy);
    }
}
