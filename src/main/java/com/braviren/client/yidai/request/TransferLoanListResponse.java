/*
 * Reads one page of transfer loans. The paging fields currentPage, pageSize, recordCount and
 * pageCount are each taken when present, and every object in the datas array becomes a LoanSummary
 * that parses itself. A JSON error sets code L103 and keeps whatever was read before it.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanSummary;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferLoanListResponse extends BaseResponse
{
    /**
     * Page 1 and size 20 hold when the reply omits those keys, while recordCount and pageCount
     * default to 0.
     */
    private int currentPage = 1;

    private int pageSize = 20;

    private int recordCount = 0;

    private int pageCount = 0;

    /**
     * Null unless the reply has datas; an empty array gives an empty list.
     */
    private List<LoanSummary> transferLoans = null;

    public TransferLoanListResponse(String result)
    {
        super(result);

        if (data != null)
        {
            try
            {
                parseTransferList();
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

    protected void parseTransferList() throws JSONException
    {
        if (data != null)
        {
            if (data.has("currentPage"))
            {
                currentPage = data.getInt("currentPage");
            }

            if (data.has("pageSize"))
            {
                pageSize = data.getInt("pageSize");
            }

            if (data.has("recordCount"))
            {
                recordCount = data.getInt("recordCount");
            }

            if (data.has("pageCount"))
            {
                pageCount = data.getInt("pageCount");
            }

            // The list key here is datas, unlike recordList and loanList in the other list
            // replies.
            if (data.has("datas"))
            {
                JSONArray array = data.getJSONArray("datas");
                if (array != null)
                {
                    JSONObject jObject = null;
                    transferLoans = new ArrayList<LoanSummary>();
                    for (int i = 0; i < array.length(); ++i)
                    {
                        jObject = array.getJSONObject(i);
                        // Null entries are skipped, so the list may be shorter than the array.
                        if (jObject != null)
                        {
                            LoanSummary summary = new LoanSummary();
                            summary.parseJson(jObject);
                            transferLoans.add(summary);
                        }
                    }
                }
            }
        }
    }

    /**
     * @return the currentPage
     */
    public int getCurrentPage()
    {
        return currentPage;
    }

    /**
     * @return the pageSize
     */
    public int getPageSize()
    {
        return pageSize;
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
     * @return the transferLoans
     */
    public List<LoanSummary> getTransferLoans()
    {
        return transferLoans;
    }
}
