/*
 * Exercises MethodCaller and TokenGenerator. MethodCaller binds a handler by target, method name
 * and parameter types, and later invokes it with arguments. The first test shows that binding
 * finds public methods, inherited ones included, and that a failed lookup or a throwing handler
 * leaves the caller quiet instead of throwing. The second test swaps the shared random source of
 * TokenGenerator to pin down the base-32 digits, restores it, and then checks that real tokens are
 * well formed and distinct.
 */
package util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirario.milionquiz.android.Device;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MethodCaller binding by name and invoking; the tokens every Group is named by. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class MethodCallerTest {

    /**
     * Both classes are public and static so reflection can reach their public methods; calls
     * records every argument received.
     */
    public static class Base {
        public final List<Object> calls = new ArrayList<>();

        public void inherited(int n) {
            calls.add(n);
        }
    }

    public static class Target extends Base {
        public void hit(String s) {
            calls.add(s);
        }

        public void boom() {
            throw new IllegalStateException("boom");
        }

        /**
         * This method is package-private, so a lookup of public methods cannot find it.
         */
        void hidden(String s) {
            calls.add("hidden " + s);
        }
    }

    @Test
    public void bindFindsPublicMethodsOnlyAndInvokeSwallowsErrors() {
        Device.start(); // a failed bind or invoke is logged through the engine
        Target target = new Target();
        MethodCaller caller = new MethodCaller();
        caller.bind(target, "hit", String.class);
        caller.invoke("a");
        // Binding again replaces the earlier handler; inherited is declared on Base, so the lookup
        // includes public superclass methods.
        caller.bind(target, "inherited", int.class);
        caller.invoke(7);
        assertEquals(Arrays.asList("a", 7), target.calls);

        // not public: method is null and invoke does nothing
        caller.bind(target, "hidden", String.class);
        assertNull(caller.method);
        caller.invoke("b");
        assertEquals(2, target.calls.size());

        // a throwing handler: logged, not thrown
        caller.bind(target, "boom");
        caller.invoke();
        assertEquals(2, target.calls.size());

        caller.reset();
        caller.invoke("f");
        assertNull(caller.target);
        assertEquals(2, target.calls.size());
    }

    @Test
    public void tokensAre130RandomBitsInBase32() {
        SecureRandom random = TokenGenerator.random;
        try {
            TokenGenerator.random = new SecureRandom() {
                @Override
                public void nextBytes(byte[] bytes) {
                    // With all bits set, 26 base-32 digits of 5 bits each hold 130 bits, and every
                    // digit is the largest one, v.
                    Arrays.fill(bytes, (byte) 0xff);
                }
            };
            assertEquals("vvvvvvvvvvvvvvvvvvvvvvvvvv", TokenGenerator.nextToken());
            TokenGenerator.random = new SecureRandom() {
                @Override
                public void nextBytes(byte[] bytes) {
                    Arrays.fill(bytes, (byte) 0);
                    // Only the value 33 = 1 × 32 + 1 remains, written as 11 with no leading zeros.
                    bytes[bytes.length - 1] = 33;
                }
            };
            assertEquals("leading zeros dropped", "11", TokenGenerator.nextToken());
        } finally {
            // Restored in finally, so later code gets the real random source even when an
            // assertion fails.
            TokenGenerator.random = random;
        }
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            String token = TokenGenerator.nextToken();
            assertNotNull(token);
            // Tokens can be shorter than 26 digits when their high digits are zero, and all 500
            // draws must differ.
            assertTrue(token, token.matches("[0-9a-v]{1,26}"));
            seen.add(token);
        }
        assertEquals(500, seen.size());
    }
}
