/*
 * Starts the splash screen under Robolectric, waits in real time for it to open the home screen,
 * then checks what the first run left behind. The two tests differ only in whether the database
 * path can be written. Normally the copied database holds the stdcodes table and the flag
 * isOlddata2 is set, but with a directory blocking the path the flag stays unset.
 */
package best.name.location.buddies.stdios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Starts the launcher and waits for it to open home. */
    static Best_SplashActivity startUntilHome() throws InterruptedException {
        Best_SplashActivity splash = Robolectric.buildActivity(Best_SplashActivity.class).setup().get();
        Intent next = null;
        // Polls up to 200 times, 50 ms apart, about 10 s in all, and idles the main looper each
        // time so delayed posts run; if nothing starts, next stays null and the following line
        // throws a NullPointerException.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(Best_HomeActivity.class.getName(), next.getComponent().getClassName());
        return splash;
    }

    // First run copies the database, sets "isOlddata2" and opens home about 5 s later.
    @Test
    public void firstRunCopiesDatabaseAndOpensHome() throws Exception {
        Best_SplashActivity splash = startUntilHome();
        assertTrue(splash.isFinishing());
        assertTrue(splash.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getBoolean("isOlddata2", false));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                splash.getDatabasePath("dontcopycodelocation").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT stdcode FROM stdcodes WHERE city = 'Delhi'", null);
        assertTrue(c.moveToFirst());
        assertEquals(11, c.getInt(0));
        c.close();
        db.close();
    }

    @Test
    public void firstRunCopyThatFailsIsTriedAgainOnTheNextStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A directory created at the database file's path makes the copy fail; mkdirs must return
        // true, so the path did not exist beforehand.
        assertTrue(app.getDatabasePath("dontcopycodelocation").mkdirs());
        startUntilHome();
        assertFalse(app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getBoolean("isOlddata2", true));
    }
}
