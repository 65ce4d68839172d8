// Stand-in for libGDX's net HttpStatus under its obfuscated name; a = the status code.
package b.b.a.o;

public class a_2 {
    public int a;

    public a_2(int statusCode) {
        this.a = statusCode;
    }
}
