/*
 * Stand-in for the Bluetooth CPCL printer vendor's SDK class com.qr.printer.QRSDK, which can't be
 * had. It is on the compile and test class path as the printer's SDK jar would be, and is not
 * built into the app. No vendor printer model or authentication code is known here: no model is
 * recognised, and the challenge is eight zero bytes.
 */
package com.qr.printer;

public class QRSDK {

    public static boolean CheckPrinter(String printerName) {
        return false;
    }

    /** The first four values are sent to the printer, the last four are its expected answer. */
    public static int[] CheckValidPrinter(int seed) {
        return new int[8];
    }
}
