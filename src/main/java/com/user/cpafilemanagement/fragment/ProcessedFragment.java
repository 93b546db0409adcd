/*
 * Fetches the list of processed applications from the server and shows it in a vertical
 * RecyclerView. onCreateView reads the stored login values and starts a JSON POST carrying the
 * username and password, with a progress dialog shown. The callback dismisses the dialog and
 * parses the response into ProcessedPOJO with Gson. It wraps a non-empty list in MyAdapter and
 * otherwise removes any adapter. The field pd is shared by the request, its callback and
 * onDestroyView, which relies on getProcessedList having set it during onCreateView.
 */
package com.user.cpafilemanagement.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.user.cpafilemanagement.AppUtill;
import com.user.cpafilemanagement.Interface.ServiceCallBack;
import com.user.cpafilemanagement.Model.ProcessedPOJO;
import com.user.cpafilemanagement.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProcessedFragment extends Fragment {
    RecyclerView rvPendAppList;
    MyAdapter mAdapter;
    /**
     * Filled from the "Login" preferences on each onCreateView; categoryid is read but not sent
     * with the request.
     */
    String  uName, password, categoryid;
    ProcessedPOJO processedPOJO;
    TextView text_title;
    ProgressDialog pd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_processed, container, false);
        rvPendAppList = view.findViewById(R.id.rvPendAppList);
        // Tells the RecyclerView that its own size does not change with adapter contents.
        rvPendAppList.setHasFixedSize(true);
        text_title = view.findViewById(R.id.text_title);
        text_title.setText("Processed");
        // Each key falls back to an empty string when absent, so a missing login still sends a
        // request, with "" as username and password.
        final SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        uName = sharedPreferences.getString("id", "");
        password = sharedPreferences.getString("password", "");
        categoryid = sharedPreferences.getString("categoryid", "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvPendAppList.setLayoutManager(layoutManager);

        // Runs after the layout manager is set, so a response arriving later always finds a
        // configured list.
        getProcessedList();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the dialog if the view goes away before the response, so it does not outlive the
        // screen.
        pd.dismiss();
    }
    private void getProcessedList() {
        pd = ProgressDialog.show(getActivity(), "", "Loading...");
        // The message set here replaces the "Loading..." passed to show.
        pd.setMessage("Loading ...");
        pd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", uName);
            jsonObject.put("password", password);
            // Request code 1 is passed through to serviceCallback as requestcode, which this
            // callback ignores.
            AppUtill.getJsonWithHTTPPost(getActivity(), 1, new ServiceCallBack() {
                @Override
                public void serviceCallback(int requestcode, JSONObject jsonObject) {
                    // Dismissed first, before any checks, so a null response or a destroyed view
                    // still closes the dialog.
                    pd.dismiss();
                    // getView() is null once the view is destroyed, and then the result is dropped
                    // instead of touching a detached list.
                    if (jsonObject != null && getView() != null) {
                        processedPOJO = new Gson().fromJson(jsonObject.toString(), ProcessedPOJO.class);
                        // A response whose processeddata is missing, null or empty (size 0) takes
                        // the else branch, leaving an empty screen rather than a stale list.
                        if (processedPOJO != null && processedPOJO.getProcesseddata() != null && processedPOJO.getProcesseddata().size() > 0) {
                            mAdapter = new MyAdapter(processedPOJO.getProcesseddata());
                            rvPendAppList.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            rvPendAppList.setAdapter(null);
                        }
                    }


                }
            }, AppUtill.URL_processedlist, jsonObject);
        } catch (Exception e) {
            // JSONObject.put throws the checked JSONException; any exception is only printed.
            e.printStackTrace();
        }
    }
    /**
     * Binds ProcessedObj entries to rows of list_processed_data; the only construction in this
     * file passes a non-null, non-empty list.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private ArrayList<ProcessedPOJO.ProcessedObj> mDataset;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View mainView;
            TextView tv_app_name, tv_app_no,  tv_ls_no, tv_app_id, tv_rcv_date, tv_rcv_time;
            Button btnUpload,btnSubmit;
            LinearLayout ll_app_no,ll_ls_no;
            public ViewHolder(View v) {
                super(v);
                mainView = v;
                tv_app_name = v.findViewById(R.id.tv_app_name);
                tv_app_no = v.findViewById(R.id.tv_app_no);
                tv_ls_no = v.findViewById(R.id.tv_ls_no);
                tv_app_id = v.findViewById(R.id.tv_app_id);
                tv_rcv_date = v.findViewById(R.id.tv_rcv_date);
                tv_rcv_time = v.findViewById(R.id.tv_rcv_time);
                btnUpload = v.findViewById(R.id.btnUpload);
                btnSubmit = v.findViewById(R.id.btnSubmit);
                ll_app_no = v.findViewById(R.id.ll_app_no);
                ll_ls_no = v.findViewById(R.id.ll_ls_no);
            }
        }

        public MyAdapter(ArrayList<ProcessedPOJO.ProcessedObj> myDataset) {
            // Keeps the list reference it is given; nothing here copies or changes it.
            mDataset = myDataset;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_processed_data, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyAdapter.ViewHolder holder, final int position) {
            // position indexes mDataset directly, so row 0 shows the first entry of processeddata,
            // and so on.
            holder.tv_app_name.setText(mDataset.get(position).getApplicantname());
            holder.tv_app_no.setText(mDataset.get(position).getApplicationno());
            holder.tv_ls_no.setText(mDataset.get(position).getLsno());
            holder.tv_app_id.setText(mDataset.get(position).getApplicationuniqueid());
            holder.tv_rcv_date.setText(mDataset.get(position).getFilerecivecedate());
            holder.tv_rcv_time.setText(mDataset.get(position).getRecivecedtime());
        }

        @Override
        public int getItemCount() {
            // Never null here, because the fragment builds the adapter only after checking the
            // list is non-null.
            return mDataset.size();
        }
    }
}
