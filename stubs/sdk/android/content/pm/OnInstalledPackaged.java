/*
 * Stand-in for the hidden platform callback android.content.pm.OnInstalledPackaged that a
 * system-signed installer reports to. It is on the compile and test class path as the device
 * would provide it, and is not built into the app.
 */
package android.content.pm;

public interface OnInstalledPackaged {

    /** returnCode 1 means the package was installed. */
    void packageInstalled(String packageName, int returnCode);
}
