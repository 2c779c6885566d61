/*
 * Holds a step's outcome as an int code: 1 for success, 0 for failure and -1 for a timeout.
 */
package com.selderix.yunda_express.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StepResult {
    public static final int STATUS_FAILURE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_TIMEOUT = -1;

    /**
     * Status has no members and is kept only in source, so the constructor still accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    protected @Status
    int status;


    public StepResult(@Status int status) {
        this.status = status;
    }

    public @Status
    int getStatus() {
        return status;
    }
}
