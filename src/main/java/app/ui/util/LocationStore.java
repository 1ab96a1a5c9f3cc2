/*
 * Serializable callback base whose address, longitude and latitude hooks do nothing unless a
 * subclass overrides them.
 */
package app.ui.util;

import java.io.Serializable;

public class LocationStore implements Serializable {

    public void onAddressChanged(String text){}

    public void onLongitudeChanged(double value){}

    public void onLatitudeChanged(double value){}
}
