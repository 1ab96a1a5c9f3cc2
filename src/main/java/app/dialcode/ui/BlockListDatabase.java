/*
 * Keeps a SQLite database named callblocking that holds a table of blocked names and numbers and a
 * call log table. The constructor fills in both CREATE statements before it builds the inner
 * helper, which runs them the first time the database file is created. insertBlockedNumber then
 * adds rows through the database field.
 */
package app.dialcode.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BlockListDatabase
{
    public Context context;
    public SQLiteDatabase database;
    public CallBlockDbHelper helper;
    public String createBlockTableSql;
    public String createLogTableSql;
    
    public BlockListDatabase(Context c)
    {
        createBlockTableSql = "create table callblocktable(rowid integer primary key autoincrement,personname text not null,mobilenumber text not null)";
        createLogTableSql = "create table calllogtable(contactname text not null,contactnumber text not null,time text not null)";
        context = c;
        helper = new CallBlockDbHelper(context);
    }
    
    /**
     * Returns the new rowid, or -1 when the insert fails, for example when a null argument breaks
     * a NOT NULL column. The database field must already hold an open database when this is
     * called.
     */
    public long insertBlockedNumber(String personname, String phonenumber)
    {
        ContentValues cv = new ContentValues();
        cv.put("personname", personname);
        cv.put("mobilenumber", phonenumber);
        return database.insert("callblocktable", null, cv);
    }
    
    public class CallBlockDbHelper extends SQLiteOpenHelper
    {
        public CallBlockDbHelper(Context context)
        {
            super(context, "callblocking", null, 1);
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            
        }
        
        @Override
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL(createBlockTableSql);
            System.out.println("databasetable created....");
            db.execSQL(createLogTableSql);
            System.out.println("databasetable created....");
        }
    }
    
}
