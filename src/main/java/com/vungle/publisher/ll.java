/*
 * On each get, builds a new lk.b_2, passes it with the stored injector to b.a.d.a and returns the
 * result.
 */
package com.vungle.publisher;

public final class ll implements b.a.c {

    public static b.a.c<lk.b_2> a(b.b_2<lk.b_2> injector) {
        return new ll(injector);
    }

    @Override
    public final Object get() {
        return (lk.b_2) b.a.d.a(b_4, new lk.b_2());
    }

    private final b.b_2<lk.b_2> b_4;

    private ll(b.b_2<lk.b_2> injector) {
        assert injector != null;
        b_4 = injector;
    }
}
