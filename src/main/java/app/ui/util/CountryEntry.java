/*
 * Gson model for one country: the JSON key dial_code fills dialCode and the key name fills
 * countryName.
 */
package app.ui.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryEntry {
    @SerializedName("dial_code")
    @Expose
    public String dialCode;
    @SerializedName("name")
    @Expose
    public String countryName;
}
