/*
 * Declares a printing-capability plugin whose only behavior is reporting the name printer.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("printing")
public final class PrinterPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "printer";
    }
}
