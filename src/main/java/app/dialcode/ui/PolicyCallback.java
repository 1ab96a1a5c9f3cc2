package app.dialcode.ui;

import best.name.location.buddies.stdios.Activity_Policy;

public class PolicyCallback extends e.d.b.a.a.a_2 {
    public final Activity_Policy policy;

    public PolicyCallback(final Activity_Policy activityPolicy) {
        this.policy = activityPolicy;
    }

    /**
     * When a() is called the policy activity finishes; the int overload does nothing.
     */
    @Override
    public void a() {
        policy.finish();
    }

    @Override
    public void a(final int result) {
        // Ignore
    }
}
