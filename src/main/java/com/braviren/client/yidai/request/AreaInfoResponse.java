/*
 * Parses an area lookup reply into either a province list or a city list, chosen by the type given
 * to the constructor. Unlike the other responses here, it reads the JSON itself rather than
 * handing the string to the parent constructor. It fills the inherited code and message from "ec"
 * and "em", and the rows from the "cd" array. Callers read getType to know which of getProvinces
 * or getCities holds the data; the other getter returns null.
 */
package com.braviren.client.yidai.request;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.braviren.client.yidai.loan.FilterData;
import com.braviren.client.yidai.loan.SimpleFilterData;

public class AreaInfoResponse extends BaseResponse {

	private static final String TAG = "AreaInfoResponse";
	private List<SimpleFilterData> provinces = null;
	private List<FilterData> cities = null;
	/**
	 * Only 1 and 2 select a parser; any other value leaves both lists null.
	 */
	private int type;

	/**
	 * 构造函数
	 * @param type 区域类型 1表示省份、2表示城市
	 */
	public AreaInfoResponse(String json,int type) {
		this.type = type;
		// A null or empty string skips parsing, leaving code, message and both lists unset.
		if (json != null && !"".equals(json)) {
			try {
				JSONObject jsObj = new JSONObject(json);
				if (jsObj.has("ec")) {
					code = jsObj.getString("ec");
				}
				if (jsObj.has("em")) {
					message = jsObj.getString("em");
				}
				// getJSONArray throws when "cd" is missing, which is caught below; code and
				// message read before it are kept.
				JSONArray cd = jsObj.getJSONArray("cd");
				if (this.type ==1) {
					provinces = parseProvinces(cd);
				}
				if (this.type ==2) {
					cities = parseCities(cd);
				}
			} catch (Throwable e) {
				Log.e(TAG,e.getMessage());
			}
		}
	}
	
	/**
	 * Maps each row's "pifCode" to the keyword and "pifName" to the city field of a
	 * SimpleFilterData, in array order; an empty array gives an empty list.
	 */
	private  List<SimpleFilterData> parseProvinces(JSONArray cd) throws JSONException{
		List<SimpleFilterData> provinces = new ArrayList<SimpleFilterData>();
		if (cd != null) {
			if (cd.length() != 0) {
				int size = cd.length();
				for (int i = 0; i < size; i++) {
					JSONObject temp = cd.getJSONObject(i);
					if (temp != null) {
						String code = temp.getString("pifCode");
						String name = temp.getString("pifName");
						SimpleFilterData province = new SimpleFilterData();
						province.setKeyword(code);
						province.setCity(name);
						provinces.add(province);
					}
				}
			}
		}
		return provinces;
	}
	
	/**
	 * Same walk as parseProvinces, but reads "citCode" and "citName" into the keyword and category
	 * of a FilterData.
	 */
	private List<FilterData> parseCities(JSONArray cd) throws JSONException{
		List<FilterData> cities = new ArrayList<FilterData>();
		if (cd != null) {
			if (cd.length() != 0) {
				int size = cd.length();
				for (int i = 0; i < size; i++) {
					JSONObject temp = cd.getJSONObject(i);
					if (temp != null) {
						String code = temp.getString("citCode");
						String name = temp.getString("citName");
						FilterData city = new FilterData();
						city.setKeyword(code);
						city.setCategory(name);
						cities.add(city);
					}
				}
			}
		}
		return cities;
	}
	
	public List<SimpleFilterData> getProvinces() {
		return provinces;
	}
	
	public List<FilterData> getCities(){
		return cities;
	}

	@Override
	protected void handleUnknownError() {
		
	}
	
	public int getType(){
		return type;
	}
}
