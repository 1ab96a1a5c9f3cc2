/*
 * Gson wrapper that reads the network JSON array into networks; the list stays null if that key is
 * absent.
 */
package app.ui.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetworkListHolder {
    @SerializedName("network")
    @Expose
    public List<NetworkEntry> networks = null;
}
