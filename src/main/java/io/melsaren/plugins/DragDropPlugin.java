/*
 * Collects drag sources and drop targets from chained calls and hands them out in batches.
 * draggable and dropZone append records to two lists, and acceptFiles sets a one-shot flag that
 * the next dropZone uses up. The drain methods return what has built up and empty the lists, so
 * each record is handed out once.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Capability("system")
public final class DragDropPlugin implements MelsarenPlugin {

    private final List<Draggable> draggables = new ArrayList<>();
    private final List<DropZone> dropZones = new ArrayList<>();
    /**
     * Set by acceptFiles and read only by the next dropZone; it goes back to false once that zone
     * is built.
     */
    private boolean pendingAcceptFiles;

    @Override
    public String pluginName() {
        return "drag-drop";
    }

    public DragDropPlugin draggable(String selector) {
        return draggable(selector, null);
    }

    public DragDropPlugin draggable(String selector, String dataKey) {
        draggables.add(new Draggable(PluginValues.requireText(selector, "Draggable selector"), dataKey));
        return this;
    }

    public DragDropPlugin dropZone(String selector, String handler) {
        dropZones.add(new DropZone(PluginValues.requireText(selector, "Drop zone selector"),
                PluginValues.requireText(handler, "Drop zone handler"), pendingAcceptFiles));
        // The reset limits acceptFiles(true) to one zone:
        // acceptFiles(true).dropZone("#a","h").dropZone("#b","h") gives true for #a and false for
        // #b.
        pendingAcceptFiles = false;
        return this;
    }

    public DragDropPlugin acceptFiles(boolean enabled) {
        pendingAcceptFiles = enabled;
        return this;
    }

    public List<Draggable> drainDraggables() {
        // The caller gets an unmodifiable snapshot and the live list is emptied, so a second drain
        // with nothing added returns an empty list.
        List<Draggable> copy = new ArrayList<>(draggables);
        draggables.clear();
        return Collections.unmodifiableList(copy);
    }

    public List<DropZone> drainDropZones() {
        List<DropZone> copy = new ArrayList<>(dropZones);
        dropZones.clear();
        return Collections.unmodifiableList(copy);
    }

    public record Draggable(String selector, String dataKey) {
    }

    public record DropZone(String selector, String handler, boolean acceptFiles) {
    }
}
