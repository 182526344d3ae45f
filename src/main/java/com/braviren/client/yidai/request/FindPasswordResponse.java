/*
 * Reply for password recovery that holds a token string. The token is set either by the
 * constructor or by parseBody, and the later call wins.
 */
package com.braviren.client.yidai.request;

/**
 * 找回密码
 */
public class FindPasswordResponse extends BaseResponse {
	
	private String token = null;
	
	
    public FindPasswordResponse(String tag) {
        super(tag);
    }
    
    public FindPasswordResponse(String tag ,String token) {
		super(tag);
		this.token = token;
	}

	@Override
	protected void handleUnknownError() {

    }
	
	public String getToken() {
        return token;
    }

    /**
     * Replaces the token with the raw body text as it is.
     */
    public void parseBody(String body){
    	token =body;
    }

}
