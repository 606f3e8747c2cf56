/* Stand-in for the analytics SDK's device id (no registry serves it); see com.umeng.commonsdk.UMConfigure. */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {

    /** The device's own id, Settings.Secure.ANDROID_ID. */
    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
