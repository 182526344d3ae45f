/*
 * Reads one page of lottery records. The paging counters come from currentPage, recordCount and
 * pageCount, and each object in recordList becomes a LotteryIntentData that parses itself.
 * Counters default to 0 when absent. A JSON error sets code L103 and keeps whatever was read
 * before it.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LotteryIntentData;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryListResponse extends BaseResponse
{
    /**
     * Stays null unless the reply has recordList, so callers can tell a missing list (null) from
     * an empty one.
     */
    private List<LotteryIntentData> records = null;
    
    private int currentPage = 0;

    private int recordCount = 0;

    private int pageCount = 0;

    public LotteryListResponse(String result)
    {
        super(result);

        if (data != null)
        {
            try
            {
                parseLotteryList();
            }
            catch (JSONException e)
            {
                code = "L103";
                message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleUnknownError()
    {
        message = AppInfoUtil.getStringResource(R.string.local_unknown);
    }

    protected void parseLotteryList() throws JSONException
    {
        if (data != null)
        {
            if (data.has("currentPage"))
            {
                currentPage = data.getInt("currentPage");
            }
            if (data.has("recordCount"))
            {
                recordCount = data.getInt("recordCount");
            }

            if (data.has("pageCount"))
            {
                pageCount = data.getInt("pageCount");
            }
            
            if (data.has("recordList"))
            {
                JSONArray array = data.getJSONArray("recordList");
                if (array != null)
                {
                    JSONObject jObject = null;
                    // The list is created only once recordList is found, so an empty array yields
                    // an empty list, not null.
                    records = new ArrayList<LotteryIntentData>();
                    for (int i = 0; i < array.length(); ++i)
                    {
                        jObject = array.getJSONObject(i);
                        // Null entries are skipped, so records can be shorter than the array.
                        if (jObject != null)
                        {
                            LotteryIntentData item = new LotteryIntentData();
                            // Each item reads its own fields from the entry object before it is
                            // added.
                            item.parseJson(jObject);

                            records.add(item);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * @return the recordCount
     */
    public int getRecordCount()
    {
        return recordCount;
    }

    /**
     * @return the pageCount
     */
    public int getPageCount()
    {
        return pageCount;
    }
    
    /**
     * @return the currentPage
     */
    public int getCurrentPage()
    {
        return currentPage;
    }
    
    /**
     * @return the records
     */
    public List<LotteryIntentData> getRecords()
    {
        return records;
    }
}
