/*
 * Parses one trade record from the reply's data into a TradeRecord.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.TradeRecord;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class MoneyRecordDetailResponse extends BaseResponse {

    private TradeRecord record = null;

    /**
     * A JSON error overrides the server result with local code L103 and the invalid-JSON message.
     */
    public MoneyRecordDetailResponse(String tag) {
        super(tag);
        if (null != data) {
            try {
                parseRecord();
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
     * record is assigned before updateFromJson runs, so if that call throws, getRecord returns a
     * partly filled record rather than null.
     */
    protected void parseRecord() throws JSONException {
        if (null != data) {
            record = new TradeRecord();
            record.updateFromJson(data);
        }
    }

    public TradeRecord getRecord() {
        return record;
    }

}
