/*
 * Keeps one shared SQLite handle in static fields and works on it through static methods.
 * Constructing a DBConnect records where the file lives and copies a prepared database from the
 * app's assets when that file cannot be opened. It then adds any columns or tables the file lacks
 * and opens the file into db. Every later static call reads and writes through db, so a DBConnect
 * must be constructed first, and updateJSON and deleteJSON also need the key map that openDataBase
 * builds. Rows arrive as JSON objects filtered to the table's existing columns, as public String
 * fields read by reflection, or through per-table methods that fill ContentValues by hand and
 * match existing rows by guid. The generic helpers catch failures and return -1, null or an empty
 * result, while the per-table methods call insertOrThrow and update without a catch, so their SQL
 * errors reach the caller.
 */
package com.obtezo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obtezo.global.DU;
import com.obtezo.global.Global;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static access to the app's SQLite database. The database file is copied
 * from the assets folder on first use and missing columns/tables are added
 * afterwards.
 */
public class DBConnect extends SQLiteOpenHelper {

	/**
	 * Passed to SQLiteOpenHelper; because it stays 1 and onUpgrade is empty, schema changes are
	 * made by the probes in createDataBase instead.
	 */
	private static int DATABASE_VERSION = 1;
	/**
	 * Set by every constructor call and shared by all static methods; each file open and the asset
	 * copy use databasePath + databaseOutputName, and databaseOutputName is also the name of the
	 * asset that gets copied.
	 */
	private static String databaseOutputName;
	private static String databasePath;
	/**
	 * Kept only so the static copyDataBase can reach the app's assets; each new construction
	 * replaces it.
	 */
	private static Context myContext;
	/**
	 * The one handle every static method works through. It stays null until openDataBase or
	 * execNonQuery opens it, and openDataBase closes and replaces it, so other code should not
	 * keep its own copy of an earlier value.
	 */
	public static SQLiteDatabase db;

	public DBConnect(Context context, String outputDBName) {
		super(context, outputDBName, null, DATABASE_VERSION);
		myContext = context;

		// Absolute path built from the fixed file name shown here, independent of outputDBName;
		// later code appends databaseOutputName to this string directly to name the file it opens.
		databasePath = context.getDatabasePath("itimepunchdb.sqlite").getAbsolutePath();

		databaseOutputName = outputDBName;

		// createDataBase runs before openDataBase, so on a first construction db is still null
		// while the schema probes run. Exceptions from both steps are printed and swallowed, which
		// can leave db null. The Error that createDataBase throws when the copy fails is not an
		// Exception, so it is not caught here and leaves the constructor.
		try {
			createDataBase();
			openDataBase();
		} catch (IOException io) {
			io.printStackTrace();

		} catch (Exception ex) {
			ex.printStackTrace();

		}

	}

	/**
	 * Makes sure the file exists, then brings its schema up to date. Each needed column or table
	 * is probed with a statement that fails when it is absent, and the matching ALTER TABLE or
	 * CREATE TABLE runs in the catch. The probes are independent, so a new column needs its own
	 * try/catch pair with its default.
	 */
	public void createDataBase() throws Exception {
		// Any exception while opening the file read-write counts as absent and leads to a fresh
		// copy from assets.
		boolean dbExist = checkDataBase();
		if (dbExist) {
			// do nothing - database already exist
			System.out.println("Database Exist");
		} else {
			// By calling this method, an empty database will be created into
			// the default system path of your application so we are gonna be
			// able to overwrite that database with our database.
			this.getReadableDatabase();

			try {
				copyDataBase();
			} catch (Exception ex) {
				ex.printStackTrace();
				// Only the message is carried over. Because the constructor catches Exception
				// types only, this Error propagates out of new DBConnect.
				throw new Error(ex.getMessage());
			}
		}

		// Add columns and tables missing from older database files
		try {
			// On a first construction db is null here, so this throws NullPointerException and the
			// ALTER runs anyway. execNonQuery then opens db itself, and if the column already
			// exists the ALTER's error is only logged inside execNonQuery. From then on db is
			// non-null, and the later probes test the real schema.
			db.execSQL("SELECT app_type FROM time_tracking");
		} catch (Exception ex) {
			// Existing rows take the DEFAULT value, so an old time_tracking row reads app_type as
			// '' after this runs.
			execNonQuery("ALTER TABLE time_tracking ADD COLUMN app_type TEXT  DEFAULT ''");
		}
		try {
			db.execSQL("SELECT emp_tips FROM time_tracking");
		} catch (Exception ex) {
			// emp_tips is the column written by updateNoteClockVal and updateTipsClockVal.
			execNonQuery("ALTER TABLE time_tracking ADD COLUMN emp_tips TEXT  DEFAULT '0'");
		}
		try {
			db.execSQL("SELECT show_in_app FROM jobs");
		} catch (Exception ex) {
			ex.printStackTrace();
			execNonQuery("ALTER TABLE jobs ADD COLUMN show_in_app TEXT  DEFAULT '1'");
		}
		try {
			// The two UserInfo columns are probed separately, so a file that already has
			// autolunch_after but lacks is_autolunch_enable gets only the second one added.
			db.execSQL("SELECT autolunch_after FROM UserInfo");
		} catch (Exception ex) {
			ex.printStackTrace();
			execNonQuery("ALTER TABLE UserInfo ADD COLUMN autolunch_after TEXT  DEFAULT '8'");
		}
		try {
			db.execSQL("SELECT is_autolunch_enable FROM UserInfo");
		} catch (Exception ex) {
			ex.printStackTrace();
			execNonQuery("ALTER TABLE UserInfo ADD COLUMN is_autolunch_enable TEXT  DEFAULT '1'");
		}
		try {
			// company is in the key map used by updateJSON, and that method puts is_updated into
			// every update it builds, so company needs this column for those updates to succeed.
			db.execSQL("SELECT is_updated FROM company");
		} catch (Exception ex) {
			ex.printStackTrace();
			execNonQuery("ALTER TABLE company ADD COLUMN is_updated TEXT  DEFAULT '0'");
		}
		try {
			// SELECT * on a missing table throws, which is the signal to create it. All columns
			// are TEXT with no primary key, and the key map matches this table on created_date.
			db.execSQL("SELECT * FROM employee_pay_rate");
		} catch (Exception ex) {
			ex.printStackTrace();
			execNonQuery("CREATE TABLE employee_pay_rate ( "+
				"id TEXT , "+
				"emp_id TEXT , "+
				"overtime TEXT , "+
				"pay_rate TEXT , "+
				"created_date TEXT , "+
				"is_deleted TEXT , "+
				"is_updated TEXT )");
		}
		
		try {
			// Created the same way as employee_pay_rate. insertOvertimeTemp and deleteOvertimeTemp
			// work on Overtime_temp, which is a separate name.
			db.execSQL("SELECT * FROM temp_overTime");
		} catch (Exception ex) {
			ex.printStackTrace();
			execNonQuery("CREATE TABLE temp_overTime ( "+
				"header TEXT, "+
				"hours TEXT, "+
				"week TEXT, "+
				"month TEXT, "+
				"year TEXT )");
		}
	}

