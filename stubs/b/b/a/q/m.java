// Stand-in for libGDX's Json writer under its obfuscated name (b.b.a.q.m); all work is in b.b.a.q.Json.
package b.b.a.q;

public class m extends Json {
}
