// Stand-in for libGDX's JsonReader under its obfuscated name (b.b.a.q.n); all work is in b.b.a.q.JsonReader.
package b.b.a.q;

public class n extends JsonReader {
}
