/*
 * Fetches and lists the applications that are in process for the logged-in user. When the view is
 * created, it reads the login id and password from the "Login" preferences and shows a modal
 * progress dialog. It then posts those credentials to the in-process list URL through AppUtill.
 * The reply callback closes the dialog, parses the JSON with Gson into InProccPOJO and, if the
 * list has entries, gives that list to the inner MyAdapter, which binds one row per entry. The
 * credentials are read before the request is built, so the request carries the values just stored
 * in preferences.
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
import com.user.cpafilemanagement.Model.InProccPOJO;
import com.user.cpafilemanagement.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class InProcessFragment extends Fragment {

    /**
     * Replaced by a new adapter on each reply that has entries; null until the first such reply.
     */
    MyAdapter mAdapter;
    InProccPOJO inProccPOJO;
    RecyclerView rvPendAppList;
    TextView text_title;
    /**
     * Assigned in getInProcessList, which onCreateView always calls, so onDestroyView has a dialog
     * to dismiss.
     */
    ProgressDialog pd;
    /**
     * Missing preference keys give empty strings, and the request is still sent with them.
     */
    String uName, password, categoryid;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_process, container, false);

        //Load App List
        rvPendAppList = view.findViewById(R.id.rvPendAppList);
        // The list's own size does not depend on its contents, so RecyclerView can skip resizing
        // itself when items change.
        rvPendAppList.setHasFixedSize(true);
        text_title = view.findViewById(R.id.text_title);
        text_title.setText("IN Process");

        // Keys "id" and "password" in the private "Login" preferences hold the credentials used in
        // the request body.
        SharedPreferences prefs = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        uName = prefs.getString("id", "");
        password = prefs.getString("password", "");
        categoryid = prefs.getString("categoryid", "");

        LinearLayoutManager mLayout = new LinearLayoutManager(getActivity());
        rvPendAppList.setLayoutManager(mLayout);

        // Runs after uName and password are loaded, because the request body is built from them.
        getInProcessList();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the loading dialog if the view is torn down before the reply arrives, so it does
        // not outlive the list.
        pd.dismiss();
    }

    private void getInProcessList() {
        // ProgressDialog.show already displays the dialog; the next two lines only change its
        // message and call show again.
        pd = ProgressDialog.show(getActivity(), "", "Loading...");
        pd.setMessage("Loading ...");
        pd.show();
        // Request body is {"username": uName, "password": password}.
        JSONObject object = new JSONObject();
        try {
            object.put("username", uName);
            object.put("password", password);
            // The callback does not check the request id 1.
            AppUtill.getJsonWithHTTPPost(getActivity(), 1, new ServiceCallBack() {
                @Override
                public void serviceCallback(int id, JSONObject result) {
                    // Dismissed first, so the dialog closes on every reply, including a null one.
                    pd.dismiss();
                    // getView() is null once the view is destroyed, so the list is not touched
                    // then; a null result leaves the list as it was.
                    if (result != null && getView() != null) {
                        inProccPOJO = new Gson().fromJson(result.toString(), InProccPOJO.class);
                        // A null parse, a missing list or an empty list all go to the else branch
                        // and clear the list; an inprocessdata array of three entries gives three
                        // rows.
                        if (inProccPOJO != null && inProccPOJO.getInprocessdata() != null && inProccPOJO.getInprocessdata().size() > 0) {
                            mAdapter = new MyAdapter(inProccPOJO.getInprocessdata());
                            rvPendAppList.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Removing the adapter empties the list instead of showing rows from
                            // an earlier reply.
                            rvPendAppList.setAdapter(null);
                        }
                    }
                }
            }, AppUtill.URL_inprocesslist, object);

        } catch (Exception e) {
            // A JSON build failure is only logged; no request is sent and the dialog stays until
            // onDestroyView.
            e.printStackTrace();
        }
    }

    /**
     * Keeps a reference to the list it is given and binds each entry to one row of
     * list_in_process_data.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private ArrayList<InProccPOJO.InProccObj> mDataset;

        public MyAdapter(ArrayList<InProccPOJO.InProccObj> myDataset) {
            mDataset = myDataset;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.list_in_process_data, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            // Fills the six text fields from the entry at this position: name, application number,
            // LS number, unique id, receive date and time.
            holder.tv_app_name.setText(mDataset.get(position).getApplicantname());
            holder.tv_app_no.setText(mDataset.get(position).getApplicationno());
            holder.tv_ls_no.setText(mDataset.get(position).getLsno());
            holder.tv_app_id.setText(mDataset.get(position).getApplicationuniqueid());
            holder.tv_rcv_date.setText(mDataset.get(position).getFilerecivecedate());
            holder.tv_rcv_time.setText(mDataset.get(position).getRecivecedtime());

        }

        @Override
        public int getItemCount() {
            // One row per entry; the list is known to be non-empty when this adapter is set.
            return mDataset.size();
        }

        /**
         * Looks up the row's views once when it is inflated, so binding does not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View mainView;
            TextView tv_app_name, tv_app_no, tv_ls_no, tv_app_id, tv_rcv_date, tv_rcv_time;
            Button btnUpload, btnSubmit;
            LinearLayout ll_app_no, ll_ls_no;

            public ViewHolder(final View view) {
                super(view);
                mainView = view;
                tv_app_name = view.findViewById(R.id.tv_app_name);
                tv_app_no = view.findViewById(R.id.tv_app_no);
                tv_ls_no = view.findViewById(R.id.tv_ls_no);
                tv_app_id = view.findViewById(R.id.tv_app_id);
                tv_rcv_date = view.findViewById(R.id.tv_rcv_date);
                tv_rcv_time = view.findViewById(R.id.tv_rcv_time);
                btnUpload = view.findViewById(R.id.btnUpload);
                btnSubmit = view.findViewById(R.id.btnSubmit);
                ll_app_no = view.findViewById(R.id.ll_app_no);
                ll_ls_no = view.findViewById(R.id.ll_ls_no);
            }
        }
    }
}
