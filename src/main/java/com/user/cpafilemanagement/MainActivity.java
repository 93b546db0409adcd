/*
 * Shows one of six list screens in content_frame, chosen by six buttons, and each click replaces
 * the current fragment with a new one. The pending document screen is the default and the only one
 * given an argument, the category id saved at login.
 */
package com.user.cpafilemanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.user.cpafilemanagement.fragment.InProcessFragment;
import com.user.cpafilemanagement.fragment.PendingAppFragment;
import com.user.cpafilemanagement.fragment.PendingDocFragment;
import com.user.cpafilemanagement.fragment.ProcessedFragment;
import com.user.cpafilemanagement.fragment.QueryResFragment;
import com.user.cpafilemanagement.fragment.RejectedAppFragment;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : new int[]{R.id.btnPendingDoc, R.id.btnPendingApp, R.id.btnInProcess,
                R.id.btnProcessed, R.id.btnQueryRes, R.id.btnRejected}) {
            findViewById(id).setOnClickListener(this);
        }
        // On a first start only. After a rotation the fragment manager restores the screen that
        // was shown, and skipping this keeps that screen instead of resetting it to pending
        // documents.
        if (savedInstanceState == null) {
            onClick(findViewById(R.id.btnPendingDoc));
        }
    }

    @Override
    public void onClick(View view) {
        Fragment fragment;
        int id = view.getId();
        if (id == R.id.btnPendingApp) {
            fragment = new PendingAppFragment();
        } else if (id == R.id.btnInProcess) {
            fragment = new InProcessFragment();
        } else if (id == R.id.btnProcessed) {
            fragment = new ProcessedFragment();
        } else if (id == R.id.btnQueryRes) {
            fragment = new QueryResFragment();
        } else if (id == R.id.btnRejected) {
            fragment = new RejectedAppFragment();
        } else {
            fragment = new PendingDocFragment();
            Bundle bundle = new Bundle();
            bundle.putString("catID", getSharedPreferences("Login", Context.MODE_PRIVATE).getString("categoryid", ""));
            fragment.setArguments(bundle);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
