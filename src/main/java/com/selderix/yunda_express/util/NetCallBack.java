package com.selderix.yunda_express.util;

/**
 * 异步任务结果回调
 * @param <S> 成功数据
 * @param <F> 失败数据
 */
public interface NetCallBack<S, F> {
    void onSuccess(S s);

    void onFailed(F f);
}
