package com.melmetro.lib.net;

import rx.Subscriber;

/**
 * 类描述：请求的订阅者基类
 * <p>
 * Subclasses override onNext and onError and call super first. onError only logs the error; it
 * never rethrows.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }
}
