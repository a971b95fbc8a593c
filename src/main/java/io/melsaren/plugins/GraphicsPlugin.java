/*
 * Queues drawing surfaces and keeps two capability flags. Each surface method appends a Surface
 * with its context string, and drainSurfaces hands out the queue and empties it.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Capability("graphics")
public final class GraphicsPlugin implements MelsarenPlugin {

    private final List<Surface> surfaces = new ArrayList<>();
    /**
     * By default WebGL is on and WebGPU is off until setCapabilities changes them; the surface
     * methods never consult these flags.
     */
    private boolean webglAvailable = true;
    private boolean webgpuAvailable;

    @Override
    public String pluginName() {
        return "graphics";
    }

    public GraphicsPlugin canvas2d(String selector, String handler) {
        surfaces.add(new Surface(selector, "2d", handler));
        return this;
    }

    public GraphicsPlugin webgl(String selector, String handler) {
        // The context string recorded here is "webgl2".
        surfaces.add(new Surface(selector, "webgl2", handler));
        return this;
    }

    public GraphicsPlugin webgpu(String selector, String handler) {
        surfaces.add(new Surface(selector, "webgpu", handler));
        return this;
    }

    public boolean isWebgpuAvailable() {
        return webgpuAvailable;
    }

    public boolean isWebglAvailable() {
        return webglAvailable;
    }

    public GraphicsPlugin setCapabilities(boolean webgl, boolean webgpu) {
        this.webglAvailable = webgl;
        this.webgpuAvailable = webgpu;
        return this;
    }

    /**
     * Returns an unmodifiable snapshot and empties the queue, so each surface is handed out once.
     */
    public List<Surface> drainSurfaces() {
        List<Surface> copy = new ArrayList<>(surfaces);
        surfaces.clear();
        return Collections.unmodifiableList(copy);
    }

    public record Surface(String selector, String context, String handler) {
    }
}
