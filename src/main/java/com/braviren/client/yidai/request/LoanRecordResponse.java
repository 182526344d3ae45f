/*
 * Converts the listLoanInvestors array into RecordInfo objects. It reuses that holder's name,
 * desc, url and selected fields for the nickname, the amount, the formatted time and a true flag.
 * The list is created up front, so getInvestors never returns null: it is empty when data or the
 * array is missing. A JSON error sets code L103 and keeps any records already added.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.RecordInfo;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanRecordResponse extends BaseResponse
{
    private List<RecordInfo> investors = new ArrayList<RecordInfo>();

    public LoanRecordResponse(String result)
    {
        super(result);

        if (data != null)
        {
            try
            {
                parseInvestors();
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

    private void parseInvestors() throws JSONException
    {
        if (data != null)
        {
            // Cleared first so the list holds only this reply's entries.
            investors.clear();
            if (data.has("listLoanInvestors"))
            {
                JSONArray array = data.getJSONArray("listLoanInvestors");
                if (array != null)
                {
                    JSONObject iObj = null;
                    for (int i = 0; i < array.length(); ++i)
                    {
                        iObj = array.getJSONObject(i);
                        // Null entries are skipped, so the list can be shorter than the array.
                        if (iObj != null)
                        {
                            RecordInfo record = new RecordInfo();

                            if (iObj.has("investorNickname2"))
                            {
                                record.name = iObj.getString("investorNickname2");
                            }

                            if (iObj.has("investAmount"))
                            {
                                record.desc = iObj.getString("investAmount");
                            }
                            
                            // Every record is marked selected, whatever the reply holds.
                            record.selected = true;
                            
                            if (iObj.has("investTime"))
                            {
                                // investTime is read as a string, parsed as epoch milliseconds,
                                // and formatted as yyyy-MM-dd HH:mm:ss into the url field. A
                                // record without investTime keeps RecordInfo's default url.
                                record.url = DateUtils.formatDate(new Date(Long.valueOf(iObj.getString("investTime"))), "yyyy-MM-dd HH:mm:ss");
                            }
                            
                            investors.add(record);
                        }
                    }
                }
            }
        }
    }

    public List<RecordInfo> getInvestors()
    {
        return investors;
    }
}
