/*
 * Reads the draw outcome: two integer flags, two strings and a count. Each is taken only when its
 * key is present, so a missing key leaves the field default. hasAllPrize and isLotteryDone turn
 * the integer flags into booleans, and a JSON error sets code L103.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class FreePrizeDrawResponse extends BaseResponse
{
    private int allPrize = 0;

    /**
     * Starts at 1 rather than 0, so a reply without isLottery makes isLotteryDone return false.
     */
    private int lotteryFlag = 1;

    private String addLotteryRate = "";

    private String prizeSum = "";

    private int haveCount = 0;

    public FreePrizeDrawResponse(String result)
    {
        super(result);

        if (data != null)
        {
            try
            {
                parseDrawResult();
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
        // Sets message to the local_unknown string resource whenever the base class invokes this.
        message = AppInfoUtil.getStringResource(R.string.local_unknown);
    }

    protected void parseDrawResult() throws JSONException
    {
        if (data != null)
        {
            if (data.has("allPrize"))
            {
                allPrize = data.getInt("allPrize");
            }

            // The JSON key is isLottery, stored in lotteryFlag.
            if (data.has("isLottery"))
            {
                lotteryFlag = data.getInt("isLottery");
            }

            if (data.has("addLotteryRate"))
            {
                addLotteryRate = data.getString("addLotteryRate");
            }

            if (data.has("prizeSum"))
            {
                prizeSum = data.getString("prizeSum");
            }
            
            if (data.has("haveCount"))
            {
                haveCount = data.getInt("haveCount");
            }
        }
    }

    /** allPrize 为 1 时返回 true */
    public boolean hasAllPrize()
    {
        // Only the exact value 1 counts. For example, allPrize 2 returns false, and so does a
        // missing key, which leaves the default of 0.
        return allPrize == 1;
    }

    /** isLottery 为 0 时返回 true */
    public boolean isLotteryDone()
    {
        // Only 0 counts; isLottery of 1, 2 or absent all return false.
        return lotteryFlag == 0;
    }

    /**
     * @return the addLotteryRate
     */
    public String getAddLotteryRate()
    {
        return addLotteryRate;
    }

    /**
     * @return the prizeSum
     */
    public String getPrizeSum()
    {
        return prizeSum;
    }

    /**
     * @return the haveCount
     */
    public int getHaveCount()
    {
        return haveCount;
    }
}
