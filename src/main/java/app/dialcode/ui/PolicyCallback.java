package app.dialcode.ui;

import best.name.location.buddies.stdios.Activity_Policy;

public class PolicyCallback extends com.google.android.gms.ads.AdListener {
    public final Activity_Policy policy;

    public PolicyCallback(final Activity_Policy activityPolicy) {
        this.policy = activityPolicy;
    }

    /**
     * When onAdClosed() is called the policy activity finishes; the int overload does nothing.
     */
    @Override
    public void onAdClosed() {
        policy.finish();
    }

    @Override
    public void onAdFailedToLoad(final int result) {
        // Ignore
    }
}
