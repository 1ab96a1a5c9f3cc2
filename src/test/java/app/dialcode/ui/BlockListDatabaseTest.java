/*
 * Checks that insertBlockedNumber adds rows to callblocktable and returns each new row id in turn.
 * A null number returns -1 and adds no row.
 */
package app.dialcode.ui;

import static org.junit.Assert.*;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockListDatabaseTest {

    @Test
    public void insertBlockedNumberAddsRowsAndRejectsMissingNumber() {
        BlockListDatabase block = new BlockListDatabase(RuntimeEnvironment.getApplication());
        // The test opens the writable database itself and puts it in the field that the inserts
        // and the query below use.
        block.database = block.helper.getWritableDatabase();
        assertEquals(1, block.insertBlockedNumber("Ravi", "9810123456"));
        assertEquals(2, block.insertBlockedNumber("Unknown", "+15550100"));
        assertEquals(-1, block.insertBlockedNumber("Nobody", null));
        Cursor c = block.database.rawQuery(
                "SELECT personname, mobilenumber FROM callblocktable ORDER BY rowid", null);
        // Only the two valid inserts are there, and the null one added nothing.
        assertEquals(2, c.getCount());
        c.moveToLast();
        assertEquals("Unknown +15550100", c.getString(0) + " " + c.getString(1));
        c.close();
    }
}
