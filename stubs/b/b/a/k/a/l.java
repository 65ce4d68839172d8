// Stand-in for libGDX's AndroidGraphics (obfuscated b.b.a.k.a.l): b_4/c = the game view's width/height in pixels,
// kept current by AndroidApplication each frame, with the frame delta.
package b.b.a.k.a;

public class l implements b.b.a.e {
    public int b_4;
    public int c;
    public float deltaTime;

    @Override
    public int getWidth() {
        return b_4;
    }

    @Override
    public int getHeight() {
        return c;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }
}
