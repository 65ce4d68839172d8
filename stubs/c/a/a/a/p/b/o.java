// Stand-in for Crashlytics' (Fabric) named ThreadFactory: threads are named prefix + count, the count incrementing.
package c.a.a.a.p.b;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class o implements ThreadFactory {
    private final String prefix;
    private final AtomicLong count;

    public o(String prefix, AtomicLong count) {
        this.prefix = prefix;
        this.count = count;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, prefix + count.getAndIncrement());
    }
}
