package io.melsaren.plugins.nativebridge;

/** The host's answer to a permission check or request. */
public enum PermissionStatus {
  GRANTED,
  DENIED,
  PROMPT
}
