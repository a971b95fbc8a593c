/*
 * Immutable record of what one plugin offers on one platform, built directly or through the
 * supported and unsupported factories.
 */
package io.melsaren.plugins.nativebridge;

import java.util.Set;

public record PluginCapability(
    String plugin,
    String platform,
    boolean supported,
    Set<String> actions,
    Set<Permission> permissions,
    String reason) {

  /**
   * Nulls become empty strings or empty sets. Set.copyOf keeps later changes to the caller's sets
   * from showing here, and it throws on a null element.
   */
  public PluginCapability {
    plugin = plugin == null ? "" : plugin;
    platform = platform == null ? "" : platform;
    actions = actions == null ? Set.of() : Set.copyOf(actions);
    permissions = permissions == null ? Set.of() : Set.copyOf(permissions);
    reason = reason == null ? "" : reason;
  }

  /**
   * Unsupported entries carry only a reason, with no actions or permissions.
   */
  public static PluginCapability unsupported(String plugin, String platform, String reason) {
    return new PluginCapability(plugin, platform, false, Set.of(), Set.of(), reason);
  }

  public static PluginCapability supported(
      String plugin, String platform, Set<String> actions, Set<Permission> permissions) {
    return new PluginCapability(plugin, platform, true, actions, permissions, "");
  }
}
