package com.melmetro.lib.base;

import android.content.Context;

import com.melmetro.lib.common.tool.RxManager;

/**
 * 类描述：MVP 的 Presenter 基类
 * <p>
 * The model comes only from {@link #getmModel()}, which subclasses implement by returning a new
 * model; attachV calls it once. mRxManager exists from construction on, so it may be used before
 * attachV and after clear().
 */
public abstract class BasePresenter<M, V> {
    //上下文
    protected Context mContext;
    protected M mModel;
    protected V mView;
    //请求与事件的管理
    public RxManager mRxManager = new RxManager();

    /**
     * Returns a new model on every call.
     */
    public abstract <T> T getmModel();

    public void attachV(Context context, V view) {
        this.mContext = context;
        this.mView = view;
        if (mModel == null) {
            mModel = getmModel();
        }
    }

    /**
     * Cancels the requests added to mRxManager. The event listeners registered with on() stay.
     */
    public void unsubscribe() {
        mRxManager.clearSubscriptions();
    }
}
