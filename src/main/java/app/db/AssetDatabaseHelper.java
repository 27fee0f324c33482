/*
 * Keeps a prebuilt SQLite database from the app assets as the app's database file and runs raw
 * queries on it. copyDatabaseFromAssets copies the asset into the database path when no readable
 * copy opens. openDatabase then opens that file read-write into the database field, which
 * queryColumn and queryFirst read from, so callers must copy, then open, then query. The path is a
 * static field that every constructor call overwrites, so all instances share it. A version
 * increase deletes the file and copies it again from onUpgrade.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import c.b.b.a.b.j.j;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

	public static String databasePath;
	public static final Logger logger = Logger.getLogger(AssetDatabaseHelper.class.getName());
	public final Context context;
	/**
	 * Set only by openDatabase; queryColumn and queryFirst use it directly, so it must be opened
	 * first.
	 */
	public SQLiteDatabase database;

	public AssetDatabaseHelper(Context context) {
		// Version 1 is what SQLiteOpenHelper compares with the stored version when
		// getWritableDatabase or getReadableDatabase is called.
		super(context, "ayurvedam.db", null, 1);
		this.context = context;
		databasePath = context.getDatabasePath("ayurvedam.db").getAbsolutePath();
	}
	
	// Copies the bundled database from assets when no readable database exists yet
	public void copyDatabaseFromAssets() throws IOException {
	    boolean dbExist;
	    SQLiteDatabase checkDB = null;
	    // Opening read-only succeeds only when the file exists as a database; a failure is caught
	    // and leaves checkDB null, which means the asset must be copied.
	    try {
	        checkDB = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
	    }
	    catch (SQLiteException e) {
	        j.a(logger, e.getMessage(), e);
	    }
	    if(checkDB != null){
	        checkDB.close();
	    }
	    dbExist = checkDB != null;
	    if(!dbExist){
	        // Before Android P, the helper first creates an empty database file, which also
	        // creates the databases directory; the copy below then overwrites that file.
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
	            this.getWritableDatabase();
	        }
	        // An IOException during the copy, including opening the asset, is turned into an
	        // Error, so callers catching IOException do not see it.
	        try {
	            InputStream myInput = context.getAssets().open("ayurvedam.db");
	            OutputStream myOutput = new FileOutputStream(databasePath);
	            byte[] buffer = new byte[1024];
	            int length;
	            // Copies in 1024-byte chunks until read returns -1 at end of stream.
	            while ((length = myInput.read(buffer))>0){
	                myOutput.write(buffer, 0, length);
	            }
	            myOutput.flush();
	            myOutput.close();
	            myInput.close();
	        }
	        catch (IOException e) {
	            /*Error copying database*/
	            throw new Error("Error copying database from system assets");
	        }
	    }
	}

	public void openDatabase() {
		this.database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		// Closes the handle from openDatabase first, then any handle the helper opened itself
		// through getWritableDatabase.
		super.close();
	}

	/**
	 * Left empty because the schema and data come from the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < newVersion) {
			Log.v("Test", "Within onUpgrade. Old is: " + oldVersion
					+ " New is: " + newVersion);
			// Deleting first makes the copy run, since the read-only open check then fails; all
			// stored data is replaced by the bundled contents.
			context.deleteDatabase("ayurvedam.db");
			try {
				/* force copy of latest DB */
				copyDatabaseFromAssets();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the first column of every row as strings in cursor order, or null rather than an
	 * empty array when there are no rows. For example, three rows give a length-3 array. The
	 * finally closes the cursor even on the early return.
	 */
	public String[] queryColumn(String searchQuery) {
		String data[];
		Cursor c = database.rawQuery(searchQuery, null);
		try {
			int count = c.getCount();
			if (count == 0)
				return null;
			int i = 0;
			data = new String[count];
			if (c.moveToFirst()) {
				while (!c.isAfterLast()) {
					data[i] = c.getString(0);
					i++;
					c.moveToNext();
				}
			}
		} finally {
			c.close();
		}
		return data;
	}

	/**
	 * Returns the first column of the first row, or an empty string when the query returns no
	 * rows.
	 */
	public String queryFirst(String searchQuery) {
		String data = "";
		Cursor c = database.rawQuery(searchQuery, null);
		if (c.moveToFirst())
			data = c.getString(0);
		c.close();
		return data;
	}

}
