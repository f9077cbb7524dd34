// Stand-in for Walle's channel reader (com.meituan.android.walle, no registry serves it).
// This build writes no channel into the APK, so there is never a channel to read.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** @return the channel written into the installed APK, or null when it carries none. */
    public static String getChannel(Context context) {
        return null;
    }
}
