/*
 * Robolectric tests that parse a JSON envelope with Gson into JsonEntity<String>, push it through
 * the APiUtil.handleResult transformer, and inspect what a TestSubscriber received.
 */
package com.melmetro.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetro.lib.base.JsonEntity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * handleResult: code 200 emits data (also null data), any other code fails with ApiException.
 */
@RunWith(RobolectricTestRunner.class)
public class APiUtilTest {

    @SuppressWarnings("unchecked")
    private static TestSubscriber<String> run(String json) {
        // The TypeToken keeps the generic type, so "data" is read as a String rather than a raw
        // map.
        JsonEntity<String> entity = new Gson().fromJson(json, new TypeToken<JsonEntity<String>>() {
        }.getType());
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        Observable<String> result = Observable.just(entity).compose(APiUtil.<String>handleResult());
        // Each test asserts right after run returns, so it relies on the events having arrived by
        // then.
        result.subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void successEmitsData() {
        TestSubscriber<String> subscriber = run("{\"code\":200,\"msg\":\"ok\",\"data\":\"hello\"}");
        subscriber.assertValue("hello");
        subscriber.assertCompleted();
    }

    @Test
    public void failureCodeBecomesApiException() {
        // A code other than 200 must fail with no value emitted; here the envelope's msg becomes
        // the exception's error text.
        TestSubscriber<String> subscriber = run("{\"code\":1,\"msg\":\"没有内容\",\"data\":null}");
        subscriber.assertNoValues();
        assertEquals(1, subscriber.getOnErrorEvents().size());
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof ApiException);
        ApiException e = (ApiException) subscriber.getOnErrorEvents().get(0);
        // The code is carried over from the envelope into the exception.
        assertEquals(1, e.getResultCode());
        assertEquals("没有内容", e.getErrorMsg());
    }

    @Test
    public void nullPayloadStillSignalsSuccess() {
        // With no "data" field, data is null. Success must still emit that null once and then
        // complete.
        TestSubscriber<String> subscriber = run("{\"code\":200,\"msg\":\"ok\"}");
        subscriber.assertReceivedOnNext(Collections.<String>singletonList(null));
        subscriber.assertCompleted();
    }
}
