package io.melsaren.plugins.nativebridge;

/**
 * High-level device metadata reported by the host.
 *
 * @param platform      platform name reported by the host
 * @param model         device model or browser-reported identity
 * @param osVersion     operating-system or user-agent version label
 * @param physicalDevice whether the host believes it is running on physical hardware
 */
public record DeviceInfo(String platform, String model, String osVersion, boolean physicalDevice) {}
