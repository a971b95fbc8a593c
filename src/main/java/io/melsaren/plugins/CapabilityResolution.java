package io.melsaren.plugins;

import io.melsaren.plugins.nativebridge.NativePluginManifest;
import io.melsaren.plugins.nativebridge.Permission;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What CapabilityResolver found for one requester. platform is null when none was given; plugins
 * maps each met capability id to the registered plugins tagged with it.
 */
public record CapabilityResolution(
        String requester,
        String platform,
        Map<String, List<MelsarenPlugin>> plugins,
        List<NativePluginManifest> manifests,
        Set<Permission> permissions) {
}
