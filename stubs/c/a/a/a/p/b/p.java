// Stand-in for Crashlytics' (Fabric) executor shutdown task: shut down, wait the given time, then force it.
package c.a.a.a.p.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class p implements Runnable {
    private final ExecutorService service;
    private final long timeout;
    private final TimeUnit unit;

    public p(String name, ExecutorService service, long timeout, TimeUnit unit) {
        this.service = service;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        service.shutdown();
        try {
            if (!service.awaitTermination(timeout, unit)) {
                service.shutdownNow();
            }
        } catch (InterruptedException e) {
            service.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