	/**
	 * Adds each listed column as TEXT with no default, so existing rows read it as NULL. Table and
	 * column names are concatenated into the statement unquoted, so they must be plain
	 * identifiers. execNonQuery logs and swallows a failing ALTER, such as a column that already
	 * exists, and the loop moves on to the next name. The outer catch only sees errors raised
	 * outside execNonQuery, such as a null columns array.
	 */
	public static void alterTable(DBConnect con, String tablename, String[] columns) {
		try {
			for (int i = 0; i < columns.length; i++) {
				execNonQuery("ALTER TABLE " + tablename + " ADD COLUMN " + columns[i] + " TEXT");
			}
		} catch (Exception ex) {
			Log.v("Error : ", ex.getMessage());
		}
	}

	/**
	 * Tests whether the file opens read-write by opening and immediately closing a separate
	 * handle; it never touches db. Any exception from openDatabase leaves checkDB null and gives
	 * false.
	 */
	public static boolean checkDataBase() {
		SQLiteDatabase checkDB = null;

		try {
			checkDB = SQLiteDatabase.openDatabase(databasePath + databaseOutputName, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			// database does't exist yet.
			System.out.println("database does't exist yet.");
		}

		if (checkDB != null) {
			checkDB.close();
			System.out.println("My db is:- " + checkDB.isOpen());
		}
		return checkDB != null ? true : false;

	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 */
	private static void copyDataBase() throws Exception {
		try {
			String outFileName = databasePath + databaseOutputName;

			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile
			InputStream myInput = myContext.getAssets().open(databaseOutputName);
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop. For example, a 2500-byte
			// asset is written as 1024 + 1024 + 452 bytes.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			// Close the streams
			myInput.close();
			myOutput.flush();
			myOutput.close();
			System.out.println(databaseOutputName + "Database Copied !");
		} catch (Exception ex) {
			ex.printStackTrace();
			// Rethrown after printing so that createDataBase sees the failure and turns it into an
			// Error.
			throw ex;
		}
	}

	/**
	 * Closes any open db first, so repeated construction does not leave an extra handle open, then
	 * reopens the file read-write and rebuilds the key map. An SQLException from openDatabase
	 * propagates and leaves db holding the closed old handle or null, with the key map not
	 * rebuilt.
	 */
	public static void openDataBase() throws SQLException {
		// Open the database
		String myPath = databasePath + databaseOutputName;
		
		if (db != null && db.isOpen()) {
			db.close();
		}
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		// Because the map is built here, updateJSON and deleteJSON return -1 until a database has
		// been opened; the null map gives a NullPointerException that they catch.
		initPrimaryKeyData();
	}
	
	/**
	 * Maps a table name to the column or columns that updateJSON and deleteJSON match rows on. A
	 * value may list several comma-separated columns, which those methods join with AND, but every
	 * entry set below is a single column. For a table missing from the map, both methods return
	 * -1.
	 */
	public static Map<String, String> myKeyDictionary;
	private static void initPrimaryKeyData()
	{
		myKeyDictionary = new HashMap<String, String>();
		myKeyDictionary.put("advances", "guid");
		myKeyDictionary.put("expenses", "guid");
		myKeyDictionary.put("gpslocation", "guid");
		myKeyDictionary.put("jobs", "guid");
		myKeyDictionary.put("leaves", "guid");
		myKeyDictionary.put("lunch", "guid");
		myKeyDictionary.put("overtime", "guid");
		myKeyDictionary.put("job_time_tracking", "guid");
		myKeyDictionary.put("time_tracking", "guid");
		myKeyDictionary.put("company", "cmp_id");
		// employee_pay_rate rows are matched on created_date, so two rows with the same
		// created_date are updated or deleted together.
		myKeyDictionary.put("employee_pay_rate", "created_date");
	}

	/**
	 * Closes the shared static handle as well as the helper's own. db then stays non-null but
	 * closed, and execNonQuery reopens only when db is null, so static calls made after this fail
	 * until openDataBase runs again.
	 */
	@Override
	public synchronized void close() {
		if (db != null)
			db.close();
		System.out.println("My db is:- " + (db != null && db.isOpen()));

		super.close();

	}

	/**
	 * Execute All Non Query
	 * 
	 * @param value
	 */
	public static synchronized void execNonQuery(String value) {
		// If db was never opened, it is opened here with flags 0, which is OPEN_READWRITE, so this
		// can be the call that first creates the handle; createDataBase relies on that. SQL errors
		// are logged and swallowed, so callers cannot tell whether the statement ran.
		if (db == null) {
			Log.d("DB", "its null");
			String myPath = databasePath + databaseOutputName;
			db = SQLiteDatabase.openDatabase(myPath, null, 0);
		} else {
			Log.d("DB", "its not null");

		}

		try {
			db.execSQL(value);
			Log.d("SQL", value);
		} catch (Exception ex) {
			Log.e("Err", ex.getMessage());

		}
	}

	/**
	 * Static synchronized, so it shares the class lock with execNonQuery, getFullTable, getColumns
	 * and the two-argument execQuery. It returns null when db is null or the SQL fails, because
	 * the empty catch discards the exception. A non-null cursor belongs to the caller, who must
	 * close it.
	 */
	public static synchronized Cursor execQuery(String query) {
		Cursor cursor = null;
		try {
			if (db == null) {
				Log.d("DB", "its null");
			} else {
				Log.d("DB", "its not null");

			}

			cursor = db.rawQuery(query, null);

		} catch (Exception ex) {

		}
		return cursor;
	}

	/**
	 * Selects all columns of all rows. Returns null if the query throws, and the caller closes the
	 * cursor.
	 */
	public static synchronized Cursor getFullTable(String table_name) {

		Cursor cursor = null;
		try {
			cursor = db.query(table_name, null, null, null, null, null, null);
		} catch (Exception ex) {
			Log.e("Err", ex.getMessage());
		}

		return cursor;
	}

	/**
	 * Reads a table's column names from the column list of a full-table query, without stepping
	 * through rows. Each name is stored as both key and value, so the map works as a set for the
	 * JSON helpers. An unknown table or a closed db gives an empty map, which makes those helpers
	 * skip every JSON key.
	 */
	public static synchronized HashMap<String, String> getColumns(String table_name) {

		Cursor cursor = null;
		HashMap<String, String> columns = new HashMap<String, String>();
		try {
			cursor = db.query(table_name, null, null, null, null, null, null);
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				columns.put(cursor.getColumnName(i), cursor.getColumnName(i));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return columns;
	}

	/**
	 * Binds objects to the ? placeholders in order. Returns null on failure after printing the
	 * stack trace, and logs the SQL only after rawQuery succeeds.
	 */
	public static synchronized Cursor execQuery(String query, String[] objects) {

		Cursor cursor = null;
		try {

			cursor = db.rawQuery(query, objects);
			Log.d("SQL", query);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Builds one row from those JSON keys that are columns of the table and inserts it. It returns
	 * the new rowid, or -1 when getColumns or insertOrThrow fails, for example on a constraint
	 * violation.
	 */
	public static long insertMessagesJSON(String table_name, JSONObject json_object, String spare) {

		ContentValues values = new ContentValues();
		HashMap<String, String> cols = getColumns(table_name);
		try {
			Iterator<String> keys = json_object.keys();

			while (keys.hasNext()) {
				String key = keys.next();
				if (cols.containsKey(key) == false)
					continue;
				else {
					String value = json_object.optString(key);
					// Empty values are skipped, and so is the text "null" in any case, which is
					// what optString returns for a JSON null. For
					// {"guid":"a1","note":"","x":null,"extra":"5"}, where guid, note and x are
					// columns but extra is not, only guid is put.
					if (value != null && value.length() > 0 && !value.equalsIgnoreCase("null"))
						values.put(key, value);
				}
			}

			return db.insertOrThrow(table_name, null, values);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Filters and inserts exactly as insertMessagesJSON does. It returns the rowid or -1 and logs
	 * the table name whether or not the insert worked.
	 */
	public static long insertJSON(String table_name, JSONObject json_object) {

		long val = -1;
		ContentValues values = new ContentValues();
		HashMap<String, String> cols = getColumns(table_name);
		try {
			Iterator<String> keys = json_object.keys();

			while (keys.hasNext()) {
				String key = keys.next();
				if (cols.containsKey(key) == false)
					continue;
				else {
					String value = json_object.optString(key);
					if (value != null && value.length() > 0 && !value.equalsIgnoreCase("null"))
						values.put(key, value);
				}
			}

			val = db.insertOrThrow(table_name, null, values);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("JSON Parsing", "insertJSON " + table_name);
		return val;
	}

	/**
	 * Updates the row matched by the table's key column(s); inserts the object
	 * when no row was updated.
	 */
	public static long updateJSON(String table_name, JSONObject json_object) {
		// Stays -1 when the table is not in the key map or the JSON object lacks a key column,
		// because getString throws and the catch below leaves val unchanged.
		long val = -1;
		ContentValues values = new ContentValues();
		HashMap<String, String> cols = getColumns(table_name);
		try {

			Iterator<String> keys = json_object.keys();

			while (keys.hasNext()) {
				String key = keys.next();
				if (cols.containsKey(key) == false)

					continue;

				else {
					String value = json_object.optString(key);
					if (value != null && value.length() > 0 && !value.equalsIgnoreCase("null"))
						values.put(key, value);
				}
				// Put after every key that names a column, even one whose value was skipped, so
				// any update built here carries is_updated "0". If no key names a column, values
				// stays empty, db.update throws IllegalArgumentException, and -1 is returned.
				values.put("is_updated", "0");
			}

			StringBuffer buffer = new StringBuffer();
			// With a single key column the match uses LIKE, so jobs gives the clause "guid like ?"
			// with the object's guid as its argument. SQLite's LIKE ignores ASCII case and treats
			// % and _ as wildcards. Several comma-separated columns become "a = ? AND b = ?".
			String key = myKeyDictionary.get(table_name);
			String[] myKeys = key.split(",");
			String[] vals = new String[myKeys.length];
			if (myKeys.length == 1)
			{
				vals[0] = json_object.getString(key);
				buffer.append(key + " like ?");
			}
			else
			{
				for (int i = 0; i < myKeys.length; i++) {
					vals[i] = json_object.getString(myKeys[i]);
					buffer.append(myKeys[i] + " = ?");
					if(i < myKeys.length-1)
						buffer.append(" AND ");
				}
			}
			String condition = buffer.toString();
			Log.e("updated", condition + "--------------" + values + "-----------" + table_name + "-------------"
					+ vals);
			
			// update returns the number of rows changed, which can be more than one if several
			// rows match the key. A result of 0 means nothing matched, and the object is inserted
			// instead.
			val = db.update(table_name, values, condition, vals);
			Log.e("updated", "-------------" + val);

			if (val == 0) {

				// insertJSON does not add is_updated, so a row created on this path holds
				// is_updated only if the JSON object carries it.
				val = insertJSON(table_name, json_object);
				Log.e("inserted", "-------------" + val);

			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("JSON Parsing", "updateJSON " + table_name);
		
		return val;
	}
	
	/**
	 * Removes the matching rows outright rather than marking them. Single keys are compared with
	 * =, not the LIKE used by updateJSON. Returns the number of rows removed, or -1 on failure.
	 */
	public static long deleteJSON(String table_name, JSONObject json_object) {
		long val = -1;
		try {	
			StringBuffer buffer = new StringBuffer();
			String key = myKeyDictionary.get(table_name);
			String[] myKeys = key.split(",");
			String[] vals = new String[myKeys.length];
			if (myKeys.length == 1)
			{
				// optString turns a missing key into "", which then matches only rows whose key is
				// the empty string. In the several-key branch getString throws instead, and the
				// method returns -1.
				vals[0] = json_object.optString(key);
				buffer.append(key + " = ?");
			}
			else
			{
				for (int i = 0; i < myKeys.length; i++) {
					vals[i] = json_object.getString(myKeys[i]);
					buffer.append(myKeys[i] + " = ?");
					if(i < myKeys.length-1)
						buffer.append(" AND ");
				}
			}
			String condition = buffer.toString();			
			val = db.delete(table_name, condition, vals);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("JSON Parsing", "deleteJSON " + table_name);
		return val;
	}
	
	/**
	 * Copies each public field of object, including inherited ones, into the row under the field's
	 * name. Every such field must hold a String, because any other type throws ClassCastException
	 * and the whole update is abandoned with -1. Null fields are written as NULL.
	 */
	public static int update(String table_name, Object object, String sWhere, String[] params) {
		int val = -1;
		ContentValues values = new ContentValues();

		Field[] fields = object.getClass().getFields();

		try {
			for (Field aField : fields) {
				// A field is left out only when sWhere contains its name directly followed by
				// "=?". "guid=?" keeps guid unchanged, but "guid = ?" would also write it.
				if (sWhere.indexOf(aField.getName() + "=?") == -1) {
					String data = (String) aField.get(object);
					values.put(aField.getName(), data);
				}
			}

			val = db.update(table_name, values, sWhere, params);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return val;
	}

	/**
	 * Reads public String fields by reflection, as update does, but skips fields that are null,
	 * empty or "<null>" in any case, so those columns take the table default. Returns the rowid or
	 * -1.
	 */
	public static long insert(String table_name, Object object) {
		long val = -1;
		ContentValues values = new ContentValues();

		Field[] fields = object.getClass().getFields();

		try {
			for (Field aField : fields) {

				String data = (String) aField.get(object);
				if (data != null && data.length() > 0 && !data.equalsIgnoreCase("<null>"))
					values.put(aField.getName(), data);
			}

			val = db.insertOrThrow(table_name, null, values);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return val;
	}

	/**
	 * Inserts each object as its own row and writes every public field, nulls included. There is
	 * no transaction: a failing object is printed and skipped while the rest go in. The result is
	 * a count, so 3 successes out of 4 objects returns 3, an empty list returns 0, and the method
	 * never returns -1.
	 */
	public static long insertBatch(String table_name, ArrayList<Object> collection) {
		long val = -1;
		long count = 0;
		Object[] objArr = collection.toArray();

		for (Object object : objArr) {
			ContentValues values = new ContentValues();

			Field[] fields = object.getClass().getFields();

			try {
				for (Field aField : fields) {
					String data = (String) aField.get(object);

					values.put(aField.getName(), data);
				}

				val = db.insertOrThrow(table_name, null, values);
				if (val != -1) {
					count++;
				}

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return count;
	}

	/**
	 * Runs sQuery and makes one object per row with ClassUtils.newObject(domClass), passing every
	 * column name and its text to ClassUtils.objectMapping. SQL NULL is passed as "", a failed
	 * query gives an empty list rather than null, and the cursor is closed here.
	 */
	public static ArrayList<Object> fetchAllRows(String sQuery, Object domClass) {
		ArrayList<Object> returnList = new ArrayList<Object>();
		Cursor cursor = execQuery(sQuery);
		String data = "";
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Object item = ClassUtils.newObject(domClass);
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					data = cursor.getString(i);
					data = (data == null) ? "" : data;
					ClassUtils.objectMapping(item, cursor.getColumnName(i), data);
				}
				returnList.add(item);
			}
			cursor.close();
		}
		return returnList;
	}

	/**
	 * An instance method, unlike the rest, but it still works on the static db. Returns rows
	 * removed, or -1 on failure.
	 */
	public int delete(String table_name, String sWhere, String[] params) {
		int val = -1;
		try {
			val = db.delete(table_name, sWhere, params);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * Rewrites the version fields of rows whose lastTimestamp equals the given value and reports
	 * whether at least one row changed. Exceptions from update are not caught here.
	 */
	public static boolean updateVersions(String table_name, String lastTimestamp, String versionName,
			String versionDescription, String versionId, String lastVersionId) {
		ContentValues sdcv = new ContentValues();
		sdcv.put("versionName", versionName);
		sdcv.put("versionDescription", versionDescription);
		sdcv.put("versionID", versionId);
		sdcv.put("lastVersionID", lastVersionId);
		return db.update(table_name, sdcv, "lastTimestamp  = ? ", new String[] { lastTimestamp }) > 0;
	}

	/**
	 * Moves the user_timestamp row or rows from oldTimestamp to newTimestamp together with the
	 * version fields, and returns false when no row held oldTimestamp.
	 */
	public static boolean updateTimeStamp(String oldTimestamp, String newTimestamp, String versionName,
			String versionDescription, String versionId, String lastVersionId) {

		ContentValues sdcv = new ContentValues();

		sdcv.put("lastTimestamp", newTimestamp);
		sdcv.put("versionName", versionName);
		sdcv.put("versionDescription", versionDescription);
		sdcv.put("versionID", versionId);
		sdcv.put("lastVersionID", lastVersionId);

		return db.update("user_timestamp", sdcv, "lastTimestamp  = ? ", new String[] { oldTimestamp }) > 0;

	}

	/** A new row as updateOvertimehours fills one, dated otdate ("yyyy-MMM-dd"); totRate is not kept. */
	public static long insertOvertimehours(String header, String otdate, String totRate, String extraEarn,
			String extraHours, String otRate, String guid, String ot) {
		ContentValues values = new ContentValues();
		values.put("ot_id", "0");
		// ot_start and ot_end receive the same value, computed from otdate.
		values.put("ot_start", "" + DU.getTimestampFromDate(otdate));
		values.put("ot_end", "" + DU.getTimestampFromDate(otdate));
		values.put("extraEarn", extraEarn);
		values.put("extraHours", extraHours);
		values.put("ot_rate", otRate);
		values.put("flag", "0");
		values.put("is_deleted", "0");
		values.put("ot", ot);
		values.put("header", header);
		values.put("is_updated", "0");
		values.put("guid", guid);
		values.put("createdtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		// The "00000000" placeholders written on insert are replaced later: the update methods set
		// updatedtimestamp and the delete methods set deletedtimestamp.
		values.put("updatedtimestamp", "00000000");
		values.put("deletedtimestamp", "00000000");
		return db.insertOrThrow("overtime", null, values);
	}

	/**
	 * Rewrites the overtime row matched by guid and returns the number of rows changed. guid,
	 * is_updated and createdtimestamp keep their values, and is_deleted is reset to "0", so
	 * editing a soft-deleted row clears the mark.
	 */
	public static long updateOvertimehours(String guid, String empid, String otdate, String totRate,
			String extraEarn, String extraHours, String otRate, String header, String ot) {
		ContentValues values = new ContentValues();
		values.put("ot_id", "0");
		values.put("emp_id", empid);
		values.put("ot_start", "" + DU.getTimestampFromDate(otdate));
		values.put("ot_end", "" + DU.getTimestampFromDate(otdate));
		values.put("extraEarn", extraEarn);
		values.put("extraHours", extraHours);
		values.put("ot_rate", otRate);
		values.put("flag", "0");
		values.put("is_deleted", "0");
		values.put("ot", ot);
		values.put("header", "" + DU.getTimestampFromDate(otdate));
		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		return db.update("overtime", values, "guid like ?", new String[] { guid });
	}

	/**
	 * Soft delete: the row stays in place with is_deleted "1" and a deletedtimestamp, so queries
	 * that should hide it need to test is_deleted. The other guid-based delete methods below work
	 * the same way on their own tables.
	 */
	public static long deleteOvertimehours(String guid) {
		ContentValues values = new ContentValues();
		values.put("is_deleted", "1");
		values.put("deletedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		return db.update("overtime", values, "guid like ?", new String[] { guid });
	}

	/**
	 * Removes every row outright, unlike the soft deletes.
	 */
	public static void clearDatabaseSocialLink() {
		db.delete("SocialLinks", null, null);
	}

	public static void clearDatabaseLeaves() {
		db.delete("leaves", null, null);
	}

	/**
	 * Empties each listed table in a separate delete with no transaction, so a failure partway
	 * leaves the earlier tables empty and throws. SocialLinks, Overtime_temp, temp_overTime and
	 * user_timestamp are not in this list and keep their rows.
	 */
	public static void clearDatabase() {
		db.delete("UserInfo", null, null);
		db.delete("advances", null, null);
		db.delete("company", null, null);
		db.delete("expenses", null, null);
		db.delete("gpslocation", null, null);
		db.delete("job_time_tracking", null, null);
		db.delete("jobs", null, null);
		db.delete("leaves", null, null);
		db.delete("lunch", null, null);
		db.delete("overtime", null, null);
		db.delete("time_tracking", null, null);
		db.delete("employee_pay_rate", null, null);
	}

	/**
	 * Writes one row of o_-prefixed columns to Overtime_temp; deleteOvertimeTemp clears that
	 * table.
	 */
	public static long insertOvertimeTemp(String header, String hours, String earning, String otHours,
			String week, String month, String year) {
		ContentValues values = new ContentValues();
		values.put("o_header", header);
		values.put("o_hours", hours);
		values.put("o_earning", earning);
		values.put("o_ot_hours", otHours);
		values.put("o_week", week);

		values.put("o_month", month);
		values.put("o_year", year);

		return db.insertOrThrow("Overtime_temp", null, values);
	}

	/**
	 * A new expense row gets its guid from Global.getGUID() and is_updated and is_deleted set to
	 * "0". header is computed from expdate in the same way as exp_date.
	 */
	public static long insertExpenses(String empid, String expdate, String expdesc, String amount, String header,
			String miles, String type) {
		ContentValues values = new ContentValues();
		values.put("exp_id", "0");
		values.put("emp_id", empid);
		values.put("exp_date", "" + DU.getTimestampFromDate(expdate));
		values.put("exp_desc", expdesc);
		values.put("exp_amount", amount);
		values.put("flag", "0");
		values.put("miles", miles);
		values.put("type", type);
		values.put("is_deleted", "0");

		values.put("header", "" + DU.getTimestampFromDate(expdate));

		values.put("is_updated", "0");
		values.put("guid", Global.getGUID());
		values.put("createdtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("updatedtimestamp", "00000000");
		values.put("deletedtimestamp", "00000000");

		return db.insertOrThrow("expenses", null, values);
	}

	/**
	 * Edits the expense matched by guid and sets is_updated "1". Unlike updateOtherExpenses, it
	 * leaves is_deleted as it is.
	 */
	public static long updateExpenses(String guid, String empid, String expdate, String expdesc, String amount,
			String type, String miles) {
		ContentValues values = new ContentValues();
		values.put("emp_id", empid);
		values.put("exp_date", "" + DU.getTimestampFromDate(expdate));
		values.put("exp_desc", expdesc);
		values.put("exp_amount", amount);
		values.put("flag", "0");
		values.put("miles", miles);

		values.put("header", "" + DU.getTimestampFromDate(expdate));

		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("is_updated", "1");

		return db.update("expenses", values, "guid like ?", new String[] { guid });
	}

	/**
	 * Fills the same columns as insertExpenses, but with type fixed to "2".
	 */
	public static long insertOtherExpenses(String empid, String expdate, String expdesc, String amount,
			String miles) {
		ContentValues values = new ContentValues();
		values.put("exp_id", "0");
		values.put("emp_id", empid);
		values.put("exp_date", "" + DU.getTimestampFromDate(expdate));
		values.put("exp_desc", expdesc);
		values.put("exp_amount", amount);
		values.put("flag", "0");
		values.put("type", "2");
		values.put("is_deleted", "0");
		values.put("is_updated", "0");
		values.put("guid", Global.getGUID());

		values.put("header", "" + DU.getTimestampFromDate(expdate));

		values.put("createdtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("updatedtimestamp", "00000000");
		values.put("deletedtimestamp", "00000000");

		return db.insertOrThrow("expenses", null, values);
	}

	/**
	 * Also writes exp_id and is_deleted as "0", so editing a soft-deleted expense through this
	 * method clears the mark.
	 */
	public static long updateOtherExpenses(String guid, String empid, String expdate, String expdesc, String amount,
			String miles) {
		ContentValues values = new ContentValues();
		values.put("exp_id", "0");
		values.put("emp_id", empid);
		values.put("exp_date", "" + DU.getTimestampFromDate(expdate));
		values.put("exp_desc", expdesc);
		values.put("exp_amount", amount);
		values.put("flag", "0");
		values.put("is_deleted", "0");

		values.put("header", "" + DU.getTimestampFromDate(expdate));

		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("is_updated", "1");

		return db.update("expenses", values, "guid like ?", new String[] { guid });
	}

	public static long deleteExpenses(String guid) {
		ContentValues values = new ContentValues();
		values.put("is_deleted", "1");
		values.put("deletedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		return db.update("expenses", values, "guid like ?", new String[] { guid });
	}

	/**
	 * A new job row: job_id starts as "0", and guid comes from Global.getGUID(). updateJobs and
	 * deleteJobs match rows on that guid.
	 */
	public static long insertJobs(String jobdesc, String jobrate, String jobtitle, String empid) {
		ContentValues values = new ContentValues();
		values.put("job_id", "0");
		values.put("job_desc", jobdesc);
		values.put("job_rate", jobrate);
		values.put("job_title", jobtitle);
		values.put("emp_id", empid);
		values.put("is_deleted", "0");
		values.put("is_updated", "0");
		values.put("guid", Global.getGUID());

		values.put("createdtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("updatedtimestamp", "00000000");
		values.put("deletedtimestamp", "00000000");

		values.put("deletedtimestamp", "1");

		Log.v("guidmy", Global.getGUID() + "----");
		return db.insertOrThrow("jobs", null, values);
	}

	/**
	 * Edits the title, description and rate of the job matched by guid, clears is_deleted and sets
	 * is_updated "1".
	 */
	public static long updateJobs(String guid, String jobdesc, String jobrate, String jobtitle) {
		ContentValues values = new ContentValues();
		values.put("job_desc", jobdesc);
		values.put("job_rate", jobrate);
		values.put("job_title", jobtitle);
		values.put("is_deleted", "0");

		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("is_updated", "1");

		return db.update("jobs", values, "guid like ?", new String[] { guid });
	}

	public static long deleteJobs(String guid) {
		ContentValues values = new ContentValues();
		values.put("is_deleted", "1");
		values.put("deletedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		return db.update("jobs", values, "guid like ?", new String[] { guid });
	}

	/**
	 * The dt argument is stored in the type column, and header is computed from adate in the same
	 * way as adv_date.
	 */
	public static long insertCashAdvances(String empid, String adate, String amount, String note, String extrahours,
			String jobid, String header, String dt) {
		ContentValues values = new ContentValues();
		values.put("advance_id", "0");
		values.put("emp_id", empid);
		values.put("adv_date", "" + DU.getTimestampFromDate(adate));
		values.put("amount", amount);
		values.put("note", note);
		values.put("extra_hours", extrahours);
		values.put("job_id", jobid);
		values.put("type", dt);
		values.put("is_deleted", "0");

		values.put("flag", "0");
		values.put("is_updated", "0");
		values.put("guid", Global.getGUID());

		values.put("header", "" + DU.getTimestampFromDate(adate));

		values.put("createdtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("updatedtimestamp", "00000000");
		values.put("deletedtimestamp", "00000000");

		return db.insertOrThrow("advances", null, values);
	}

	/**
	 * Rewrites the advance matched by guid and sets is_updated "1". guid and createdtimestamp keep
	 * their values.
	 */
	public static long updateCashAdvances(String guid, String empid, String adate, String amount, String note,
			String extrahours, String jobid, String dt) {
		ContentValues values = new ContentValues();
		values.put("advance_id", "0");
		values.put("emp_id", empid);
		values.put("adv_date", "" + DU.getTimestampFromDate(adate));
		values.put("amount", amount);
		values.put("note", note);
		values.put("extra_hours", extrahours);
		values.put("job_id", jobid);
		values.put("is_deleted", "0");

		values.put("flag", "0");

		values.put("header", "" + DU.getTimestampFromDate(adate));

		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("is_updated", "1");

		return db.update("advances", values, "guid like ?", new String[] { guid });
	}

	public static long deleteCashAdvances(String guid) {

		ContentValues values = new ContentValues();
		values.put("is_deleted", "1");
		values.put("deletedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		return db.update("advances", values, "guid like ?", new String[] { guid });
	}

	/**
	 * date_start and date_end are computed from their own date strings, and header repeats the
	 * value computed for datestart.
	 */
	public static long insertVacationSick(String empid, String datestart, String dateend, String hours, String type,
			String isAdded, String header) {
		ContentValues values = new ContentValues();
		values.put("leave_id", "0");
		values.put("emp_id", empid);
		values.put("date_start", "" + DU.getTimestampFromDate(datestart));
		values.put("date_end", "" + DU.getTimestampFromDate(dateend));
		values.put("hours", hours);
		values.put("type", type);
		values.put("isAdded", isAdded);
		values.put("flag", "0");
		values.put("is_deleted", "0");
		values.put("is_updated", "0");
		values.put("guid", Global.getGUID());

		values.put("header", "" + DU.getTimestampFromDate(datestart));

		values.put("createdtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("updatedtimestamp", "00000000");
		values.put("deletedtimestamp", "00000000");

		return db.insertOrThrow("leaves", null, values);
	}

	/**
	 * Rewrites the leave matched by guid with is_updated "1" and is_deleted "0", keeping guid and
	 * createdtimestamp.
	 */
	public static long updateVacationSick(String guid, String empid, String datestart, String dateend, String hours,
			String type, String isAdded, String header) {

		ContentValues values = new ContentValues();
		values.put("leave_id", "0");
		values.put("emp_id", empid);
		values.put("date_start", "" + DU.getTimestampFromDate(datestart));
		values.put("date_end", "" + DU.getTimestampFromDate(dateend));
		values.put("hours", hours);
		values.put("type", type);
		values.put("isAdded", isAdded);
		values.put("flag", "0");
		values.put("is_deleted", "0");
		values.put("is_updated", "1");

		values.put("header", "" + DU.getTimestampFromDate(datestart));

		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");

		return db.update("leaves", values, "guid like ?", new String[] { guid });
	}

	public static long deleteVacationSick(String guid) {

		ContentValues values = new ContentValues();
		values.put("is_deleted", "1");
		values.put("deletedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		return db.update("leaves", values, "guid like ?", new String[] { guid });

	}

	/**
	 * TABLE = TIME_TRACKING
	 */
	public static long insertClockInVal(String empid, String intime, String outtime, String hours, String earning,
			String notes, String inGps, String outGps, String type, String valueStatus, String timezone,
			String header, String week, String month, String year) {

		// Starts a time_tracking row. app_type is set to "plus" for every row made here, and
		// header, week, month and year are stored as given.
		ContentValues values = new ContentValues();
		values.put("track_id", "0");
		values.put("emp_id", empid);
		values.put("emp_inTime", intime + "");
		values.put("emp_outTime", outtime);
		values.put("hours", hours);
		values.put("earning", earning);
		values.put("emp_notes", notes);
		values.put("emp_inTimeGPS", inGps);
		values.put("emp_outTimeGPS", outGps);
		values.put("type", type);
		values.put("flag", "0");
		values.put("timezone", timezone);
		values.put("app_type", "plus");

		values.put("header", header + "");
		values.put("week", week);
		values.put("month", month);
		values.put("year", year);
		values.put("is_deleted", "0");
		values.put("is_updated", "0");
		values.put("guid", Global.getGUID());

		values.put("createdtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("updatedtimestamp", "00000000");
		values.put("deletedtimestamp", "00000000");

		return db.insertOrThrow("time_tracking", null, values);
	}

	public static long updateClockInVal(String guid, String empid, String intime, String outtime, String hours,
			String earning, String notes, String inGps, String outGps, String type, String valueStatus,
			String timezone, String header, String week, String month, String year) {

		// Rewrites every tracked field of the row matched by guid, clears is_deleted and puts
		// deletedtimestamp back to "00000000".
		ContentValues values = new ContentValues();
		values.put("emp_id", empid);
		values.put("emp_inTime", intime + "");
		values.put("emp_outTime", outtime);
		values.put("hours", hours);
		values.put("earning", earning);
		values.put("emp_notes", notes);
		values.put("emp_inTimeGPS", inGps);
		values.put("emp_outTimeGPS", outGps);
		values.put("type", type);
		values.put("flag", "0");
		values.put("timezone", timezone);
		values.put("header", header + "");
		values.put("week", week);
		values.put("month", month);
		values.put("year", year);
		values.put("is_deleted", "0");
		values.put("is_updated", "1");

		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp());
		values.put("deletedtimestamp", "00000000");

		return db.update("time_tracking", values, "guid like ?", new String[] { guid });
	}

	// for note update

	public static long updateNoteClockVal(String guid, String empid, String notes, String tips) {
		// This method and the two after it change narrow sets of fields: notes and tips together,
		// notes alone, or tips alone. Each sets is_updated "1" and is_deleted "0" but leaves
		// updatedtimestamp untouched, unlike updateClockInoutNotes.
		ContentValues values = new ContentValues();
		values.put("emp_id", empid);

		values.put("emp_notes", notes);
		values.put("emp_tips", tips);
		values.put("is_updated", "1");
		values.put("is_deleted", "0");
		return db.update("time_tracking", values, "guid like ?", new String[] { guid });

	}

	public static long updateNotesClockVal(String guid, String empid, String notes) {
		ContentValues values = new ContentValues();
		values.put("emp_id", empid);

		values.put("emp_notes", notes);
		values.put("is_updated", "1");
		values.put("is_deleted", "0");
		return db.update("time_tracking", values, "guid like ?", new String[] { guid });
	}

	public static long updateTipsClockVal(String guid, String empid, String tips) {
		ContentValues values = new ContentValues();
		values.put("emp_id", empid);

		values.put("emp_tips", tips);
		values.put("is_updated", "1");
		values.put("is_deleted", "0");
		return db.update("time_tracking", values, "guid like ?", new String[] { guid });
	}

	// for note update end

	public static long insertClockOutVal(String guid, String empid, String outtime, String hours, String earning,
			String outGps, String type, String timezone) {

		// Despite its name, this updates the row matched by guid and fills in its clock-out
		// fields. It also rewrites createdtimestamp with DU.getCurrentDateTimeTimeStamp() and puts
		// updatedtimestamp and deletedtimestamp back to "00000000".
		ContentValues values = new ContentValues();
		values.put("emp_id", empid);
		values.put("emp_outTime", outtime + "");
		values.put("hours", hours);
		values.put("earning", earning);
		values.put("emp_outTimeGPS", outGps);
		values.put("type", type);
		values.put("flag", "0");
		values.put("is_updated", "1");
		values.put("is_deleted", "0");

		values.put("createdtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("updatedtimestamp", "00000000");
		values.put("deletedtimestamp", "00000000");

		return db.update("time_tracking", values, "guid like ?", new String[] { guid });
	}

	/**
	 * Changes only emp_notes, is_updated and updatedtimestamp, and leaves is_deleted as it is.
	 */
	public static long updateClockInoutNotes(String guid, String notes) {
		ContentValues values = new ContentValues();
		values.put("emp_notes", notes);
		values.put("is_updated", "1");
		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");

		return db.update("time_tracking", values, "guid like ?", new String[] { guid });
	}

	public static long deleteClockInout(String guid) {

		ContentValues values = new ContentValues();
		values.put("is_deleted", "1");
		values.put("deletedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		return db.update("time_tracking", values, "guid like ?", new String[] { guid });

	}

	/**
	 * TABLE = JOB_TIME_TRACKING
	 */
	public static long insertSubJobClockInVal(String jobid, String empid, String intime, String outtime,
			String hours, String earning, String notes, String inGps, String outGps, String jobGuid,
			String valueStatus, String timezone, String header, String week, String month, String year) {

		// Same shape as insertClockInVal, but for job_time_tracking, with job_id and job_guid
		// taken from the arguments and no type or app_type column.
		ContentValues values = new ContentValues();
		values.put("job_id", jobid);
		values.put("track_id", "0");
		values.put("emp_id", empid);
		values.put("emp_inTime", intime + "");
		values.put("emp_outTime", outtime);
		values.put("hours", hours);
		values.put("earning", earning);
		values.put("emp_notes", notes);
		values.put("emp_inTimeGPS", inGps);
		values.put("emp_outTimeGPS", outGps);
		values.put("job_guid", jobGuid);
		values.put("flag", "0");
		values.put("timezone", timezone);
		values.put("header", header + "");
		values.put("week", week);
		values.put("month", month);
		values.put("year", year);
		values.put("is_deleted", "0");
		values.put("is_updated", "0");
		values.put("guid", Global.getGUID());

		values.put("createdtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("updatedtimestamp", "00000000");
		values.put("deletedtimestamp", "00000000");

		return db.insertOrThrow("job_time_tracking", null, values);
	}

	public static long updateSubJobClockInVal(String guid, String empid, String intime, String outtime,
			String hours, String earning, String notes, String inGps, String outGps, String jobGuid,
			String valueStatus, String timezone, String header, String week, String month, String year) {

		// Rewrites the tracked fields of the job_time_tracking row matched by guid, as
		// updateClockInVal does for time_tracking.
		ContentValues values = new ContentValues();
		values.put("emp_id", empid);
		values.put("emp_inTime", intime + "");
		values.put("emp_outTime", outtime);
		values.put("hours", hours);
		values.put("earning", earning);
		values.put("emp_notes", notes);
		values.put("emp_inTimeGPS", inGps);
		values.put("emp_outTimeGPS", outGps);
		values.put("flag", "0");
		values.put("timezone", timezone);
		values.put("header", header + "");
		values.put("week", week);
		values.put("month", month);
		values.put("year", year);
		values.put("is_deleted", "0");
		values.put("is_updated", "1");

		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("deletedtimestamp", "00000000");

		return db.update("job_time_tracking", values, "guid like ?", new String[] { guid });
	}

	public static long updateSubJobnote(String guid, String empid, String notes) {

		// Besides the notes, resets flag and is_deleted to "0", marks the row updated and puts
		// deletedtimestamp back to "00000000".
		ContentValues values = new ContentValues();
		values.put("emp_id", empid);
		values.put("emp_notes", notes);
		values.put("flag", "0");
		values.put("is_deleted", "0");
		values.put("is_updated", "1");

		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		values.put("deletedtimestamp", "00000000");

		return db.update("job_time_tracking", values, "guid like ?", new String[] { guid });
	}

	public static long insertSubjobClockOutVal(String guid, String empid, String outtime, String hours,
			String earning, String outGps, String type) {

		// Also an update by guid, filling the clock-out fields of the job_time_tracking row.
		// Unlike insertClockOutVal, it leaves every timestamp column alone.
		ContentValues values = new ContentValues();
		values.put("emp_id", empid);
		values.put("emp_outTime", outtime + "");
		values.put("hours", hours);
		values.put("earning", earning);
		values.put("emp_outTimeGPS", outGps);
		values.put("flag", "0");
		values.put("is_deleted", "0");

		values.put("is_updated", "1");

		return db.update("job_time_tracking", values, "guid like ?", new String[] { guid });
	}

	/**
	 * Changes only emp_notes and updatedtimestamp; is_updated and is_deleted keep their values.
	 */
	public static long updateSubJobClockInoutNotes(String guid, String notes) {
		ContentValues values = new ContentValues();

		values.put("emp_notes", notes);
		values.put("updatedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");

		return db.update("job_time_tracking", values, "guid like ?", new String[] { guid });
	}

	public static long deleteSubJobClockInout(String guid) {

		ContentValues values = new ContentValues();
		values.put("is_deleted", "1");
		values.put("deletedtimestamp", DU.getCurrentDateTimeTimeStamp() + "");
		return db.update("job_time_tracking", values, "guid like ?", new String[] { guid });

	}

	/**
	 * Writes "0" into the column named isUpdated for rows matching sWhere and params, and reports
	 * whether any row changed. Exceptions from update are not caught.
	 */
	public static boolean updateReadFlags(String table_name, String sWhere, String[] params) {
		ContentValues values = new ContentValues();
		values.put("isUpdated", "0");
		return db.update(table_name, values, sWhere, params) > 0;
	}

	/**
	 * Empties Overtime_temp, the table that insertOvertimeTemp fills.
	 */
	public static boolean deleteOvertimeTemp() {
		return db.delete("Overtime_temp", null, null) > 0;
	}

	// The schema comes with the database file copied from assets
	@Override
	public void onCreate(SQLiteDatabase database) {
	}

	/**
	 * Left empty because DATABASE_VERSION stays 1. Missing columns and tables are added by
	 * createDataBase each time a helper is constructed.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}
}
