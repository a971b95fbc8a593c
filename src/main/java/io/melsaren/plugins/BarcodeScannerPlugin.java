/*
 * A stateless plugin named "barcode-scanner", tagged with the "scanner" capability.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("scanner")
public final class BarcodeScannerPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "barcode-scanner";
    }
}
