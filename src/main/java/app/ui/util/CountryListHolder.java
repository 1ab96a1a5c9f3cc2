/*
 * Gson wrapper that reads a list of countries from the JSON array under the key name.
 */
package app.ui.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryListHolder {
    @SerializedName("name")
    @Expose
    public List<CountryEntry> countries;
}
