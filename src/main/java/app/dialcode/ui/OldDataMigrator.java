/*
 * Replaces the app's dontcopycodelocation database with the file of the same name shipped in the
 * assets. The constructor works out the database folder and builds a helper whose onCreate adds no
 * tables. copyDatabase opens the database through that helper, streams the asset over the file and
 * closes the open handle.
 */
package app.dialcode.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OldDataMigrator
{
    /**
     * Sets both the path and the helper's name; copyDatabase spells the same name literally for
     * the asset and the target file.
     */
    public static String DB_NAME = "dontcopycodelocation";

    public DatabaseHelper helper;
    public SQLiteDatabase database;
    public Context context;
    /**
     * The app's own database folder. The copy target is this path plus the database name.
     */
    public String databasePath;

    public OldDataMigrator(Context c)
    {
        this.context = c;
        databasePath = c.getDatabasePath(DB_NAME).getParent() + "/";
        helper = new DatabaseHelper(context);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        public DatabaseHelper(Context context) {

            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            Log.w("DBHelper", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        }
    }
    // Copies the bundled database from the assets over the app's database file
    public void copyDatabase()
    {
        // Opening first makes the file exist under databasePath before it is overwritten.
        database = helper.getWritableDatabase();
        try {
            InputStream input = context.getAssets().open("dontcopycodelocation");
            FileOutputStream output = new FileOutputStream(this.databasePath + "dontcopycodelocation");
            byte[] fileData = new byte[1024];
            while (true) {
                // read returns -1 at the end, which stops the loop; a 2500-byte asset is written
                // as 1024, 1024 and 452 bytes.
                int fileSizeRead = input.read(fileData);
                if (fileSizeRead <= 0) {
                    break;
                }
                output.write(fileData, 0, fileSizeRead);
            }
            if (database.isOpen()) {
                database.close();
            }
            output.flush();
            output.close();
            input.close();
        } catch (FileNotFoundException e2) {
            // FileNotFoundException is caught before IOException because it is a subclass, and the
            // reverse order would not compile. Each failure is rethrown as an unchecked Error that
            // carries its message.
            throw new Error(new StringBuilder("file not found --  ").append(e2.getMessage()).toString());
        } catch (IOException e3) {
            throw new Error(new StringBuilder("io exception ").append(e3.getMessage()).toString());
        } catch (Exception e4) {
            throw new Error(new StringBuilder(" exception ").append(e4.getMessage()).toString());
        }
    }
    
}
