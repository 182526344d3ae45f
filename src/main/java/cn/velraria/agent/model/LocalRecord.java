/*
 * Carries one cached record's sid, content and type, and hands all storage work to a RecordStore.
 * save copies those three fields into ContentValues, while count and query pass their selection,
 * grouping and ordering arguments straight through to the store. save never writes the id field,
 * and nothing shown here sets it from the insert result.
 */
package cn.velraria.agent.model;

import android.content.ContentValues;
import android.content.Context;

import cn.velraria.agent.store.RecordStore;

import java.util.List;

/**
 * Local cached records entity
 */
public class LocalRecord {

	private Long id;

	private Long sid;

	private String content;

	private Integer type;

	/** Count local cached records sum */
	public int count(RecordStore rs, String selection,
			String[] selectionArgs) {
		return rs.countRecords(selection, selectionArgs);
	}

	/** Insert a local cached record */
	public long save(RecordStore rs, Context context) {
		// ContentValues keeps null entries, so an unset sid, content or type is put as an explicit
		// null rather than left out.
		ContentValues values = new ContentValues();
		values.put("sid", sid);
		values.put("content", content);
		values.put("type", type);
		return rs.insertRecord(context, values);
	}

	public Long getSid() {
		return sid;
	}

	/** Query local cached records */
	@SuppressWarnings("rawtypes")
	public List query(RecordStore rs, String selection,
			String[] selectionArgs, String groupBy, String sortOrder) {
		// These are the four columns, in this order, that the store is asked to return; the id
		// column is named _id here.
		String[] columns = new String[] { "_id", "sid", "content", "type" };
		return rs.queryRecords(columns, selection, selectionArgs, groupBy,
				sortOrder);

	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setSid(Long sid) {
		this.sid = sid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public Integer getType() {
		return type;
	}
}
