/*
 * Generic response wrapper whose results type T is chosen by each caller.
 */
package com.selderix.yunda_express.runner.entity;

public class SnapCheckListResultEnity<T> extends BaseJsonEntity {

    T results;

    public T getResults() {
        return results;
    }

    public void setResults(T results) {
        this.results = results;
    }
}
