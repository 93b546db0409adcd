/*
 * Receives a status value and a JSON payload; implementations may throw JSONException.
 */
package com.user.cpafilemanagement.Interface;

import org.json.JSONException;
import org.json.JSONObject;

public interface ServiceCallBack {
    void serviceCallback(int statusval, JSONObject jsondata) throws JSONException;

}
