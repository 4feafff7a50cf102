/*
 * Resolves once, at construction, whether data collection is enabled for one persistence key, and
 * keeps the answer in a final field. A value saved in that key's private preferences file wins.
 * Otherwise the manifest metadata flag is used, and the result is true if neither exists or the
 * package lookup fails.
 */
package app.datacollection;

import a0.e_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import b0.d_2;

public final class DataCollectionState {
    public final boolean dataCollectionEnabled;

    public DataCollectionState(Context context, String persistenceKey) {
        Object lock = e_2.a;
        Context appContext = d_2.a(context);
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        boolean enabled = true;
        // Checking contains first means the getBoolean default is never used, and a saved false
        // overrides any manifest value.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = appContext.getPackageManager();
                if (packageManager != null) {
                    // 128 is GET_META_DATA; without it metaData stays null.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                    if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
