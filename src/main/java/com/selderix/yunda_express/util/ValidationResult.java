/*
 * Pairs a pass/fail flag with an optional message in public fields that callers set and read
 * directly.
 */
package com.selderix.yunda_express.util;

/**
 * 输入校验结果
 */
public class ValidationResult {
    public boolean isSuccess;
    public String message;

    /**
     * Leaves isSuccess false and message null.
     */
    public ValidationResult() {
    }

    public ValidationResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ValidationResult(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }
}
