package io.melsaren.plugins.nativebridge;

/** Biometric availability and prompt helper for native browser hosts. */
public final class Biometrics {

    private Biometrics() {}

    /** Asks the host whether biometric authentication is available. */
    public static NativePromise<BiometricAvailability> isAvailable() {
        // Sends the same "biometrics" commands as BiometricGate.
        return NativeBridge.call("biometrics.isAvailable", BiometricAvailability.class);
    }

    /** Shows the host biometric prompt using default prompt copy. */
    public static NativePromise<BiometricResult> authenticate() {
        return authenticate(BiometricPromptOptions.defaults());
    }

    /** Shows the host biometric prompt using caller-provided prompt copy. */
    public static NativePromise<BiometricResult> authenticate(BiometricPromptOptions options) {
        // A null options argument is treated as defaults().
        BiometricPromptOptions resolved = options == null ? BiometricPromptOptions.defaults() : options;
        return NativeBridge.call("biometrics.authenticate", NativeRequest.payload(resolved.payload()), BiometricResult.class);
    }
}
