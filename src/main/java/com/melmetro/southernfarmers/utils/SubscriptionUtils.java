/*
 * Unsubscribes an RxJava subscription only when it is non-null and still subscribed, so repeated
 * or null releases do nothing.
 */
package com.melmetro.southernfarmers.utils;

import rx.Subscription;

/**
 * 类描述：RxJava订阅工具
 */
public class SubscriptionUtils {

    /**
     * 取消订阅（为空或已取消时无影响）
     */
    public static void releaseSubscription(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
