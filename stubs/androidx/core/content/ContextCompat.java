// Stand-in for androidx's ContextCompat.isDeviceProtectedStorage.
package androidx.core.content;

import android.content.Context;
import android.os.Build;

public final class ContextCompat {
    public static boolean isDeviceProtectedStorage(Context context) {
        return Build.VERSION.SDK_INT >= 24 && context.isDeviceProtectedStorage();
    }
}
