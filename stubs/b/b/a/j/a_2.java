// Stand-in for libGDX's Music under its obfuscated name (a streamed track); the game works on AndroidMusic (b.b.a.k.a.q).
package b.b.a.j;

public interface a_2 {
}
