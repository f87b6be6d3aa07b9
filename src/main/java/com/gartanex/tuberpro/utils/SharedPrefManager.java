/*
 * Process-wide singleton that reads and writes a few values in one private SharedPreferences file:
 * a top-video position, plus the interstitial network state and shown flag used by AdsUtils.
 */
package com.gartanex.tuberpro.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "loginShared1";

    /**
     * Only the context from the first getInstance call is kept. Later calls return the same
     * instance and ignore their argument.
     */
    private static Context mCtx;
    private static SharedPrefManager mInstance;

    private SharedPrefManager(Context context) {
        mCtx = context;
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public void updateTopVideoPosition(int topVideoPosition) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("TOP_VIDEO", topVideoPosition);
        editor.apply();
    }

    public int getTopVideoPosition() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("TOP_VIDEO", 0);
    }

    public void updateInterPosition(boolean interShow, int interState) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A zero interState leaves the stored network choice unchanged, so a caller can update
        // only the shown flag. AdsUtils passes 1 or 2.
        if (interState != 0) editor.putInt("INTER_STATE", interState);
        editor.putBoolean("INTER_COUNT", interShow);
        editor.apply();
    }

    public boolean getInterPosition() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Returns true when nothing has been stored yet.
        return sharedPreferences.getBoolean("INTER_COUNT", true);
    }

    public int getInterState() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("INTER_STATE", 1);
        // 1= Facebook, 2=Google!
    }

}
