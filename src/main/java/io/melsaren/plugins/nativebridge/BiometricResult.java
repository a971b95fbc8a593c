package io.melsaren.plugins.nativebridge;

/**
 * Biometric prompt result.
 *
 * @param ok            whether the host reported success
 * @param authenticated whether authentication completed
 * @param reason        host-provided result or failure description
 */
public record BiometricResult(boolean ok, boolean authenticated, String reason) {

    /** Creates biometric result details with null reasons normalised to empty text. */
    public BiometricResult {
        reason = reason == null ? "" : reason;
    }

    /** Convenience check for either success flag. */
    public boolean verified() {
        // True when the host sets either flag, so a host that reports only one still counts as
        // verified.
        return ok || authenticated;
    }
}
