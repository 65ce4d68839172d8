// Stand-in for a libGDX glutils class (obfuscated name b.b.a.m.r.c_2): only the type of an unused field (Globals.layer).
package b.b.a.m.r;

public class c_2 {
}
