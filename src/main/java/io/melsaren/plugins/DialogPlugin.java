/*
 * Builds one pending DialogConfig at a time: each builder, such as alert, confirm, prompt or
 * custom, replaces whatever was pending, and drainPending hands the result out once. Every builder
 * goes through config, which turns null strings into "". Each builder also fixes the icon, the
 * labels and whether the dialog can be cancelled for its type.
 */
package io.melsaren.plugins;

import java.util.Optional;

/** `dialog/` — modal dialogs and alerts. */
public final class DialogPlugin implements MelsarenPlugin {
    public enum DialogType { ALERT, CONFIRM, PROMPT, INFO, SUCCESS, WARNING, ERROR, CUSTOM }

    /**
     * callback and slot are filled only by confirmation and custom; the other builders leave them
     * "".
     */
    public record DialogConfig(
        String title,
        String message,
        boolean cancellable,
        String confirmLabel,
        String cancelLabel,
        DialogType type,
        String defaultValue,
        String icon,
        String callback,
        String slot
    ) {
        /**
         * Picks CONFIRM when cancellable and ALERT otherwise, with an empty default value; for
         * example, cancellable true leads to icon "help" through the seven-argument form.
         */
        public DialogConfig(String title, String message, boolean cancellable,
                            String confirmLabel, String cancelLabel) {
            this(title, message, cancellable, confirmLabel, cancelLabel,
                cancellable ? DialogType.CONFIRM : DialogType.ALERT, "");
        }

        /**
         * Derives the icon from defaultIcon and leaves callback and slot empty; unlike config,
         * these constructors keep null strings as given.
         */
        public DialogConfig(String title, String message, boolean cancellable,
                            String confirmLabel, String cancelLabel,
                            DialogType type, String defaultValue) {
            this(title, message, cancellable, confirmLabel, cancelLabel,
                type, defaultValue, defaultIcon(type), "", "");
        }
    }

    /**
     * Null when nothing is waiting to be drained.
     */
    private DialogConfig pending;

    @Override public String pluginName() { return "dialog"; }

    public DialogPlugin alert(String message) {
        // The one-argument alert and confirm use an empty title, while info, success, warning and
        // error supply "Info", "Success", "Warning" or "Error" as the title.
        return alert("", message);
    }

    public DialogPlugin alert(String title, String message) {
        // Alerts are not cancellable, so the cancel label is "".
        this.pending = config(title, message, false, "OK", "", DialogType.ALERT, "", "info", "", "");
        return this;
    }

    public DialogPlugin info(String message) {
        return info("Info", message);
    }

    public DialogPlugin info(String title, String message) {
        this.pending = config(title, message, false, "OK", "", DialogType.INFO, "", "info", "", "");
        return this;
    }

    public DialogPlugin success(String message) {
        return success("Success", message);
    }

    public DialogPlugin success(String title, String message) {
        this.pending = config(title, message, false, "OK", "", DialogType.SUCCESS, "", "check_circle", "", "");
        return this;
    }

    public DialogPlugin warning(String message) {
        return warning("Warning", message);
    }

    public DialogPlugin warning(String title, String message) {
        this.pending = config(title, message, false, "OK", "", DialogType.WARNING, "", "warning", "", "");
        return this;
    }

    public DialogPlugin error(String message) {
        return error("Error", message);
    }

    public DialogPlugin error(String title, String message) {
        this.pending = config(title, message, false, "OK", "", DialogType.ERROR, "", "error", "", "");
        return this;
    }

    public DialogPlugin confirm(String message) {
        return confirm("", message);
    }

    public DialogPlugin prompt(String message) {
        return prompt("", message, "");
    }

    public DialogPlugin prompt(String title, String message) {
        return prompt(title, message, "");
    }

    public DialogPlugin prompt(String title, String message, String defaultValue) {
        // Prompts are cancellable with OK and Cancel, and carry defaultValue, with null becoming
        // "".
        this.pending = config(title, message, true, "OK", "Cancel", DialogType.PROMPT, defaultValue, "edit", "", "");
        return this;
    }

    public DialogPlugin confirm(String title, String message) {
        this.pending = config(title, message, true, "Confirm", "Cancel", DialogType.CONFIRM, "", "help", "", "");
        return this;
    }

    /**
     * Null labels become "" rather than falling back to Confirm and Cancel.
     */
    public DialogPlugin confirm(String title, String message, String ok, String cancel) {
        this.pending = config(title, message, true, ok, cancel, DialogType.CONFIRM, "", "help", "", "");
        return this;
    }

    /**
     * Same as the two-argument confirm, plus a callback name.
     */
    public DialogPlugin confirmation(String title, String message, String callback) {
        this.pending = config(title, message, true, "Confirm", "Cancel", DialogType.CONFIRM, "", "help", callback, "");
        return this;
    }

    /**
     * Custom dialogs carry a slot and a callback but no message or icon.
     */
    public DialogPlugin custom(String title, String slot, String callback) {
        this.pending = config(title, "", true, "OK", "Cancel", DialogType.CUSTOM, "", "", callback, slot);
        return this;
    }

    /**
     * Clearing pending makes a second drain return empty until another builder runs.
     */
    public Optional<DialogConfig> drainPending() {
        DialogConfig cfg = pending;
        pending = null;
        return Optional.ofNullable(cfg);
    }

    private static DialogConfig config(String title, String message, boolean cancellable,
                                       String confirmLabel, String cancelLabel,
                                       DialogType type, String defaultValue, String icon,
                                       String callback, String slot) {
        return new DialogConfig(
            nullToEmpty(title),
            nullToEmpty(message),
            cancellable,
            nullToEmpty(confirmLabel),
            nullToEmpty(cancelLabel),
            type,
            nullToEmpty(defaultValue),
            nullToEmpty(icon),
            nullToEmpty(callback),
            nullToEmpty(slot));
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * A null type is treated as ALERT, giving "info"; each icon matches the one the builders pass,
     * for example ERROR gives "error".
     */
    private static String defaultIcon(DialogType type) {
        return switch (type == null ? DialogType.ALERT : type) {
            case ALERT, INFO -> "info";
            case CONFIRM -> "help";
            case PROMPT -> "edit";
            case SUCCESS -> "check_circle";
            case WARNING -> "warning";
            case ERROR -> "error";
            case CUSTOM -> "";
        };
    }
}
