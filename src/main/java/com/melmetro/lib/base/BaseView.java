package com.melmetro.lib.base;

/**
 * 类描述：MVP 的 View 基础接口
 */
public interface BaseView {

    /**
     * 通用错误回调
     */
    void showError(Throwable e);
}
