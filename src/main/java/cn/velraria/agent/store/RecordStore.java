/*
 * Wraps the record buffer database: each method opens a connection through its RecordDbHelper,
 * runs one insert, count, query or delete on the Record table, and closes it before returning.
 * Failures become return values: -1 from insert, count and delete, and a possibly partial list
 * from query.
 */
package cn.velraria.agent.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.velraria.agent.model.LocalRecord;

import java.util.ArrayList;
import java.util.List;

public class RecordStore
{
	private RecordDbHelper dbHelper;

	public RecordStore(Context context)
	{
		// Database file "record" at schema version 1; raising the version makes RecordDbHelper
		// drop every buffered row.
		dbHelper = new RecordDbHelper(context, "record",
				null, 1);
	}

	public int deleteRecords(Context context, String selection,
			String[] selectionArgs)
	{
		SQLiteDatabase db = null;
		int deletedNum = -1;

		try
		{
			db = dbHelper.getWritableDatabase();
			// "record" names the Record table because SQLite table names are case-insensitive; the
			// result is the number of rows removed.
			deletedNum = db.delete("record", selection,
					selectionArgs);

		}
		catch (Exception e)
		{
			return deletedNum;
		}
		finally
		{
			if (db != null)
			{
				db.close();
			}
		}
		return deletedNum;

	}

	public int countRecords(String selection, String[] selectionArgs)
	{
		int countNum = -1;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			db = dbHelper.getWritableDatabase();
			StringBuilder countSQL = new StringBuilder("select count(*) from Record");
			// A null or empty selection counts every row; otherwise its ? placeholders bind to
			// selectionArgs.
			if (selection != null && selection.length() > 0)
			{
				countSQL.append(" where ").append(selection);
			}
			cursor = db.rawQuery(
					countSQL.toString(),
					selectionArgs);
			if (cursor.moveToFirst())
			{
				countNum = cursor.getInt(0);
			}

		}
		catch (Exception e)
		{
			return countNum;
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			if (db != null)
			{
				db.close();
			}
		}
		return countNum;
	}

	public long insertRecord(Context context, ContentValues values)
	{
		SQLiteDatabase db = null;
		long insertId = -1;

		try
		{
			db = dbHelper.getWritableDatabase();

			insertId = db.insert("record", null, values);
			db.close();
		}
		catch (Exception e)
		{
			return insertId;
		}
		finally
		{
			if (db != null)
			{
				db.close();
			}
		}
		return insertId;

	}

	public List queryRecords(String[] columns, String selection,
			String[] selectionArgs, String orderBy, String limit)
	{
		// Opened outside the try, so a failure to open reaches the caller instead of yielding an
		// empty list.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<LocalRecord> recordList = new ArrayList<LocalRecord>();
		Cursor cursor = null;
		try
		{
			cursor = db.query("record", columns, selection,
					selectionArgs, null, null, orderBy, limit);
			if (cursor.moveToFirst())
			{
				do
				{
					LocalRecord record = new LocalRecord();
					// Columns are read by position as _id, sid, content, type, so columns must be
					// null or list them in this order.
					record.setId(cursor.getLong(0));
					record.setSid(cursor.getLong(1));
					record.setContent(cursor.getString(2));
					record.setType(cursor.getInt(3));
					recordList.add(record);

				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
	
			// A failure mid-read is only logged; rows read before it are still returned.
			Log.e("test", e.getLocalizedMessage());
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			if (db != null)
			{
				db.close();
			}
		}
		return recordList;

	}
}
