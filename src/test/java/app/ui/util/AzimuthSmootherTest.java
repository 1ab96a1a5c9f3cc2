/*
 * Checks that averageAngle takes the circular mean of angles in degrees: 350 and 10 give 0, not
 * 180, and 370 counts as 10. Results can be negative, as 180 and 270 give -135 rather than 225.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AzimuthSmootherTest {

    @Test
    public void averageAngleIsTheCircularMean() {
        AzimuthSmoother s = new AzimuthSmoother();
        assertEquals(0.0, s.averageAngle(Arrays.asList(350.0, 10.0)), 1e-9);
        assertEquals(20.0, s.averageAngle(Arrays.asList(10.0, 20.0, 30.0)), 1e-9);
        assertEquals(10.0, s.averageAngle(Arrays.asList(370.0)), 1e-9);
        assertEquals(-135.0, s.averageAngle(Arrays.asList(180.0, 270.0)), 1e-9);
    }
}
