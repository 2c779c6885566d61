package com.selderix.yunda_express.model;

/**
 * 创建时间（ScanArrayModel.createdTime）。No caller reads any member of it.
 */
public class ScanArrayCreatedTimeModel {
}
