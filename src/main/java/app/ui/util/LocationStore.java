package app.ui.util;

import java.io.Serializable;

/**
 * Serializable callback base whose three hooks do nothing unless they are overridden.
 */
public class LocationStore implements Serializable {

    public void onTextChanged(String text){}

    public void onValueChanged(double value){}

    public void onScoreChanged(double value){}
}
