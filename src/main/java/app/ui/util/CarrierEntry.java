/*
 * Gson model for one carrier: the JSON key cerrierCode fills carrierCode and the key carrier fills
 * carrierName.
 */
package app.ui.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarrierEntry {
    @SerializedName("cerrierCode")
    @Expose
    public String carrierCode;

    @SerializedName("carrier")
    @Expose
    public String carrierName;
}
