/*
 * Keeps the user's subscribed news sections and their order in the SQLite table news_mode (name,
 * sort) inside news.db, schema version 1; the default list, meaning all sections, comes from the
 * news_modes string array resource instead. saveOrderedNewsModes replaces every row in one
 * transaction, writing each list index as its sort value, and getOrderedNewsModes reads names back
 * ordered by sort. Both close the helper when done, so every call opens the database again.
 */
package gnnt.MEBS.news_prodamation.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO.NewsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯版块数据库：用户订阅的版块及其顺序
 */
public class NewsModeDb extends SQLiteOpenHelper
{
	private static final String TABLE = "news_mode";
	private final Context context;

	private NewsModeDb(Context context)
	{
		super(context, "news.db", null, 1);
		this.context = context;
	}

	public static NewsModeDb getInstance(Context context)
	{
		// Each call builds a new helper on the application context, so no activity is kept alive
		// by it.
		return new NewsModeDb(context.getApplicationContext());
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + TABLE + " (name TEXT NOT NULL, sort INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/** 订阅的版块，按顺序；没有订阅时为空 */
	public List<NewsMode> getOrderedNewsModes()
	{
		List<NewsMode> modes = new ArrayList<NewsMode>();
		// Ascending sort restores the saved order: saving [公告, 政策] stores sorts 0 and 1, which
		// come back in that order. An empty table gives an empty list, not the defaults.
		Cursor cursor = this.getReadableDatabase().query(TABLE, new String[] { "name" }, null, null, null, null, "sort");
		while (cursor.moveToNext())
		{
			modes.add(new NewsMode(cursor.getString(0)));
		}
		cursor.close();
		this.close();
		return modes;
	}

	/** 默认版块，即所有版块 */
	public List<NewsMode> getDefaultNewsModes()
	{
		List<NewsMode> modes = new ArrayList<NewsMode>();
		for (String name : this.context.getResources().getStringArray(R.array.news_modes))
		{
			modes.add(new NewsMode(name));
		}
		return modes;
	}

	/** 保存订阅的版块，替换原来的 */
	public void saveOrderedNewsModes(List<NewsMode> modes)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try
		{
			// Delete and inserts share one transaction; if anything throws before
			// setTransactionSuccessful, endTransaction rolls back and the old subscription stays
			// intact.
			db.delete(TABLE, null, null);
			for (int i = 0; i < modes.size(); i++)
			{
				ContentValues values = new ContentValues();
				values.put("name", modes.get(i).getName());
				// The sort value is simply the list index, so order is fully defined by the list
				// passed in.
				values.put("sort", i);
				db.insert(TABLE, null, values);
			}
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
			this.close();
		}
	}
}
