// Stand-in for libGDX's Net under its obfuscated name; b_2 is Net.HttpResponse, c_2 Net.HttpResponseListener.
package b.b.a;

import com.badlogic.gdx.Net;

public interface h extends Net {
    interface b_2 {
    }

    interface c_2 extends Net.HttpResponseListener {
    }
}
