/*
 * Public data holder for one scale reading: type, stability, weights, dimensions, volume, display
 * format and the sending device's name and address.
 */
package com.drateria;

public class ScaleDevice {
    public int divce_type;
    public int stable;  // 0;unstable 1:stable
    public float scale_kg;
    public float sum_kg;
    public float real_cm;
    public float Long_cm;
    public float wide_cm;
    public float High_cm;
    public float volume_m3;
    public int display; //0 : 1234 1:12.34

    public String devicename;
    public String deviceaddr;
}
