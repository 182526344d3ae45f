/*
 * Parses a page of trade records together with the paging counters: current page, total record
 * count and page count.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.TradeRecord;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyRecordListResponse extends BaseResponse {

    private List<TradeRecord> records = null;
    private int recordCount = 0;
    private int pageCount = 0;
    private int currentPage = 0;

    /**
     * A JSON error replaces the server result with local code L103 and the invalid-JSON message.
     * Values already read before the error are kept.
     */
    public MoneyRecordListResponse(String tag) {
        super(tag);
        if (null != data) {
            try {
                parseRecordList();
            } catch (JSONException e) {
                code = "L103";
                message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleUnknownError() {
        message = AppInfoUtil.getStringResource(R.string.local_unknown);
    }

    /**
     * Each counter stays 0 when its key is absent. records stays null without a recordList key,
     * but becomes an empty list for an empty array. For example,
     * {"currentPage":2,"recordCount":25,"pageCount":3,"recordList":[…10 objects]} gives page 2 of
     * 3 with 10 records.
     */
    protected void parseRecordList() throws JSONException {
        if (null != data) {
            if (data.has("currentPage")) currentPage = data.getInt("currentPage");
            if (data.has("recordCount")) recordCount = data.getInt("recordCount");
            if (data.has("pageCount")) pageCount = data.getInt("pageCount");
            if (data.has("recordList")) {
                JSONArray items = data.getJSONArray("recordList");
                if (null != items) {
                    records = new ArrayList<TradeRecord>();
                    for (int index = 0; index < items.length(); index++) {
                        JSONObject temp = items.getJSONObject(index);
                        if (null != temp) {
                            TradeRecord record = new TradeRecord();
                            // If this call throws, the records list keeps every record before this
                            // one, and this record is not added.
                            record.updateFromJson(temp);
                            records.add(record);
                        }
                    }
                }
            }
        }
    }

    public int getRecordCount() {
        return recordCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<TradeRecord> getRecords() {
        return records;
    }

}
