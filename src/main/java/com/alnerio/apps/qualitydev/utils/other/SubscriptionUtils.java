/*
 * Unsubscribes an RxJava subscription only when it is non-null and still active, so repeated or
 * null calls do nothing.
 */
package com.alnerio.apps.qualitydev.utils.other;

import rx.Subscription;

/**
 * 取消订阅
 */
public class SubscriptionUtils {

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
