/*
 * Averages compass angles on the circle by summing unit vectors, so readings on either side of
 * north don't average out to south.
 */
package app.ui.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AzimuthSmoother {
    public final static List<List<Double>> angleRanges = new ArrayList<>();

    static {
        angleRanges.add(Arrays.asList(350.0, 10.0));
        angleRanges.add(Arrays.asList(90.0, 180.0, 270.0, 360.0));
        angleRanges.add(Arrays.asList(10.0, 20.0, 30.0));
        angleRanges.add(Arrays.asList(370.0));
        angleRanges.add(Arrays.asList(180.0));
    }

    /**
     * Example: for 350 and 10 the cosines sum to about 1.97 and the sines to 0, so atan2 gives 0
     * rather than 180. Results lie in (-180, 180], so {270} returns about -90. An empty list
     * divides by zero and returns NaN.
     */
    public double averageAngle(List<Double> angles) {
        double sinSum = 0.0;
        double cosSum = 0.0;

        for (double angle : angles) {
            double r = Math.toRadians(angle);
            cosSum += Math.cos(r);
            sinSum += Math.sin(r);
        }
        double avgAngle = Math.atan2(sinSum / angles.size(), cosSum / angles.size());
        return Math.toDegrees(avgAngle);
    }
}
