/*
 * Records requests for on-device AI work as queued tasks and holds a model id, a backend name and
 * an availability flag. Each request method checks its text arguments through
 * PluginValues.requireText and appends an AiTask, and drainTasks hands the queue out once and
 * empties it. Availability and backend are set from outside and do not affect queuing.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Capability("ai")
public final class OnDeviceAiPlugin implements MelsarenPlugin {
    public static final String DEFAULT_MODEL = "Xenova/Qwen1.5-0.5B-Chat";

    /**
     * task is generate, summarize, translate or embed; option holds the target language for
     * translate and is null otherwise; handler is the text passed as the result handler.
     */
    public record AiTask(String task, String input, String option, String handler) {}

    private final List<AiTask> tasks = new ArrayList<>();
    private String model = DEFAULT_MODEL;
    private String backend = "none";
    private boolean available = false;

    @Override public String pluginName() { return "on-device-ai"; }

    public OnDeviceAiPlugin model(String modelId) { this.model = PluginValues.requireText(modelId, "On-device AI model id"); return this; }
    public String model() { return model; }
    public OnDeviceAiPlugin generate(String input, String handler) { tasks.add(new AiTask("generate", PluginValues.requireText(input, "AI generate input"), null, PluginValues.requireText(handler, "AI result handler"))); return this; }
    public OnDeviceAiPlugin summarize(String input, String handler) { tasks.add(new AiTask("summarize", PluginValues.requireText(input, "AI summarize input"), null, PluginValues.requireText(handler, "AI result handler"))); return this; }
    public OnDeviceAiPlugin translate(String input, String targetLang, String handler) {
        // Arguments are checked in the order input, target language, handler, and the task is
        // added only after all three checks have run.
        tasks.add(new AiTask("translate", PluginValues.requireText(input, "AI translate input"), PluginValues.requireText(targetLang, "AI translate target language"), PluginValues.requireText(handler, "AI result handler")));
        return this;
    }
    public OnDeviceAiPlugin embed(String input, String handler) { tasks.add(new AiTask("embed", PluginValues.requireText(input, "AI embed input"), null, PluginValues.requireText(handler, "AI result handler"))); return this; }
    public boolean isAvailable() { return available; }
    public OnDeviceAiPlugin setAvailable(boolean available) { this.available = available; return this; }
    public String backend() { return backend; }
    /**
     * Null or blank resets the name to none; any other name is trimmed, so " gpu " is stored as
     * gpu.
     */
    public OnDeviceAiPlugin setBackend(String backend) { this.backend = backend == null || backend.isBlank() ? "none" : backend.trim(); return this; }

    public List<AiTask> drainTasks() { List<AiTask> copy = new ArrayList<>(tasks); tasks.clear(); return Collections.unmodifiableList(copy); }
}
