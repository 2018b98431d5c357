package com.baidu.mapapi;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): its start, which keeps the application's context for the geocoder and the place suggestions (they hand on to the platform's android.location.Geocoder).
 */
public class SDKInitializer {
    private static android.content.Context sContext;

    public static void initialize(android.content.Context context) {
        // Only the context is kept; the Baidu SDK also starts its map engine here.
        sContext = context.getApplicationContext();
    }

    public static android.content.Context getContext() {
        return sContext;
    }

    /**
     * The platform's addresses for a place name (none without a context, a geocoder or a match).
     */
    public static java.util.List<android.location.Address> lookUp(String name, int max) {
        if (sContext != null && name != null && android.location.Geocoder.isPresent()) {
            try {
                java.util.List<android.location.Address> found = new android.location.Geocoder(sContext).getFromLocationName(name, max);
                if (found != null) {
                    return found;
                }
            } catch (java.io.IOException | IllegalArgumentException e) {
                // nothing found
            }
        }
        return new java.util.ArrayList<>();
    }

    /**
     * The platform's addresses at a point (none without a context, a geocoder or a match).
     */
    public static java.util.List<android.location.Address> lookUp(double latitude, double longitude, int max) {
        if (sContext != null && android.location.Geocoder.isPresent()) {
            try {
                java.util.List<android.location.Address> found = new android.location.Geocoder(sContext).getFromLocation(latitude, longitude, max);
                if (found != null) {
                    return found;
                }
            } catch (java.io.IOException | IllegalArgumentException e) {
                // nothing found
            }
        }
        return new java.util.ArrayList<>();
    }
}
