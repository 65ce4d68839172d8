// Stand-in for libGDX's Sound under its obfuscated name (a short effect); the game works on AndroidSound (b.b.a.k.a.t).
package b.b.a.j;

public interface b_2 {
}
