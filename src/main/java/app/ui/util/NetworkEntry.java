/*
 * Gson model for one network record: networkName, cityName and codeName each map to the JSON key
 * of the same name.
 */
package app.ui.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetworkEntry {
    @SerializedName("networkName")
    @Expose
    public String networkName;

    @SerializedName("cityName")
    @Expose
    public String cityName;

    @SuppressWarnings("unused")
    @SerializedName("codeName")
    @Expose
    public String codeName;
}
