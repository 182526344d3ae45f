/*
 * Builds the reset or recovery request for login and pay passwords. The int type picks the
 * endpoint, phoneVerify is always sent, and setters add the new password or phone before sending.
 * buildResponse copies the new login password into the response.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * Class Description: 找回密码、重置密码
 */

public class ResetPasswordRequest extends BaseRequest {
	private  String newPassword=null;
	private  String newPayPassword=null;
	private String phone;
	/**
	 * Only 1, 2 and 3 map to a URL; any other value makes getUrl return null.
	 */
	private int type;//1:重置，2:重置支付密码,3:找回

	@Override
	public BaseResponse newResponse(String responseBody) {
		return buildResponse(responseBody);
	}
	
	/**
	 * Constructs this request. </br>
	 * </br>
	 */
	public ResetPasswordRequest(int type,String phoneVerify) {
		this.type=type;
		params.add(new BasicNameValuePair("phoneVerify", phoneVerify));
	}
	
	@Override
	public boolean isPaged() {
		return false;
	}
	
	public ResetPasswordResponse buildResponse(String jsonStr) {
		// Reads newPassword at call time, so setNewPassword must come first or the response holds
		// null. The pay password is never copied.
		return new ResetPasswordResponse(jsonStr,newPassword);
	}

	
	  public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	    params.add(new BasicNameValuePair("newPwd", this.newPassword));
	}
	  
	  /**
	   * Each setter appends a pair, so repeated calls send the parameter again.
	   */
	  public void setNewPayPassword(String newPassword) {
			this.newPayPassword = newPassword;
		    params.add(new BasicNameValuePair("newPayPwd", this.newPayPassword));
		}

		public void setPhone(String newPhone) {
			this.phone = newPhone;
		    params.add(new BasicNameValuePair("phone", this.phone));
		}
	
	@Override
	public String getUrl() {
		if(type==1){//1:重置登录密码
			return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
					.append("/updatePassword/reSetLoginPassword")
					.toString();
		}else if(type==2){//2.重置支付密码
			return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
			.append("/updatePayPassword/resetPayPwdPhone")
			.toString();
		}else if(type==3){//3.找回登录密码
			return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
			.append("/findPassword/findLoginPwdByPhone")
			.toString();
		}
		return null;
		
		
	}
	
	
}
