package event;

/** Posted when the Bluetooth check needs BLUETOOTH_SCAN first. */
public class ScanPermissionEvent {
}
