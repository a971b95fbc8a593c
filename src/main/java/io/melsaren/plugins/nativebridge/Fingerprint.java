package io.melsaren.plugins.nativebridge;

/** Fingerprint authentication helper backed by the same host prompt contract as biometrics. */
public final class Fingerprint {

    private Fingerprint() {}

    /** Asks the host whether fingerprint authentication is available. */
    public static NativePromise<BiometricAvailability> isAvailable() {
        return NativeBridge.call("fingerprint.isAvailable", BiometricAvailability.class);
    }

    /** Shows the host fingerprint prompt using default prompt copy. */
    public static NativePromise<BiometricResult> authenticate() {
        return authenticate(BiometricPromptOptions.defaults());
    }

    /** Shows the host fingerprint prompt using caller-provided prompt copy. */
    public static NativePromise<BiometricResult> authenticate(BiometricPromptOptions options) {
        // Null options use defaults(). The commands differ from biometrics, but the availability
        // and result types are the same.
        BiometricPromptOptions resolved = options == null ? BiometricPromptOptions.defaults() : options;
        return NativeBridge.call("fingerprint.authenticate", NativeRequest.payload(resolved.payload()), BiometricResult.class);
    }
}
