/*
 * Warning dialog for a missing sensor, built from a custom layout whose exit and OK views both use
 * this dialog as their click listener.
 */
package app.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import best.name.location.buddies.stdios.R;
import best.name.location.buddies.stdios.json.MyTextView;

public class NoSensorDialog extends AlertDialog implements View.OnClickListener {
    public MyTextView exitButton;
    public MyTextView okButton;
    public View dialogView;
    public ExitListener exitListener;

    public NoSensorDialog(Context context, ExitListener exitListener) {
        super(context);
        this.exitListener = exitListener;
        // The layout is inflated with a null parent and set as the dialog's view before the two
        // buttons are looked up inside it.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_warning_no_sensor, null);
        setView(dialogView);
        exitButton = (MyTextView) dialogView.findViewById(R.id.dialog_warring__exit);
        okButton = (MyTextView) dialogView.findViewById(R.id.dialog_warring__ok);
        exitButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; a view with any other id falls to default and is ignored.
        switch (view.getId()) {
            case R.id.dialog_warring__exit:
                // Exit calls the listener before cancelling, while OK only cancels.
                exitListener.onExit();
                this.cancel();
                break;
            case R.id.dialog_warring__ok:
                this.cancel();
                break;
            default:
                break;
        }
    }
}
