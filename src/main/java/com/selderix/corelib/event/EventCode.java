/*
 * Hands out event codes by pre-incrementing a shared counter that starts at Integer.MIN_VALUE, so
 * System_Exit receives the first code.
 */
package com.selderix.corelib.event;

/**
 * 事件处理编码，如果要自定义编码，继承该类，并填写编码逻辑
 *
 */
public class EventCode {
    /**
     * 编码系列号，从小到大依次递增
     */
    protected static int CODE_INI = Integer.MIN_VALUE;
    /**
     * 系統默認結束編碼
     */
    public static int System_Exit;

    static {
        System_Exit = ++CODE_INI;
    }
}
