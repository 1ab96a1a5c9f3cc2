package best.name.location.buddies.stdios.utils;

import java.util.List;

/**
 * Gson model of the geocoding web reply: a list of results, each with its formatted address.
 */
public class AddressItem {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
