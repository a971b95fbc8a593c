/*
 * Declares a plugin named networkInfo under the network capability, holding no state.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("network")
public final class NetworkInfoPlugin implements MelsarenPlugin {
    @Override public String pluginName() { return "networkInfo"; }
}
