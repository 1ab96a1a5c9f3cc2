/*
 * TextView that swaps its typeface for the asset font "font/font.otf" from each of its three
 * constructors.
 */
package best.name.location.buddies.stdios.json;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {


	public MyTextView(Context context) {
		super(context);
		applyCustomFont();
	}


	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont();
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyCustomFont();
	}

	public final void applyCustomFont() {
        // Skipped in the layout editor, where isInEditMode is true, so the preview does not load
        // the asset font.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    "font/font.otf"));
        }
	}

}
