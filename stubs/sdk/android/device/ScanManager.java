/*
 * Stand-in for the handheld vendor's scanner SDK class android.device.ScanManager, which only the
 * terminal's system image provides. It is on the compile and test class path as the device would
 * provide it, and is not built into the app. It keeps the scanner's state; a scan itself reaches
 * the app as the scanner's broadcast android.intent.ACTION_DECODE_DATA (extra barcode_string).
 */
package android.device;

public class ScanManager {

    private static boolean opened;
    /** 0: decoded data is sent as a broadcast intent, 1: typed in as key events. */
    private static int outputMode = 1;

    public ScanManager() {
    }

    public boolean openScanner() {
        opened = true;
        return true;
    }

    public boolean getScannerState() {
        return opened;
    }

    public int getOutputMode() {
        return outputMode;
    }

    public boolean switchOutputMode(int mode) {
        outputMode = mode;
        return true;
    }
}
