/*
 * Returns the device identifier from the Umeng common SDK; it tags analytics events and the
 * profile sign-in.
 */
package com.dorderio.qhgc;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class AppUtils {

    public static String getUniqueID(Context context) {
        return DeviceConfig.getDeviceIdForGeneral(context);
    }
}
