/*
 * Declares a scanner-capability plugin whose only behavior is reporting the name qr-scanner.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;

@Capability("scanner")
public final class QrScannerPlugin implements MelsarenPlugin {

    @Override
    public String pluginName() {
        return "qr-scanner";
    }
}
