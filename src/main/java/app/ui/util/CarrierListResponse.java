/*
 * Gson wrapper that reads the pakcerrier JSON array into carriers; the list stays null when that
 * key is absent.
 */
package app.ui.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarrierListResponse {
    @SerializedName("pakcerrier")
    @Expose
    public List<CarrierEntry> carriers = null;
}
