/*
 * Keeps one plugin instance per concrete class in an insertion-ordered map. defaults() fills a new
 * registry with the built-in plugins, register adds or replaces entries by runtime class, get and
 * find look them up by that exact class, and all() exposes them in registration order. A lookup
 * matches only the exact key class. Asking for an interface or superclass finds nothing, even when
 * a subclass instance is registered. The map is plain, unsynchronized shared state, so registering
 * and reading from different threads needs outside coordination.
 */
package io.melsaren.plugins;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Plugin registry. Not a service loader — callers register plugins explicitly.
 */
public final class PluginRegistry {

    /**
     * The key is plugin.getClass(), so each concrete class holds at most one instance. Replacing
     * the value for an existing key keeps that key's original position in LinkedHashMap order.
     */
    private final Map<Class<? extends MelsarenPlugin>, MelsarenPlugin> registry = new LinkedHashMap<>();

    /** Registry holding all built-in plugins. */
    public static PluginRegistry defaults() {

        final PluginRegistry r = new PluginRegistry();

        // Both storage instances are held in locals so that the objects registered here are the
        // same ones handed to StoragePlugin below. The registry's LocalStorage and SessionStorage
        // entries and StoragePlugin's local() and session() therefore refer to the same objects.
        final LocalStorage localStorage = new LocalStorage();
        final SessionStorage sessionStorage = new SessionStorage();

        r.register(localStorage);
        r.register(sessionStorage);

        // The order of these calls becomes the iteration order of all(). No class appears twice in
        // this list, so none of these calls replaces an earlier entry.
        r.register(new NotifyPlugin());
        r.register(new DialogPlugin());
        r.register(new BrowserActionsPlugin());
        r.register(new AppLockPlugin());
        r.register(new AuthActionsPlugin());
        r.register(new BackendStatusPlugin());
        r.register(new RecordsActionsPlugin());
        r.register(new DomActionsPlugin());
        r.register(new LoadingPlugin());
        r.register(new CookiesPlugin());
        r.register(new DarkPlugin());
        r.register(new IconSetPlugin());
        r.register(new LangPlugin());
        r.register(new ThemePlugin());
        r.register(new ScreenPlugin());
        r.register(new PlatformPlugin());
        r.register(new WindowPlugin());
        r.register(new DeviceIdPlugin());
        r.register(new ClipboardPlugin());
        r.register(new MetaPlugin());
        r.register(new AddressbarColorPlugin());
        r.register(new EdgeToEdgePlugin());
        r.register(new AppFullscreenPlugin());
        r.register(new AppVisibilityPlugin());
        r.register(new BottomSheetPlugin());
        r.register(new LoadingBarPlugin());
        // StoragePlugin is created after both storages exist so it can wrap the exact registered
        // instances. Its no-arg constructor would build a separate pair instead.
        r.register(new StoragePlugin(localStorage, sessionStorage));
        r.register(new CryptoPlugin());
        r.register(new UrlPlugin());
        r.register(new IntlFormatPlugin());
        r.register(new PerformancePlugin());
        r.register(new HistoryPlugin());
        r.register(new LocationPlugin());
        r.register(new WebSocketPlugin());
        r.register(new EventSourcePlugin());
        r.register(new IndexedDbPlugin());
        r.register(new CacheStoragePlugin());
        r.register(new FileSystemAccessPlugin());
        r.register(new WorkerPlugin());
        r.register(new GraphicsPlugin());
        r.register(new DragDropPlugin());
        r.register(new WebAiPlugin());
        r.register(new AiTagsPlugin());
        r.register(new OnDeviceAiPlugin());
        r.register(new NexAppPlugin());
        r.register(new FilePreviewPlugin());
        r.register(new FileOpenerPlugin());
        r.register(new FileBlobPlugin());
        r.register(new BackupPlugin());
        r.register(new WaveSurferPlugin());
        r.register(new AppPlugin());
        r.register(new AndroidBackPlugin());
        r.register(new GeolocationPlugin());
        r.register(new GpsPlugin());
        r.register(new QrScannerPlugin());
        r.register(new BarcodeScannerPlugin());
        r.register(new VibrationPlugin());
        r.register(new WakeLockPlugin());
        r.register(new BadgePlugin());
        r.register(new WebSharePlugin());
        r.register(new NetworkInfoPlugin());
        r.register(new SensorsPlugin());
        r.register(new MediaSessionPlugin());
        r.register(new ScreenOrientationPlugin());
        r.register(new BroadcastChannelPlugin());
        r.register(new PaymentRequestPlugin());
        r.register(new CredentialsPlugin());
        r.register(new MediaDevicesPlugin());
        r.register(new ScreenCapturePlugin());
        r.register(new BackgroundSyncPlugin());
        r.register(new PrinterPlugin());

        return r;
    }

    /** Register a plugin (replaces an existing plugin with the same class). */
    public <T extends MelsarenPlugin> void register(T plugin) {
        // Null is rejected before getClass() is reached, which would otherwise throw a
        // NullPointerException.
        if (plugin == null) throw new IllegalArgumentException("Plugin is required");
        // The key comes from the runtime class, not from T. A plugin passed through a
        // MelsarenPlugin-typed variable is still filed under its concrete class, and a second
        // instance of the same class overwrites the first.
        registry.put(plugin.getClass(), plugin);
    }

    /** Resolve a plugin by its concrete type. */
    @SuppressWarnings("unchecked")
    public <T extends MelsarenPlugin> T get(Class<T> type) {
        if (type == null) throw new IllegalArgumentException("Plugin type is required");
        // This is an exact-key lookup, so passing a supertype of a registered plugin returns null
        // here.
        final MelsarenPlugin p = registry.get(type);
        // A missing plugin fails fast with IllegalStateException, whereas find returns an empty
        // Optional for the same case.
        if (p == null) throw new IllegalStateException("Plugin not registered: " + type.getName());
        // The unchecked cast holds because register stores each value under its own class, so
        // whatever sits under type is an instance of type.
        return (T) p;
    }

    /** Optional lookup. */
    @SuppressWarnings("unchecked")
    public <T extends MelsarenPlugin> Optional<T> find(Class<T> type) {
        // A null type yields empty instead of throwing, unlike get.
        if (type == null) return Optional.empty();
        return Optional.ofNullable((T) registry.get(type));
    }

    /** All currently registered plugins, in registration order. */
    public Collection<MelsarenPlugin> all() {
        // This is a read-only view over the live map values, not a snapshot. Later register calls
        // show through it, and registering while iterating the view can throw
        // ConcurrentModificationException.
        return Collections.unmodifiableCollection(registry.values());
    }
}
