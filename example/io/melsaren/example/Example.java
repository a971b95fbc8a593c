package io.melsaren.example;

import io.melsaren.core.Capability;
import io.melsaren.plugins.CapabilityResolution;
import io.melsaren.plugins.CapabilityResolver;
import io.melsaren.plugins.DialogPlugin;
import io.melsaren.plugins.NotifyPlugin;
import io.melsaren.plugins.PluginRegistry;
import io.melsaren.plugins.UnsatisfiedCapabilityException;
import io.melsaren.plugins.nativebridge.Device;
import io.melsaren.plugins.nativebridge.DeviceInfo;
import io.melsaren.plugins.nativebridge.NativeBridge;
import io.melsaren.plugins.nativebridge.NativePluginManifest;
import io.melsaren.plugins.nativebridge.Plugins;
import io.melsaren.plugins.webview.AndroidWebViewHost;
import io.melsaren.plugins.webview.DesktopWebViewHost;
import io.melsaren.plugins.webview.IosWebViewHost;
import io.melsaren.stubs.DeviceStandIn;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sets the plugins going as an app would: the framework's part, then the device's part through
 * DeviceStandIn. Arguments: a platform (default android) and an output folder (default
 * target/hosts).
 */
public final class Example {

    /**
     * Two required requests and one optional one; if nothing meets payments, resolution drops it
     * instead of failing.
     */
    @Capability("storage")
    @Capability("camera")
    @Capability(value = "payments", optional = true)
    static final class Screen {
    }

    public static void main(String[] args) throws IOException {
        // A single argument sets only the platform, and the output folder stays target/hosts.
        String platform = args.length > 0 ? args[0] : "android";
        Path out = Path.of(args.length > 1 ? args[1] : "target/hosts");

        PluginRegistry registry = PluginRegistry.defaults();
        System.out.println("1. plugins: " + registry.all().size());

        try {
            // An unmet required request throws UnsatisfiedCapabilityException; the catch prints
            // its message and the run goes on to the later steps.
            CapabilityResolution resolution = new CapabilityResolver(registry).resolve(Screen.class, platform);
            System.out.println("2. manifests: " + resolution.manifests().stream().map(NativePluginManifest::name).toList()
                    + ", permissions: " + resolution.permissions());
        } catch (UnsatisfiedCapabilityException e) {
            System.out.println("2. " + e.getMessage());
        }

        NotifyPlugin notify = registry.get(NotifyPlugin.class);
        DialogPlugin dialog = registry.get(DialogPlugin.class);
        notify.success("Saved");
        dialog.confirm("Delete", "Delete this note?");
        // dialog.drainPending gives an Optional, so orElseThrow ends the run if the confirm above
        // left nothing pending.
        System.out.println("3. notify: " + notify.drainPending() + ", dialog: " + dialog.drainPending().orElseThrow());

        DeviceStandIn device = new DeviceStandIn(platform);
        NativeBridge.install(device);
        device.answer("device.info", new DeviceInfo(platform, "Stand-in", "14", false));
        System.out.println("4. device: " + Device.info().join() + ", camera: " + Plugins.capability("camera"));

        // Insertion order is kept, so files are written android first, then ios, then desktop,
        // each key prefixed with its platform folder.
        Map<String, String> files = new LinkedHashMap<>();
        AndroidWebViewHost.sources(new AndroidWebViewHost.Options("dev.melsaren.example", "index.html", null))
                .forEach((name, source) -> files.put("android/" + name, source));
        IosWebViewHost.sources(new IosWebViewHost.Options("Melsaren Example", "dev.melsaren.example", null, null))
                .forEach((name, source) -> files.put("ios/" + name, source));
        DesktopWebViewHost.electronSources(new DesktopWebViewHost.Options("Melsaren Example", null, null))
                .forEach((name, source) -> files.put("desktop/" + name, source));
        for (Map.Entry<String, String> file : files.entrySet()) {
            Path path = out.resolve(file.getKey());
            // createDirectories also makes any folders nested inside a source name and does
            // nothing for ones that exist; writeString overwrites an existing file.
            Files.createDirectories(path.getParent());
            Files.writeString(path, file.getValue());
            System.out.println("5. wrote " + path);
        }
    }
}
