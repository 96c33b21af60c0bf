package app.core;

public final class CounterDecrementer<T> implements h.a.k.b {
    public final ProgressData owner;

    public CounterDecrementer(ProgressData owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object it) {
        h.a.p.a<Integer> counter = this.owner.counter;
        Integer current = counter.q();
        // An empty counter reads as 0, and nothing keeps the count from going below zero.
        if (current == null) {
            current = 0;
        }

        counter.e(current - 1);
    }
}
