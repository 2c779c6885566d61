package com.selderix.corelib.common;

/**
 * SharedPreferences BaseKey.
 */
public class BaseSharedPrefKey {

    //region Recycling
    /**
     * Log save period.
     */
    public static final String RecyclingLog_Period = "RecyclingLog_Period";
    //endregion

    //region ScanModule
    /**
     * Scanner scan mode.
     */
    public static final String ScanModule_ScanMode = "ScanModule_ScanMode";
    /**
     * Sweep gun output mode.
     */
    public static final String ScanModule_OutputMode = "ScanModule_OutputMode";
    /**
     * Whether the recovery after the restart.
     */
    public static final String ScanModule_IsRestored = "ScanModule_IsRestored";
    //endregion

}
