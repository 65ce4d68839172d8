// Stand-in for libGDX's Preferences under its obfuscated name, used as a type only (the reads go through b.b.a.k.a.s).
package b.b.a;

public interface i {
}
