/*
 * Carries an event code and its arguments to a runner, and brings back a success flag, returned
 * values and any exception. Equality and the hash use only the code and the arguments. Two events
 * built with equal arguments are therefore the same key, while results stay mutable and never
 * affect identity.
 */
package com.selderix.corelib.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 事件：一个事件编码及其参数，由Runner执行后带回执行结果和返回值
 */
public class Event {

    private final int eventCode;
    private final Object[] params;
    /**
     * Computed once: params may be mutable lists, and a running event is a key of EventManagerExt's map.
     */
    private final int hashCode;
    private final List<Object> returnParams = new ArrayList<>();
    private boolean success;
    private Exception failureException;

    public Event(int eventCode, Object... params) {
        this.eventCode = eventCode;
        // A null varargs array becomes an empty one, so getParamAtIndex and equals never see null
        // params.
        this.params = params == null ? new Object[0] : params;
        // Example: code 5 with no params gives 31*5 + Arrays.hashCode(empty array) = 155 + 1 =
        // 156.
        this.hashCode = 31 * eventCode + Arrays.hashCode(this.params);
    }

    public int getEventCode() {
        return eventCode;
    }

    /**
     * @return 第index个参数，超出范围时为null
     */
    public Object getParamAtIndex(int index) {
        return index >= 0 && index < params.length ? params[index] : null;
    }

    public void addReturnParam(Object param) {
        returnParams.add(param);
    }

    /**
     * @return 第index个返回值，超出范围时为null
     */
    public Object getReturnParamAtIndex(int index) {
        return index >= 0 && index < returnParams.size() ? returnParams.get(index) : null;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Exception getFailureException() {
        return failureException;
    }

    /**
     * Runner抛出的异常；尚无返回值时，其消息作为第0个返回值，供界面提示
     */
    public void setFailureException(Exception failureException) {
        this.failureException = failureException;
        // An exception with a null message still adds an entry, so index 0 then reads back null.
        if (returnParams.isEmpty() && failureException != null) {
            returnParams.add(failureException.getMessage());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        Event other = (Event) o;
        // Arrays.equals compares elements with equals one level deep; nested arrays are compared
        // by reference.
        return eventCode == other.eventCode && Arrays.equals(params, other.params);
    }

    @Override
    public int hashCode() {
        return hashCode;
    }
}
