package io.melsaren.plugins.nativebridge;

/**
 * Package/version metadata for the current host application.
 *
 * @param name        display name
 * @param packageName package or bundle identifier
 * @param version     marketing version label
 * @param build       native build identifier
 */
public record AppVersionInfo(String name, String packageName, String version, String build) {

    /** Creates version info with null values normalised to empty strings. */
    public AppVersionInfo {
        // Each null field becomes "", so callers can use the values without null checks.
        name = name == null ? "" : name;
        packageName = packageName == null ? "" : packageName;
        version = version == null ? "" : version;
        build = build == null ? "" : build;
    }
}
