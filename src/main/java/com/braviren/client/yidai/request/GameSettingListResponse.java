/*
 * Turns the gameList array in the reply into label/value pairs, using the title as the label and
 * the link URL as the value.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.loan.LabelPair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameSettingListResponse extends BaseResponse {

    /**
     * Starts empty, so getGames never returns null.
     */
    private List<LabelPair> games = new ArrayList<>();

    public GameSettingListResponse(String tag) {
        super(tag);
        // Any exception stops the loop but keeps the pairs already added. For example, with three
        // games where the second has no gameTitle, games holds only the first. The URL is read
        // before the title, so a missing gameLinkUrl also stops the loop at that game.
        try {
            if (null != data && data.has("gameList")) {
                JSONArray array = data.getJSONArray("gameList");
                if (null != array && 0 != array.length()) {
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject game = array.getJSONObject(index);
                        LabelPair pair = new LabelPair();
                        String url = game.getString("gameLinkUrl");
                        pair.setLabel(game.getString("gameTitle"));
                        pair.setValue(url);
                        games.add(pair);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<LabelPair> getGames() {
        return games;
    }

    @Override
    protected void handleUnknownError() {

    }

}
