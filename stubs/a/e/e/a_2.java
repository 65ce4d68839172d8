// Stand-in for androidx's ContextCompat.isDeviceProtectedStorage.
package a.e.e;

import android.content.Context;
import android.os.Build;

public final class a_2 {
    public static boolean b(Context context) {
        return Build.VERSION.SDK_INT >= 24 && context.isDeviceProtectedStorage();
    }
}
