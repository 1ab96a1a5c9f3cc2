package app.dialcode.ui;

import best.name.location.buddies.stdios.Best_Search_CallActivity;

public class AdLoadListener implements e.d.b.a.h.d_2 {
    public final Best_Search_CallActivity activity;

    public AdLoadListener(final Best_Search_CallActivity searchCallActivity) {
        this.activity = searchCallActivity;
    }

    @Override
    public void a(final e.d.b.a.h.b_2 ad) {
        // The ad is stored on the activity before a(1) is called on it.
        activity.loadedAd = ad;
        activity.loadedAd.a(1);
    }
}
