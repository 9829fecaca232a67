package com.melmetro.lib.common.tool;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 类描述：请求订阅和事件总线的管理
 * <p>
 * Events go through one bus shared by the whole process: a post on any manager reaches the
 * handlers that any manager registered for the same name. Handlers run on the main thread and see
 * only events posted after they registered. clear() drops this manager's requests and handlers and
 * leaves the manager usable.
 */
public class RxManager {
    //进程内唯一的事件总线
    private static final Subject<Event, Event> BUS =
            new SerializedSubject<>(PublishSubject.<Event>create());

    //请求的订阅
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    //事件的订阅
    private final CompositeSubscription mEventSubscriptions = new CompositeSubscription();

    public RxManager() {
    }

    /**
     * 保存订阅，clear() 时取消
     */
    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /**
     * 注册事件
     */
    public void on(final String eventName, Action1<Object> action) {
        Subscription subscription = BUS
                .filter(new Func1<Event, Boolean>() {
                    @Override
                    public Boolean call(Event event) {
                        return event.name.equals(eventName);
                    }
                })
                .map(new Func1<Event, Object>() {
                    @Override
                    public Object call(Event event) {
                        return event.content;
                    }
                })
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        mEventSubscriptions.add(subscription);
    }

    /**
     * 发送事件
     */
    public void post(String tag, Object content) {
        BUS.onNext(new Event(tag, content));
    }

    /**
     * 取消请求的订阅，保留事件（BasePresenter.unsubscribe 用）
     */
    public void clearSubscriptions() {
        mSubscriptions.clear();
    }

    /**
     * 取消全部请求和本对象注册的事件
     */
    public void clear() {
        mSubscriptions.clear();
        mEventSubscriptions.clear();
    }

    private static class Event {
        final String name;
        final Object content;

        Event(String name, Object content) {
            this.name = name;
            this.content = content;
        }
    }
}
