package com.selderix.yunda_express.model;

/**
 * 扫描时间（ScanArrayModel.scanTime）。No caller reads any member of it.
 */
public class ScanArrayScanTimeModel {
}
