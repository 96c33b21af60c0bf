package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class EventBus {
    /**
     * One static stream behind every observe and post call, so all callers and instances share it.
     */
    public static final h.a.p.b<Object> subject = new h.a.p.b<>();

    public static final EventBus instance = new EventBus();

    /**
     * 이벤트 기반의 데이터 글로벌 스트림에 구독
     * @param eventType 구독할 이벤트 타입 클래스
     * @param <T> 구독할 이벤트 타입
     * @return 구독할 이벤트 타입 클래스를 타입으로 가지는 Observable (넘어온 이벤트를 해당 타입으로 파싱)
     */
    public final <T> h.a.b<T> observe(Class<T> eventType) {
        // Each call builds a new chain over the same static subject.
        h.a.p.b publisher = EventBus.subject;
        // Shared stream, filtered to instances of eventType and cast to it
        new AtomicReference<>();
        h.a.b shared = new h.a.l.e.a.n<>(new h.a.l.e.a.l(publisher));
        h.a.l.b.b.a(eventType, "clazz is null");
        h.a.b filtered = shared.i(new h.a.l.b.a.b<>(eventType));
        h.a.l.b.b.a(eventType, "clazz is null");
        h.a.l.b.a.a_2 castMapper = new h.a.l.b.a.a_2<>(eventType);
        h.a.l.b.b.a(castMapper, "mapper is null");
        h.a.l.e.a.i_2 mapped = new h.a.l.e.a.i_2<>(filtered, castMapper);
        return mapped;
    }

    /**
     * 글로벌 이벤트 스트림에 이벤트 발행
     * @param event 발행할 런타임 시점의 이벤트 객체
     */
    public final void post(Object event) {
        // Any object may be posted; which observers get it depends on the eventType each passed to
        // observe.
        EventBus.subject.e(event);
    }
}
