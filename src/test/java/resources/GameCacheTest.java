/*
 * Tests GameCache's static helpers one at a time: sizes worked out from a reference width and
 * height with a given ratio, colours from 0–255 channels, how HTTP status codes are sorted, random
 * numbers in a range, thread names from a factory, and a shutdown hook. The hook test runs this
 * class's main in a child JVM, because it needs a real process exit, and then reads that process's
 * printed output.
 */
package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import actors.Size;
import com.badlogic.gdx.math.Vector2;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import com.badlogic.gdx.graphics.Color;

/** GameCache's helpers that stand on their own (a given reference size, no engine). */
public class GameCacheTest {

    private static Size size(float width, float height) {
        Size size = new Size();
        size.width = width;
        size.height = height;
        return size;
    }

    private static void assertSize(float width, float height, Vector2 got) {
        assertEquals(width, got.x, 1e-3f);
        assertEquals(height, got.y, 1e-3f);
    }

    @Test
    public void sizesScaleTheReferenceAndKeepTheRatio() {
        // Reference 800 by 600 and ratio 4:3: the width takes half of 800 (400) and the height
        // follows as 400 × 3/4 = 300.
        Size ref = size(800, 600), ratio = size(4, 3);
        assertEquals("scaleWidth goes by the height", 300, GameCache.scaleWidth(0.5f, ref), 0);
        assertEquals("scaleHeight goes by the width", 400, GameCache.scaleHeight(0.5f, ref), 0);
        assertSize(400, 300, GameCache.computeSize(0.5f, ratio, ref));
        assertSize(400, 300, GameCache.makeSize(0.5f, 0.5f, ref));
        // from the width; 300 high is over 0.4 of 600, so from the height instead
        assertSize(400, 300, GameCache.computeFitWidth(0.5f, 0.6f, ratio, ref));
        assertSize(320, 240, GameCache.computeFitWidth(0.5f, 0.4f, ratio, ref));
        // from the height; 400 wide is over 0.4 of 800, so from the width instead
        assertSize(400, 300, GameCache.computeFitHeight(0.5f, 0.6f, ratio, ref));
        // Width first from 300 high gives 400, which is over 320 (0.4 of 800), so the width is set
        // to 320 and the height becomes 240.
        assertSize(320, 240, GameCache.computeFitHeight(0.5f, 0.4f, ratio, ref));

        // 128 / 255 is about 0.502; the tests check the fields by their own names only.
        Color orange = GameCache.colorFromRgb(255, 128, 0);
        assertEquals(1, orange.a, 0);
        assertEquals(128 / 255f, orange.b_4, 1e-6f);
        assertEquals(0, orange.c, 0);
        assertEquals(1, orange.d, 0);
        // 51 / 255 is exactly 0.2.
        assertEquals(0.2f, GameCache.colorFromRgba(0, 0, 0, 51).d, 1e-6f);
    }

    @Test
    public void statusKindsAndInclusiveRandomRange() {
        // Each code pairs with the kind at the same index: the tests expect 0 for 2xx and 4xx, and
        // 1 for 1xx, 3xx, 5xx and -1.
        int[] codes = {100, 199, 200, 299, 300, 399, 400, 499, 500, 599, -1};
        int[] kinds = {1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 1};
        for (int i = 0; i < codes.length; i++) {
            assertEquals("status " + codes[i], kinds[i], GameCache.httpStatusKind(codes[i]));
        }

        Set<Integer> seen = new HashSet<>();
        // Across 2000 draws from six values, all six showing up proves both bounds are inclusive;
        // missing one would be very unlikely.
        for (int i = 0; i < 2000; i++) {
            int n = GameCache.randomInRange(1, 6);
            assertTrue(String.valueOf(n), n >= 1 && n <= 6);
            seen.add(n);
        }
        assertEquals("both bounds come up", 6, seen.size());
        // A range of one value must give that value, negative bounds included.
        assertEquals(-3, GameCache.randomInRange(-3, -3));
    }

    @Test
    public void threadFactoryNumbersItsThreadsFromOne() {
        ThreadFactory factory = GameCache.createThreadFactory("quiz-");
        Runnable nothing = () -> { };
        assertEquals("quiz-1", factory.newThread(nothing).getName());
        assertEquals("quiz-2", factory.newThread(nothing).getName());
        assertEquals("a new factory counts afresh", "quiz-1",
                GameCache.createThreadFactory("quiz-").newThread(nothing).getName());
    }

    /** In a JVM of its own: a busy executor, the hook, exit. The hook's steps are printed. */
    public static void main(String[] args) {
        // Set by shutdown, so the time shutdownNow prints is measured from the start of the hook's
        // shutdown.
        final long[] start = new long[1];
        ThreadPoolExecutor service = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
            @Override
            public void shutdown() {
                start[0] = System.nanoTime();
                System.out.println("shutdown in " + Thread.currentThread().getName());
                super.shutdown();
            }

            @Override
            public List<Runnable> shutdownNow() {
                System.out.println("forced after " + (System.nanoTime() - start[0]) / 1_000_000 + " ms");
                return super.shutdownNow();
            }
        };
        // A task sleeping 60 s keeps the one worker busy, so an orderly shutdown cannot finish and
        // the hook has to force it; the interrupt from shutdownNow ends the sleep.
        service.execute(() -> {
            try {
                Thread.sleep(60_000);
            } catch (InterruptedException e) {
                // ends on shutdownNow
            }
        });
        GameCache.registerShutdownHook("quiz", service);
        // Exiting runs the registered hook, and what it prints goes to the parent test.
        System.exit(0);
    }

    @Test
    public void shutdownHookStopsTheServiceAtExit() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Starts the same java with the same class path, so this class's main and GameCache are
        // found; stderr is merged in so all output shows up in one read.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                GameCacheTest.class.getName()).redirectErrorStream(true).start();
        assertTrue("exited", process.waitFor(60, TimeUnit.SECONDS));
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Checks that shutdown ran on the hook's own thread, whose name ends in the name given to
        // registerShutdownHook.
        assertTrue(out, out.contains("shutdown in Crashlytics Shutdown Hook for quiz\n"));
        Matcher forced = Pattern.compile("forced after (\\d+) ms").matcher(out);
        assertTrue(out, forced.find());
        long waited = Long.parseLong(forced.group(1));
        // The forced stop must come after about 2 s: 1900 ms allows for timer error, and under 10
        // s rules out waiting for the whole task.
        assertTrue("waits 2 s for the busy task: " + waited, waited >= 1900 && waited < 10_000);
    }
}
