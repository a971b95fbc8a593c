package io.melsaren.plugins.nativebridge;

/**
 * Biometric availability details reported by the host platform.
 *
 * @param available whether biometric authentication can be attempted
 * @param hardware  whether biometric hardware is present
 * @param enrolled  whether the user has enrolled biometric credentials
 * @param secure    whether the device is secure enough for biometric use
 * @param reason    host-provided explanation when unavailable
 */
public record BiometricAvailability(boolean available, boolean hardware, boolean enrolled, boolean secure, String reason) {

    /** Creates availability details with null reasons normalised to empty text. */
    public BiometricAvailability {
        // A null reason becomes "", so callers can show or compare it without null checks.
        reason = reason == null ? "" : reason;
    }
}
