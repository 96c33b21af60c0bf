package app.core;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicReference;

public final class EventBus {
    /**
     * One static stream behind every observe and post call, so all callers and instances share it.
     */
    public static final PublishSubject<Object> subject = PublishSubject.create();

    public static final EventBus instance = new EventBus();

    /** The same bus under the other names its callers use. */
    public static final EventBus INSTANCE = instance;
    public static final EventBus Companion = instance;
    public static final EventBus bus = instance;

    /**
     * 이벤트 기반의 데이터 글로벌 스트림에 구독
     * @param eventType 구독할 이벤트 타입 클래스
     * @param <T> 구독할 이벤트 타입
     * @return 구독할 이벤트 타입 클래스를 타입으로 가지는 Observable (넘어온 이벤트를 해당 타입으로 파싱)
     */
    public final <T> Observable<T> observe(Class<T> eventType) {
        // Each call builds a new chain over the same static subject.
        PublishSubject<Object> publisher = EventBus.subject;
        // Shared stream, filtered to instances of eventType and cast to it
        Observable<Object> shared = publisher.share();
        Observable<T> mapped = shared.ofType(eventType);
        return mapped;
    }

    /**
     * 글로벌 이벤트 스트림에 이벤트 발행
     * @param event 발행할 런타임 시점의 이벤트 객체
     */
    public final void post(Object event) {
        // Any object may be posted; which observers get it depends on the eventType each passed to
        // observe.
        EventBus.subject.onNext(event);
    }

    /** Posts event on the bus; the same as instance.post. */
    public static void publish(Object event) {
        instance.post(event);
    }

    /** The bus's events of eventType; the same as instance.observe. */
    public static <T> Observable<T> listen(Class<T> eventType) {
        return instance.observe(eventType);
    }
}
