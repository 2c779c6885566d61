package com.selderix.yunda_express.runner.entity;

import java.util.List;

/**
 * 抽重任务列表，results 中的 {data:[...]}。The list is returned as received and may be null.
 */
public class SnapCheckListEntity<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
