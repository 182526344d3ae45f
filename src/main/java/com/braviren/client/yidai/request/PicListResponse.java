/*
 * Builds a list of remote pictures from the parent's data object, tagged with the picture type
 * from the request. The shared "host" and "filePath" are read once and passed to every RemoteFile,
 * which then reads its own entry from "picList".
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.loan.RemoteFile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicListResponse extends BaseResponse {

    private int picType = -1;
    private List<RemoteFile> pics = null;

    public PicListResponse(String responseStr,int picType){
        super(responseStr);
        // picType is set only after the parent constructor returns, so it is still -1 during that
        // call.
        this.picType = picType;
        if(data != null){
            try {
                parsePicList();
            } catch (JSONException e) {
                code = "L103";
                message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
                e.printStackTrace();
            }
        }
    }

    public int getPicType() {
        return picType;
    }

    @Override
    protected void handleUnknownError() {
        message = AppInfoUtil.getStringResource(R.string.local_unknown);
    }

    protected void parsePicList() throws JSONException{
        if(data != null){
            String filePath = null,host = null;
            if(data.has("filePath")){
                filePath = data.getString("filePath");
            }
            if(data.has("host")){
                host = data.getString("host");
            }
            // pics stays null unless host, filePath and picList are all present; an empty picList
            // gives an empty list. For example, a reply with "host" and "picList" but no
            // "filePath" makes getPics return null.
            if(host != null && filePath != null && data.has("picList")){
                JSONArray picList = data.getJSONArray("picList");
                if(picList != null){
                    pics = new ArrayList<RemoteFile>();
                    for(int i = 0, len = picList.length();i < len;++i){
                        JSONObject p = picList.getJSONObject(i);
                        if(p != null){
                            RemoteFile rf = new RemoteFile(host,filePath);
                            rf.parseJson(p);
                            pics.add(rf);
                        }
                    }
                }
            }
        }
    }

    public List<RemoteFile> getPics(){
        return pics;
    }
};
