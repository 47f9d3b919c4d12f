/*
 * Pools ten objects of type i and two of type j, and turns queued i objects into j results. h()
 * lends one i at a time, and b(i) must hand that same object back before h() lends another.
 * Returned objects wait in a sorted set. g() drains the entries whose c field is at or below the
 * value last given to a(long), feeding each to the subclass through a(i), e() and f(). Used i
 * objects go back to the pool through c(i). Callers return j results with a(j), and c() clears the
 * queue and the held object.
 */
package com.google.android.exoplayer2.g.a;

import com.google.android.exoplayer2.g.e_2;
import com.google.android.exoplayer2.g.f;
import com.google.android.exoplayer2.g.i;
import com.google.android.exoplayer2.g.j;

import java.util.LinkedList;
import java.util.TreeSet;

abstract class b_2 implements f {
    /**
     * The i object currently lent out by h(); it stays non-null until b(i) queues it or c() takes
     * it back.
     */
    private i d;
    private final LinkedList<i> a;
    private final LinkedList<j> b;
    private final TreeSet<i> c;
    private long e;

    protected abstract void a(i inputBuffer);

    protected abstract boolean e();

    protected abstract e_2 f();

    public b_2() {
        this.a = new LinkedList();

        int index;
        // Ten i objects exist in total, so h() returns null once ten are queued or held.
        for (index = 0; index < 10; ++index) {
            this.a.add(new i());
        }

        this.b = new LinkedList();

        // Only two j objects exist, so g() returns null while both are out until a(j) gives them
        // back.
        for (index = 0; index < 2; ++index) {
            this.b.add(new c(this));
        }

        this.c = new TreeSet();
    }

    @Override
    public Object a() {
        return h();
    }

    public i h() {
        // Passes a_2.b whether nothing is currently lent, so h() twice without b(i) in between
        // breaks the one-at-a-time rule.
        com.google.android.exoplayer2.j.a_2.b(this.d == null);
        return this.a.isEmpty() ? null : (this.d = this.a.pollFirst());
    }

    @Override
    public void a(Object inputBuffer) {
        b((i) inputBuffer);
    }

    public void b(i inputBuffer) {
        com.google.android.exoplayer2.j.a_2.a(inputBuffer != null);
        // Only the object lent by the last h() may come back; any other instance fails this check.
        com.google.android.exoplayer2.j.a_2.a(inputBuffer == this.d);
        this.c.add(inputBuffer);
        this.d = null;
    }

    @Override
    public Object b() {
        return g();
    }

    public j g() {
        if (this.b.isEmpty()) {
            return null;
        } else {
            // Stops at the first entry whose c exceeds e; later entries stay queued for a later
            // call after a(long) raises e.
            while (!this.c.isEmpty() && this.c.first().c <= this.e) {
                i inputBuffer = this.c.pollFirst();
                j outputBuffer;
                // When c() is true, a j flagged with b(4) is returned without passing the input to
                // the subclass.
                if (inputBuffer.c()) {
                    outputBuffer = this.b.pollFirst();
                    outputBuffer.b(4);
                    c(inputBuffer);
                    return outputBuffer;
                }

                this.a(inputBuffer);
                if (this.e()) {
                    e_2 output = this.f();
                    // Even when e() reports a result, an input with m_() true produces no j, and
                    // the loop moves on.
                    if (!inputBuffer.m_()) {
                        outputBuffer = this.b.pollFirst();
                        outputBuffer.a(inputBuffer.c, output, 0L);
                        this.c(inputBuffer);
                        return outputBuffer;
                    }
                }

                // Inputs that yield no j are still recycled, so the pool does not run dry.
                this.c(inputBuffer);
            }

            return null;
        }
    }

    protected void a(j outputBuffer) {
        // Resets the j before pooling it, so the next g() starts from a cleared object.
        outputBuffer.a();
        this.b.add(outputBuffer);
    }

    @Override
    public void c() {
        // Zeroes e, so after c() nothing drains until a(long) is called again.
        this.e = 0L;

        while (!this.c.isEmpty()) {
            this.c(this.c.pollFirst());
        }

        // Reclaims a lent but unqueued i, so h() may be called again after c().
        if (this.d != null) {
            this.c(this.d);
            this.d = null;
        }

    }

    @Override
    public void a(long positionUs) {
        this.e = positionUs;
    }

    @Override
    public void d() {
    }

    private void c(i inputBuffer) {
        inputBuffer.a();
        this.a.add(inputBuffer);
    }
}
