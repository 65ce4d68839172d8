// Stand-in for libGDX GdxRuntimeException (obfuscated name b.b.a.q.i): an unchecked exception.
package b.b.a.q;

public class i extends RuntimeException {
    public i(String message, Throwable cause) {
        super(message, cause);
    }
}
