/*
 * Checks plugins that declare browser API work rather than perform it: IndexedDB schema and
 * operations, file pickers, drag and drop, workers, drawing surfaces, AI requests, performance
 * marks and device settings. Most calls queue a record, and settings such as callbacks or flags
 * attach either to the record created just before them or to the next one, depending on the
 * plugin, as the expected lists show. Rejected calls throw IllegalArgumentException and queue
 * nothing.
 */
package io.melsaren.plugins;

import io.melsaren.plugins.DragDropPlugin.Draggable;
import io.melsaren.plugins.DragDropPlugin.DropZone;
import io.melsaren.plugins.FileSystemAccessPlugin.PickerRequest;
import io.melsaren.plugins.GraphicsPlugin.Surface;
import io.melsaren.plugins.IndexedDbPlugin.Operation;
import io.melsaren.plugins.IndexedDbPlugin.Store;
import io.melsaren.plugins.OnDeviceAiPlugin.AiTask;
import io.melsaren.plugins.WebAiPlugin.AiRequest;
import io.melsaren.plugins.WorkerPlugin.WorkerSpec;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WebApiPluginsTest {

    private final PluginRegistry registry = PluginRegistry.defaults();

    @Test
    void indexedDbKeepsSchemaAndQueuesOperations() {
        IndexedDbPlugin db = registry.get(IndexedDbPlugin.class)
                .database("notes", 2).store("notes", "id").autoStore("log").store("notes", "uuid");
        // Version 0 is rejected and leaves the earlier name and version untouched.
        assertThrows(IllegalArgumentException.class, () -> db.database("other", 0));

        assertEquals(List.of("notes", 2), List.of(db.databaseName(), db.version()));
        assertEquals(List.of(new Store("notes", "uuid", false), new Store("log", null, true)), db.stores());
        // A null value is queued as an empty map, and delete carries its key in the third field.
        db.put("notes", Map.of("id", 1)).delete("notes", 1).clear("log").put("notes", null);
        assertEquals(List.of(
                new Operation("put", "notes", null, Map.of("id", 1)),
                new Operation("delete", "notes", 1, null),
                new Operation("clear", "log", null, null),
                new Operation("put", "notes", null, Map.of())), db.drainOperations());
    }

    @Test
    void filePickersAndDropZones() {
        FileSystemAccessPlugin files = registry.get(FileSystemAccessPlugin.class)
                .multiple(true).open("image/png", " ").onResult("onOpen")
                .save("notes.txt", "text/plain").openDirectory().onResult("onDirectory");
        assertEquals(List.of(
                new PickerRequest("open", null, List.of("image/png"), true, "onOpen"),
                new PickerRequest("save", "notes.txt", List.of("text/plain"), false, null),
                new PickerRequest("directory", null, List.of(), false, "onDirectory")), files.drainRequests());

        DragDropPlugin dragDrop = registry.get(DragDropPlugin.class)
                .draggable(".card").draggable(".row", "id").acceptFiles(true)
                .dropZone("#inbox", "onDrop").dropZone("#trash", "onTrash");
        assertEquals(List.of(new Draggable(".card", null), new Draggable(".row", "id")), dragDrop.drainDraggables());
        assertEquals(List.of(new DropZone("#inbox", "onDrop", true), new DropZone("#trash", "onTrash", false)),
                dragDrop.drainDropZones());
    }

    @Test
    void workersAndGraphicsQueueWhatIsDeclared() {
        WorkerPlugin workers = registry.get(WorkerPlugin.class)
                .spawn("/worker.js").onMessage("onWorker").shared("/shared.js").serviceWorker("/sw.js", null);
        // A blank script URL is rejected.
        assertThrows(IllegalArgumentException.class, () -> workers.spawn(" "));
        assertEquals(List.of(
                new WorkerSpec("dedicated", "/worker.js", null, "onWorker"),
                new WorkerSpec("shared", "/shared.js", null, null),
                new WorkerSpec("service", "/sw.js", null, null)), workers.drainWorkers());

        GraphicsPlugin graphics = registry.get(GraphicsPlugin.class)
                .canvas2d("#chart", "draw").webgl("#scene", null).webgpu("#compute", "gpu");
        assertEquals(List.of(new Surface("#chart", "2d", "draw"), new Surface("#scene", "webgl2", null),
                new Surface("#compute", "webgpu", "gpu")), graphics.drainSurfaces());
    }

    @Test
    void aiQueuesTasksAndRefusesBlankInput() {
        WebAiPlugin webAi = registry.get(WebAiPlugin.class).prompt("Hi", "onAnswer");
        // A blank text and a null callback are both rejected, and neither shows up in the drained
        // list.
        assertThrows(IllegalArgumentException.class, () -> webAi.summarize(" ", "onSummary"));
        assertThrows(IllegalArgumentException.class, () -> webAi.prompt("Hi", null));
        webAi.summarize("Long text", "onSummary");
        assertEquals(List.of(new AiRequest("prompt", "Hi", "onAnswer"), new AiRequest("summarize", "Long text", "onSummary")),
                webAi.drainRequests());

        OnDeviceAiPlugin onDevice = registry.get(OnDeviceAiPlugin.class);
        // A blank target language is rejected; only translate fills the third field of its task.
        assertThrows(IllegalArgumentException.class, () -> onDevice.translate("Hello", " ", "onText"));
        onDevice.generate("g", "onText").summarize("s", "onText").translate("t", "sv", "onText").embed("e", "onVector");
        assertEquals(List.of(
                new AiTask("generate", "g", null, "onText"),
                new AiTask("summarize", "s", null, "onText"),
                new AiTask("translate", "t", "sv", "onText"),
                new AiTask("embed", "e", null, "onVector")), onDevice.drainTasks());
    }

    @Test
    void performanceMeasuresFromAMark() throws InterruptedException {
        PerformancePlugin performance = registry.get(PerformancePlugin.class).mark("start");
        // markValue gives the mark's time on the same clock as now(), so the measure from "start"
        // after a 20 ms sleep must be at least 20 and no more than now() minus the mark.
        double start = performance.markValue("start");
        Thread.sleep(20);

        double measured = performance.measure("load", "start");
        assertTrue(measured >= 20 && measured <= performance.now() - start, String.valueOf(measured));
        // An unknown mark reads as -1.0.
        assertEquals(-1.0, performance.markValue("missing"));
    }

    @Test
    void deviceSettings() {
        // HIGH sets highAccuracy, and a null accuracy falls back to BALANCED, which clears it.
        GeolocationPlugin geolocation = registry.get(GeolocationPlugin.class).accuracy(GeolocationPlugin.Accuracy.HIGH);
        assertTrue(geolocation.highAccuracy());
        assertEquals(GeolocationPlugin.Accuracy.BALANCED, geolocation.accuracy(null).accuracy());
        assertFalse(geolocation.highAccuracy());

        ScreenOrientationPlugin orientation = registry.get(ScreenOrientationPlugin.class);
        // lockTo trims its value and turns null into "".
        assertEquals("landscape", orientation.lockTo("  landscape ").lockTo());
        assertEquals("", orientation.lockTo(null).lockTo());
    }
}
