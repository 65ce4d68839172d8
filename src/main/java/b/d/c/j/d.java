package b.d.c.j;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class d {
    /**
     * Volatile is needed for the double-checked lock, so no thread sees a half-built instance.
     */
    public static volatile d b;
    public final Set<e> a = new HashSet<>();

    // Lazily created shared instance (double-checked locking)
    public static d b() {
        d instance = b;
        if (instance == null) {
            synchronized (d.class) {
                instance = b;
                if (instance == null) {
                    instance = new d();
                    b = instance;
                }
            }
        }
        return instance;
    }

    public Set<e> a() {
        synchronized (a) {
            // Returns a read-only view rather than a copy, so later changes to a still show
            // through it.
            return Collections.unmodifiableSet(a);
        }
    }
}
