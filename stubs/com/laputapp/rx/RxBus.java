package com.laputapp.rx;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Stand-in for the maker's event bus, whose library is not served: one process-wide processor;
 * send() posts an event to every current subscriber and toObservable() gives the events of one type.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    // Serialized so events may be sent from any thread.
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
