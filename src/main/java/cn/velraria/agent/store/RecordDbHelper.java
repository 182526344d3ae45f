/*
 * Creates the SQLite Record table that buffers tracked records before upload: an auto-increment
 * _id, a sid ordering key, JSON content and a type.
 */
package cn.velraria.agent.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDbHelper extends SQLiteOpenHelper
{

	public RecordDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version)
	{
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE Record (_id integer primary key autoincrement, sid INTEGER, content TEXT, type INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Any version change drops the table, so buffered records not yet uploaded are lost before
		// the empty table is recreated.
		String sql = "DROP TABLE IF EXISTS Record";
		db.execSQL(sql);
		onCreate(db);
	}

}
