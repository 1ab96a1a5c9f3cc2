/*
 * Callback through which GetLocationGPSAsyncTask hands back an address string.
 */
package best.name.location.buddies.stdios.utils;

public interface UpdateLocationGps {
    void updateData(String result);

}
