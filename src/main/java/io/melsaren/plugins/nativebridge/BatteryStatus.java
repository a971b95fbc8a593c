package io.melsaren.plugins.nativebridge;

import java.util.Map;

/**
 * Battery status captured from the host.
 *
 * @param available        whether a battery API is exposed by the host
 * @param level            battery level from 0.0 to 1.0
 * @param charging         whether the device is charging
 * @param chargingTime     seconds until charge is complete, or -1 when unknown
 * @param dischargingTime  seconds until discharge is complete, or -1 when unknown
 */
public record BatteryStatus(
        boolean available,
        double level,
        boolean charging,
        double chargingTime,
        double dischargingTime) {

    /** Convenience constructor that marks the status as available. */
    public BatteryStatus(double level, boolean charging, double chargingTime, double dischargingTime) {
        this(true, level, charging, chargingTime, dischargingTime);
    }

    /** Creates battery status with clamped levels and unknown time sentinels. */
    public BatteryStatus {
        // Math.min and Math.max pass NaN through, so NaN is zeroed before the clamp.
        if (Double.isNaN(level)) {
            level = 0;
        }
        // Clamps to 0..1; e.g. 1.2 becomes 1.0 and -0.5 becomes 0.
        level = Math.max(0, Math.min(1, level));
        // NaN times map to the -1 unknown sentinel. Other values, including negatives, are kept as
        // given.
        if (Double.isNaN(chargingTime)) {
            chargingTime = -1;
        }
        if (Double.isNaN(dischargingTime)) {
            dischargingTime = -1;
        }
    }

    /** Battery level as an integer percentage. */
    public int percentage() {
        // Rounded, not truncated: a level of 0.456 gives 46.
        return (int) Math.round(level * 100);
    }

    static BatteryStatus fromNative(NativeResponse<?> response) {
        // Null or error responses become an unavailable, zero-level status instead of throwing.
        if (response == null || response.error() != null) {
            return new BatteryStatus(false, 0, false, -1, -1);
        }
        Object result = response.result();
        if (result instanceof BatteryStatus status) {
            return status;
        }
        if (result instanceof Map<?, ?> map) {
            return fromMap(map);
        }
        return new BatteryStatus(false, 0, false, -1, -1);
    }

    static BatteryStatus fromMap(Map<?, ?> map) {
        // Each field accepts alternate key names. "available" defaults to true when both of its
        // keys are absent.
        return new BatteryStatus(
                bool(first(map, "available", "supported"), true),
                number(first(map, "level", "value"), 0),
                bool(first(map, "charging", "isCharging"), false),
                number(first(map, "chargingTime"), -1),
                number(first(map, "dischargingTime"), -1));
    }

    private static Object first(Map<?, ?> map, String... keys) {
        for (String key : keys) {
            // Uses containsKey, so the first listed key that exists wins even when it maps to
            // null, which then takes the fallback.
            if (map.containsKey(key)) {
                return map.get(key);
            }
        }
        return null;
    }

    private static boolean bool(Object value, boolean fallback) {
        if (value instanceof Boolean bool) {
            return bool;
        }
        if (value == null) {
            return fallback;
        }
        // Non-Boolean values go through parseBoolean, so only "true" in any letter case yields
        // true.
        return Boolean.parseBoolean(String.valueOf(value));
    }

    private static double number(Object value, double fallback) {
        if (value instanceof Number number) {
            return number.doubleValue();
        }
        if (value == null) {
            return fallback;
        }
        // Numeric text such as "0.75" is parsed; unparsable text takes the fallback.
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }
}
