package b.d.c.j;

import b.d.c.e.h;

/**
 * Stateless factory shared through the single instance a.
 */
public final class b_2 implements h {
    public static final b_2 a = new b_2();

    @Override
    public Object a(b.d.c.e.a_2 container) {
        // Builds c_2 from the container's set of e and the shared d.
        return new c_2(container.c(e.class), d.b());
    }
}
