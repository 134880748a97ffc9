package com.calsalix.music.util;

import android.content.Context;
import android.provider.Settings;

import com.calsalix.music.base.SPConstant;

import java.util.UUID;

/**
 * Device and install identifiers sent with requests.
 */
public class CarOnlyIdUtils {

    public static String getANDROID_ID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A random id made on first use and kept for this install.
     */
    public static synchronized String getOnlyID(Context context) {
        String id = SPUtils.getInstance().getString(SPConstant.ONLY_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SPUtils.getInstance().putString(SPConstant.ONLY_ID, id);
        }
        return id;
    }
}
