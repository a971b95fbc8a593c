/*
 * Declares a plugin named payment under the system capability, with no state of its own.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("system")
public final class PaymentRequestPlugin implements MelsarenPlugin {
    @Override public String pluginName() { return "payment"; }
}
