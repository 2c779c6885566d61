/*
 * Stand-in for the handheld vendor's device SDK class android.device.DeviceManager, which only the
 * terminal's system image provides. It is on the compile and test class path as the device would
 * provide it, and is not built into the app. The serial number is this machine's setting
 * "pda.sn" (default PDA0000000001); the clock and the keys are the device's own business, so
 * those calls only report success.
 */
package android.device;

public class DeviceManager {

    public DeviceManager() {
    }

    public String getDeviceId() {
        return System.getProperty("pda.sn", "PDA0000000001");
    }

    public boolean setCurrentTime(long timeMillis) {
        return true;
    }

    public boolean enableHomeKey(boolean enable) {
        return true;
    }

    public boolean enableStatusBar(boolean enable) {
        return true;
    }
}
