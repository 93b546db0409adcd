/*
 * Reads a username and password and posts them to the login action. When the answer's success
 * field is 1, it saves the name, the password and the returned category id under the Login
 * preferences, opens MainActivity and closes itself. Other screens read these keys, so their names
 * must stay in step.
 */
package com.user.cpafilemanagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.user.cpafilemanagement.Interface.ServiceCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    EditText et_username, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the username is trimmed; the password is sent exactly as typed, spaces
                // included.
                login(et_username.getText().toString().trim(), et_password.getText().toString());
            }
        });
    }

    private void login(final String uName, final String password) {
        // This runs on the click, before any dialog or thread starts, so a blank field sends
        // nothing.
        if (uName.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter username and password", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog pd = ProgressDialog.show(this, "", "Loading...");
        JSONObject object = new JSONObject();
        try {
            object.put("username", uName);
            object.put("password", password);
            AppUtill.getJsonWithHTTPPost(this, 1, new ServiceCallBack() {
                @Override
                public void serviceCallback(int id, JSONObject result) {
                    pd.dismiss();
                    if (result == null) {
                        Toast.makeText(LoginActivity.this, "Unable to reach the server", Toast.LENGTH_SHORT).show();
                    } else if ("1".equals(result.optString("success"))) {
                        getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                                .putString("id", uName)
                                .putString("password", password)
                                .putString("categoryid", result.optString("categoryid"))
                                .apply();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, result.optString("message", "Login failed"), Toast.LENGTH_SHORT).show();
                    }
                }
            }, AppUtill.URL_login, object);
        } catch (JSONException e) {
            e.printStackTrace();
            // Closes the dialog opened above when building the body fails, since no callback will
            // come to close it.
            pd.dismiss();
        }
    }
}
