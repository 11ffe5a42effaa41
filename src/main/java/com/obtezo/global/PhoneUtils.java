package com.obtezo.global;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The user's country (ISO code, upper case) from the SIM, the network or else the locale.
 */
public class PhoneUtils {

    public static String getCountryRegionFromPhone(Context context) {
        String code = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            code = tm.getSimCountryIso();
            if (code == null || code.isEmpty()) code = tm.getNetworkCountryIso();
        }
        if (code == null || code.isEmpty()) code = Locale.getDefault().getCountry();
        return code == null ? "" : code.toUpperCase(Locale.US);
    }
}
