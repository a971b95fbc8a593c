/*
 * Queues file picker requests built from chained calls. open, save and openDirectory each finish
 * the pending request and start a new one of type "open", "save" or "directory", while multiple
 * and onResult change the pending one. drainRequests finishes the last request and hands out every
 * queued one.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Capability("files")
public final class FileSystemAccessPlugin implements MelsarenPlugin {

    private final List<PickerRequest> requests = new ArrayList<>();
    private String pendingType;
    private String pendingSuggestedName;
    /**
     * Accept types gathered for the pending request; open and save add to it, and flush empties
     * it.
     */
    private final List<String> pendingAccept = new ArrayList<>();
    private boolean pendingMultiple;
    private String pendingHandler;

    @Override
    public String pluginName() {
        return "file-system-access";
    }

    public FileSystemAccessPlugin open(String... acceptMimeTypes) {
        // The flush runs before the new type is set, so open("image/png").open("text/plain")
        // yields two requests, each with its own single accept type.
        flush();
        pendingType = "open";
        pendingAccept.addAll(PluginValues.nonBlankList(acceptMimeTypes));
        return this;
    }

    public FileSystemAccessPlugin save(String suggestedName, String... acceptMimeTypes) {
        flush();
        pendingType = "save";
        pendingSuggestedName = PluginValues.requireText(suggestedName, "Suggested file name");
        pendingAccept.addAll(PluginValues.nonBlankList(acceptMimeTypes));
        return this;
    }

    public FileSystemAccessPlugin openDirectory() {
        flush();
        pendingType = "directory";
        return this;
    }

    public FileSystemAccessPlugin multiple(boolean enabled) {
        pendingMultiple = enabled;
        return this;
    }

    public FileSystemAccessPlugin onResult(String handlerName) {
        pendingHandler = PluginValues.requireText(handlerName, "File picker result handler");
        return this;
    }

    private void flush() {
        if (pendingType == null) {
            // Nothing is recorded before the first open, save or openDirectory, so a multiple flag
            // or handler set earlier stays pending and applies to that first request.
            return;
        }
        // List.copyOf snapshots the accept types because pendingAccept is cleared right after.
        requests.add(new PickerRequest(pendingType, pendingSuggestedName, List.copyOf(pendingAccept), pendingMultiple, pendingHandler));
        pendingType = null;
        pendingSuggestedName = null;
        pendingAccept.clear();
        pendingMultiple = false;
        pendingHandler = null;
    }

    public List<PickerRequest> drainRequests() {
        flush();
        List<PickerRequest> copy = new ArrayList<>(requests);
        requests.clear();
        return Collections.unmodifiableList(copy);
    }

    public record PickerRequest(String type, String suggestedName, List<String> acceptTypes, boolean multiple, String handler) {
    }
}
