/*
 * Checks the queued output of NotifyPlugin and DialogPlugin taken from the default registry. Each
 * notify call appends a NotifyOptions record with a per-level default timeout, while DialogPlugin
 * holds a single pending DialogConfig that each builder call overwrites. Draining hands out what
 * was queued and leaves nothing behind, so a second drain finds an empty result.
 */
package io.melsaren.plugins;

import io.melsaren.plugins.DialogPlugin.DialogConfig;
import io.melsaren.plugins.DialogPlugin.DialogType;
import io.melsaren.plugins.NotifyPlugin.Level;
import io.melsaren.plugins.NotifyPlugin.NotifyOptions;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FeedbackPluginsTest {

    private final PluginRegistry registry = PluginRegistry.defaults();

    @Test
    void notifyQueuesEachLevelWithItsTimeoutAndDrainsOnce() {
        NotifyPlugin notify = registry.get(NotifyPlugin.class);
        // The level defaults traced below: success and info wait 3000 ms, warning 4000 and error
        // 5000, all placed bottom-right; an explicit timeout such as 1500 replaces the default.
        notify.success("saved");
        notify.error("failed");
        notify.warning("careful");
        notify.info("fyi");
        notify.notify("custom", Level.INFO, 1500);

        assertEquals(List.of(
                new NotifyOptions("saved", Level.SUCCESS, 3000, "bottom-right"),
                new NotifyOptions("failed", Level.ERROR, 5000, "bottom-right"),
                new NotifyOptions("careful", Level.WARNING, 4000, "bottom-right"),
                new NotifyOptions("fyi", Level.INFO, 3000, "bottom-right"),
                new NotifyOptions("custom", Level.INFO, 1500, "bottom-right")), notify.drainPending());
        assertEquals(List.of(), notify.drainPending());
    }

    @Test
    void dialogBuildersSetTypeLabelsAndIcon() {
        DialogPlugin dialog = registry.get(DialogPlugin.class);

        // alert leaves the title empty and uses the "info" icon with a single OK button and no
        // cancel label.
        assertEquals(new DialogConfig("", "Hello", false, "OK", "", DialogType.ALERT, "", "info", "", ""),
                dialog.alert("Hello").drainPending().orElseThrow());
        assertTrue(dialog.drainPending().isEmpty());
        // Only the last builder call survives: the info and success dialogs are replaced by the
        // warning, whose null title becomes "".
        assertEquals(new DialogConfig("", "w", false, "OK", "", DialogType.WARNING, "", "warning", "", ""),
                dialog.info("i").success("s").warning(null, "w").drainPending().orElseThrow());
        assertEquals(new DialogConfig("Info", "i", false, "OK", "", DialogType.INFO, "", "info", "", ""),
                dialog.info("i").drainPending().orElseThrow());
        // The titled shortcuts fill in "Info", "Success" or "Error" as the title, and a null
        // message becomes "".
        assertEquals(new DialogConfig("Success", "", false, "OK", "", DialogType.SUCCESS, "", "check_circle", "", ""),
                dialog.success(null).drainPending().orElseThrow());
        assertEquals(new DialogConfig("Error", "e", false, "OK", "", DialogType.ERROR, "", "error", "", ""),
                dialog.error("e").drainPending().orElseThrow());
        // confirm with only a message adds a Cancel label, but the four-argument form below turns
        // its null cancel label into "".
        assertEquals(new DialogConfig("", "Delete?", true, "Confirm", "Cancel", DialogType.CONFIRM, "", "help", "", ""),
                dialog.confirm("Delete?").drainPending().orElseThrow());
        assertEquals(new DialogConfig("T", "M", true, "Yes", "", DialogType.CONFIRM, "", "help", "", ""),
                dialog.confirm("T", "M", "Yes", null).drainPending().orElseThrow());
        // confirmation puts its third argument in the ninth field, the same slot custom uses for
        // "onPick".
        assertEquals(new DialogConfig("T", "M", true, "Confirm", "Cancel", DialogType.CONFIRM, "", "help", "onDelete", ""),
                dialog.confirmation("T", "M", "onDelete").drainPending().orElseThrow());
        // prompt uses the "edit" icon and turns its null third argument into "".
        assertEquals(new DialogConfig("Name", "Yours?", true, "OK", "Cancel", DialogType.PROMPT, "", "edit", "", ""),
                dialog.prompt("Name", "Yours?", null).drainPending().orElseThrow());
        // custom carries no icon and keeps its second argument in the last field.
        assertEquals(new DialogConfig("Pick", "", true, "OK", "Cancel", DialogType.CUSTOM, "", "", "onPick", "color-slot"),
                dialog.custom("Pick", "color-slot", "onPick").drainPending().orElseThrow());
    }
}
