// Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize, no registry serves it).
// A plain stand-in: the screen keeps the density the system gives it.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
    }
}
