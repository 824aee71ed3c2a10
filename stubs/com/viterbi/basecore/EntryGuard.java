package com.viterbi.basecore;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's entry check (com.viterbi.basecore). Its service is not here, so it
 * refuses: onProceed is never called unless a test lets the check through with
 * letThroughForTest.
 */
public class EntryGuard {
    private static final EntryGuard INSTANCE = new EntryGuard();
    private boolean letThrough;

    public interface Callback {
        void onProceed();
    }

    public static EntryGuard getInstance() {
        return INSTANCE;
    }

    public void proceed(Activity activity, Callback callback) {
        if (letThrough) {
            callback.onProceed();
        }
    }

    /**
     * For tests only: lets the following checks through, or refuses them again.
     */
    public void letThroughForTest(boolean letThrough) {
        this.letThrough = letThrough;
    }
}
