package io.melsaren.plugins.nativebridge;

/** Permissions that catalog plugins need from the device. */
public enum Permission {
  NETWORK,
  CLIPBOARD,
  LOCATION,
  BACKGROUND_LOCATION,
  CAMERA,
  PHOTO_LIBRARY,
  FILESYSTEM,
  NOTIFICATIONS,
  NFC,
  BIOMETRICS,
  VIBRATION,
  MICROPHONE,
  BLUETOOTH,
  SMS,
  CONTACTS,
  CALENDAR,
  SYSTEM_SETTINGS,
  PHONE,
  CALL,
  CALL_LOG,
  LAUNCHER,
  NOTIFICATION_LISTENER
}
