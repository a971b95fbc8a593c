package io.melsaren.core;

/** Handles that plugins hand to the framework's composables. */
public final class Composables {

    private Composables() {}

    /** Queues a notification at one of the four levels. */
    public interface NotifyHandle {
        void success(String message);

        void error(String message);

        void warning(String message);

        void info(String message);
    }
}
