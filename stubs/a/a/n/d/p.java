// Stand-in for libGDX's com.badlogic.gdx.Gdx under its obfuscated name: k = app, l = graphics, o = files, p = net.
package a.a.n.d;

import com.badlogic.gdx.Application;

public class p {
    public static Application k;
    public static b.b.a.e l;
    public static b.b.a.d o;
    public static b.b.a.h p;
}
