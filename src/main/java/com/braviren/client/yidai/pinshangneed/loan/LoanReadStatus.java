package com.braviren.client.yidai.pinshangneed.loan;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.security.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @function  标记已读标记未读逻辑
 *
 */
public class LoanReadStatus {
    /**
     * 
     * @function  标记已读
     */
    @SuppressWarnings("finally")
    public static String markLoanRead(String loanId){
    	// The userId sent to the server is the string form of getUserId(), never null once
    	// String.valueOf has run.
    	String userId = String.valueOf(LoginManager.getInstance().getUserId());
    	String noReadLoanNum = "0";
    	if(userId == null || userId.trim().equals("")){
    		return noReadLoanNum;
    	}else{
    		// From here null means no count was read; a successful request with no usable count
    		// returns null, not "0".
    		noReadLoanNum = null;
    		String url = new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl()))
            .append("/loan/cleanReadLoanNum").toString();
			
	        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
	        params.add(new BasicNameValuePair("userId", userId));
	        params.add(new BasicNameValuePair("loanId", String.valueOf(loanId)));
	        // Sends the form body built by buildQuery, e.g. "userId=5&loanId=7&".
	        String body = HttpUtil.postBody(url, buildQuery(params));
	
	        if (body != null && !body.trim().equals("")) {
	            try {
	                if (body == null || "".equals(body)) {
	                } else {
	                    JSONObject jsonData = new JSONObject(body);
	                    if (jsonData.has("cd")) {
	                        String cd = jsonData.getString("cd");
	                        if (cd != null && cd.length() > 0) {
	                            JSONObject jsonObject = new JSONObject(cd);
	                            if (jsonObject.has("noReadLoanNum")) { //标记已读
	                            	noReadLoanNum = jsonObject.getString("noReadLoanNum");
	                            }
	                        }
	                    }
	                }
	            } catch (Throwable e) {
	            } finally {
	            	// Returning from finally drops any parse error, so the caller gets null or
	            	// whatever count was read before the failure.
	            	return noReadLoanNum;
	            }
	        }else{
	        	return noReadLoanNum;
	        }
    	}
    }

    /**
     * 
     * @function  获取已读未读状态
     */
	public static String getNoReadLoanNum(String userId){
        String url = new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl()))
                .append("/loan/getNoReadLoanNum").toString();

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", userId));
        // Any failure here leaves the count null, and the check below turns that into "0".
        String body = HttpUtil.postBody(url, buildQuery(params));

        String noReadLoanNum = null;
        if (body != null && !body.trim().equals("")) {
            try {
                if (body == null || "".equals(body)) {
                } else {
                    JSONObject jsonData = new JSONObject(body);
                    if (jsonData.has("cd")) {
                        String cd = jsonData.getString("cd");
                        if (cd != null && cd.length() > 0) {
                            JSONObject jsonObject = new JSONObject(cd);
                            if (jsonObject.has("noReadLoanNum")) { //未读状态
                            	noReadLoanNum = jsonObject.getString("noReadLoanNum");
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
        // Null, non-numeric, zero or negative counts all become "0", e.g. "-2" gives "0" and "3"
        // stays "3".
        try {
			if(Integer.valueOf(noReadLoanNum)<=0){
				noReadLoanNum = "0";
			}
		} catch (Exception e) {
			noReadLoanNum = "0";
		}
        return noReadLoanNum;
	}

    /**
     * Joins pairs as name=value& with values appended as they stand; an empty list gives "".
     */
    private static String buildQuery(List<BasicNameValuePair> params) {
        StringBuffer query = new StringBuffer();
        for (BasicNameValuePair b : params) {
        	String name = b.getName();
        	String value = b.getValue();
            query.append(name);
            query.append("=");
            query.append(value);
            query.append("&");
        }
        return query.toString();
    }
}
