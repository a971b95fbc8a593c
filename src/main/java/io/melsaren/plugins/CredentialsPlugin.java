/*
 * Registers the "credentials" plugin under the identity capability, with no other behavior.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("identity")
public final class CredentialsPlugin implements MelsarenPlugin {
    @Override public String pluginName() { return "credentials"; }
}
