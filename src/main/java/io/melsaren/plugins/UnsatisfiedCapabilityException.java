/*
 * A runtime exception that keeps an immutable copy of the unmet capability names. Its message
 * names the requester class, an optional platform and those capabilities, and suggests how to
 * satisfy them.
 */
package io.melsaren.plugins;

import java.util.List;

/**
 * Thrown when a requester asks for capabilities that no registered plugin or
 * matching native plugin can satisfy.
 */
public final class UnsatisfiedCapabilityException extends RuntimeException {

    /**
     * transient excludes the list from Java serialization, so a deserialized instance has null
     * here.
     */
    private final transient List<String> capabilities;

    public UnsatisfiedCapabilityException(Class<?> requester, List<String> capabilities, String platform) {
        super(message(requester, capabilities, platform));
        // message() runs first inside super. List.copyOf then takes an immutable snapshot and
        // throws NullPointerException for a null list or null elements.
        this.capabilities = List.copyOf(capabilities);
    }

    public List<String> capabilities() {
        return capabilities;
    }

    private static String message(Class<?> requester, List<String> capabilities, String platform) {
        // A null platform drops the clause entirely. Passing "web" adds " on platform 'web'"
        // before the colon.
        final String where = platform == null ? "" : " on platform '" + platform + "'";
        return requester.getName()
            + " requests unsatisfied capabilities"
            + where
            + ": "
            + capabilities
            + ". Register a plugin tagged with @Capability(...) or a matching native plugin, or mark the request optional.";
    }
}
