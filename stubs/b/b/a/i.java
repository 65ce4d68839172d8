// Stand-in for libGDX's Preferences under its obfuscated name (the reads the game's start needs).
package b.b.a;

public interface i {
    boolean contains(String key);

    String getString(String key, String defValue);
}
