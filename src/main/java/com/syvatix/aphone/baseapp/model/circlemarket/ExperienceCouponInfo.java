/*
 * Parses coupon-history entries into four display strings. Both methods leave the receiver
 * untouched and build new objects, so any instance can act as the parser. Missing keys become ""
 * through optString.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceCouponInfo {

    //Content
    public String countTips = "";
    //有效期限
    public String validTips = "";
    //获取方式
    public String getType="";
    //履历类别
    public String hisType="";




    public ExperienceCouponInfo valueOfParam(JSONObject paramJSONObject) throws JSONException
    {

        // A new object is returned even for a null argument, in which case all four strings keep
        // their "" defaults.
        ExperienceCouponInfo _info = new ExperienceCouponInfo();
        if(paramJSONObject !=null)
        {
            _info.countTips = paramJSONObject.optString("countTips");
            _info.validTips = paramJSONObject.optString("validTips");
            _info.getType = paramJSONObject.optString("getType");
            _info.hisType=paramJSONObject.optString("hisType");
        }

        return _info;
    }
    public List<ExperienceCouponInfo> valueOf(JSONArray arrJson) throws JSONException
    {
        // Returns null, not an empty list, when the array is null. An empty array gives an empty
        // list.
        List<ExperienceCouponInfo> _list = null;

        if(arrJson != null)
        {
            _list = new ArrayList<ExperienceCouponInfo>();

            for (int i = 0; i < arrJson.length(); i++)
            {
                ExperienceCouponInfo _info = new  ExperienceCouponInfo();
                JSONObject _data = arrJson.getJSONObject(i);
                _info.countTips = _data.optString("countTips");
                _info.validTips = _data.optString("validTips");
                _info.getType=_data.optString("getType");
                _info.hisType=_data.optString("hisType");
                _list.add(_info);
            }
        }

        return _list;
    }
}
