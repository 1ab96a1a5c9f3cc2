package app.dialcode.ui;

import best.name.location.buddies.stdios.CameraActivity;

public class CameraAdListener extends e.d.b.a.a.a_2
{
    public final CameraActivity activity;

    public CameraAdListener(CameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a()
    {
        activity.finish();
    }

    @Override
    public void a(int errorCode)
    {

    }
}
