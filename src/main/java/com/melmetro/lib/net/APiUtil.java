package com.melmetro.lib.net;

import com.melmetro.lib.base.JsonEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 类描述：请求结果处理和线程切换
 */
public final class APiUtil {

    private APiUtil() {
    }

    /**
     * Unwraps a {@link JsonEntity}: on code 200 emits its data (also when data is null, which then
     * only signals success); on any other code fails with ApiException(code, msg); a null entity
     * fails with an ApiException as well. Other errors, such as network exceptions, pass through
     * unchanged.
     * <p>
     * The return type is raw so that both raw Observable&lt;JsonEntity&gt; and typed
     * Observable&lt;JsonEntity&lt;X&gt;&gt; receivers compile; inside it is a
     * Transformer&lt;JsonEntity&lt;T&gt;, T&gt;.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Observable.Transformer handleResult() {
        return new Observable.Transformer<JsonEntity<T>, T>() {
            @Override
            public Observable<T> call(Observable<JsonEntity<T>> upstream) {
                return upstream.flatMap(new Func1<JsonEntity<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(JsonEntity<T> entity) {
                        if (entity == null) {
                            return Observable.error(new ApiException(-1, "服务器没有返回数据"));
                        }
                        if (entity.isSuccess()) {
                            return Observable.just(entity.getData());
                        }
                        return Observable.error(new ApiException(entity.getCode(), entity.getMsg()));
                    }
                });
            }
        };
    }

    /**
     * 请求在 io 线程执行，结果回到主线程
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
