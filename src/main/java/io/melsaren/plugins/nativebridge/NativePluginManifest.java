package io.melsaren.plugins.nativebridge;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One catalog entry: what a native plugin offers, where it runs and which permissions it needs.
 * platformFiles maps each native platform to the source files its host implementation lives in.
 */
public record NativePluginManifest(
    String name,
    String displayName,
    String version,
    String description,
    Set<String> platforms,
    Set<String> actions,
    Set<Permission> permissions,
    Map<String, List<String>> platformFiles,
    boolean privacySensitive) {

  public boolean supports(String platform) {
    return platforms.contains(platform);
  }
}
