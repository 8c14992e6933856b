/*
 * Reads the stored GDPR consent flag from default shared preferences, treating an absent value as
 * false.
 */
package com.belvarel.maps;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

public class CatalogApplication extends Application {
    public static boolean getResultGDPR(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("result_gdpr", false);
    }
}
