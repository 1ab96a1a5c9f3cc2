/*
 * Opens the database file named dontcopycodelocation, the same name the migrator copies its asset
 * to, and answers lookups against it: operator details for a mobile number, places for an STD or
 * ISD code, and codes for a city or country. Each query opens the database, binds its one argument
 * as text, reads every matching row into an OperatorInfo list and closes the cursor. The same
 * fields are reused with different meanings, so name may be a state, city or country, and iconVal
 * may be an icon value or a dialling code.
 */
package app.dialcode.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class NumberDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Raising this number makes onUpgrade drop and recreate all three tables, which empties them.
     */
    private static final int SCHEMA_VERSION = 1;
    /**
     * Must stay equal to OldDataMigrator.DB_NAME, since that class overwrites this file with the
     * copied asset.
     */
    private static final String DB_NAME = "dontcopycodelocation";

    public NumberDatabaseHelper(Context context)
    {
        super(context, DB_NAME, null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Runs only when no database file exists yet, and the tables it makes start empty.
        String CREATE_TABLE_MOBILENUMBER = "CREATE TABLE mobileNumberfinder(mobilenumber INTEGER PRIMARY KEY,operatorname TEXT,statename TEXT,iconval INTEGER, lat TEXT,lang TEXT)";
        db.execSQL(CREATE_TABLE_MOBILENUMBER);
        String CREATE_TABLE_STDCODES = "CREATE TABLE stdcodes(city TEXT,stdcode INTEGER )";
        db.execSQL(CREATE_TABLE_STDCODES);
        String CREATE_TABLE_ISDCODES = "CREATE TABLE isdcodes(country TEXT,isdcode INTEGER )";
        db.execSQL(CREATE_TABLE_ISDCODES);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The drops come first so that the CREATE statements below do not fail on tables that
        // already exist.
        db.execSQL("DROP TABLE IF EXISTS " + "mobileNumberfinder");
        db.execSQL("DROP TABLE IF EXISTS " + "stdcodes");
        db.execSQL("DROP TABLE IF EXISTS " + "isdcodes");

        String CREATE_TABLE_MOBILENUMBER = "CREATE TABLE mobileNumberfinder(mobilenumber INTEGER PRIMARY KEY,operatorname TEXT,statename TEXT,iconval INTEGER, lat TEXT,lang TEXT)";
        db.execSQL(CREATE_TABLE_MOBILENUMBER);
        String CREATE_TABLE_STDCODES = "CREATE TABLE stdcodes(city TEXT,stdcode INTEGER )";
        db.execSQL(CREATE_TABLE_STDCODES);
        String CREATE_TABLE_ISDCODES = "CREATE TABLE isdcodes(country TEXT,isdcode INTEGER )";
        db.execSQL(CREATE_TABLE_ISDCODES);
    }
    public List<OperatorInfo> getMobileNumberInfo(String mobilenumberval)
    {
        List<OperatorInfo> contactFieldList = new ArrayList<>();
        // mobilenumber is the INTEGER PRIMARY KEY, so this returns at most one row.
        String selectQuery = "SELECT operatorname, statename,iconval,lat,lang FROM mobileNumberfinder WHERE mobilenumber = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        // The argument is bound as text and SQLite applies the column's integer affinity to it, so
        // "123" matches a stored 123; a null argument becomes the text null.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mobilenumberval)});

        if (cursor.moveToFirst()) {
            do {
                OperatorInfo obj = new OperatorInfo();
                obj.operatorName = cursor.getString(0);
                obj.name = cursor.getString(1);
                // A NULL iconval reaches parseInt as null and throws NumberFormatException.
                obj.iconVal = Integer.parseInt(cursor.getString(2));
                obj.lat = cursor.getString(3);
                obj.lang = cursor.getString(4);
                contactFieldList.add(obj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactFieldList;
    }
    public List<OperatorInfo> getCitiesByStdCode(String stdcode)
    {
        List<OperatorInfo> contactFieldList = new ArrayList<>();
        String selectQuery = "SELECT city FROM stdcodes WHERE stdcode = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stdcode)});

        if (cursor.moveToFirst()) {
            do {
                OperatorInfo obj = new OperatorInfo();

                // Only name is set, holding the city; the other fields keep their defaults.
                obj.name = cursor.getString(0);
                contactFieldList.add(obj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactFieldList;
    }

    public List<OperatorInfo> getCountriesByIsdCode(String stdcode)
    {
        List<OperatorInfo> contactFieldList = new ArrayList<>();
        String selectQuery = "SELECT country FROM isdcodes WHERE isdcode = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stdcode)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                OperatorInfo obj = new OperatorInfo();

                // The country goes into name, which is the field IsdSearchClickListener reads.
                obj.name = cursor.getString(0);
                contactFieldList.add(obj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactFieldList;
    }
    public List<OperatorInfo> getStdCodesByCity(String cityval)
    {
        List<OperatorInfo> contactFieldList = new ArrayList<>();
        // LIKE without wildcards matches the whole city value and ignores ASCII case, so "abc"
        // finds "ABC", but "ab" finds nothing unless the caller adds %.
        String selectQuery = "SELECT stdcode FROM stdcodes WHERE city LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(cityval)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                OperatorInfo obj = new OperatorInfo();
                // The code lands in iconVal; a NULL stdcode would throw in parseInt.
                obj.iconVal = Integer.parseInt(cursor.getString(0));
                contactFieldList.add(obj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactFieldList;
    }

    public List<OperatorInfo> getIsdCodesByCountry(String countryVal)
    {
        List<OperatorInfo> contactFieldList = new ArrayList<>();
        // Uses the same whole-value, case-insensitive LIKE matching as the city search.
        String selectQuery = "SELECT isdcode FROM isdcodes WHERE country LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(countryVal)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                OperatorInfo obj = new OperatorInfo();
                obj.iconVal = Integer.parseInt(cursor.getString(0));
                contactFieldList.add(obj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactFieldList;
    }
}
