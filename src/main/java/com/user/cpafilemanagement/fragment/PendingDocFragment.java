/*
 * Lists documents still pending for the logged-in user and lets each row open an upload screen or
 * submit its document. On view creation it reads the credentials from the "Login" preferences,
 * takes "catID" from the arguments and posts the credentials to the pending document URL. The
 * reply is parsed into PendingDocPOJO and shown through the inner MyAdapter. For each row, the
 * upload button swaps content_frame to UploadDocFragment with the row's application id. The submit
 * button posts the credentials plus that id to the submit URL and, on a "success" of "1", shows
 * PendingAppFragment. The single pd field is shared by the list load and every submit, so it
 * always points to the most recent dialog.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.user.cpafilemanagement.AppUtill;
import com.user.cpafilemanagement.Interface.ServiceCallBack;
import com.user.cpafilemanagement.Model.PendingDocPOJO;
import com.user.cpafilemanagement.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingDocFragment extends Fragment {

    MyAdapter mAdapter;
    PendingDocPOJO pendingDocPOJO;
    RecyclerView rvPendDocList;
    TextView text_title;
    ProgressDialog pd;
    /**
     * catID comes from the fragment arguments, not from preferences, and stays null when no
     * arguments are set.
     */
    String uName, password, catID;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_doc, container, false);

        //Load App List
        rvPendDocList = view.findViewById(R.id.rvPendDocList);
        // The list's own size is independent of how many rows it holds.
        rvPendDocList.setHasFixedSize(true);
        text_title = view.findViewById(R.id.text_title);
        text_title.setText("Pending Document");
        SharedPreferences prefs = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        uName = prefs.getString("id", "");
        password = prefs.getString("password", "");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Read only when arguments were supplied.
            catID = bundle.getString("catID");
        }

        LinearLayoutManager mLayout = new LinearLayoutManager(getActivity());
        rvPendDocList.setLayoutManager(mLayout);

        // Called after the credentials are loaded, since the request body needs them.
        getPendingDocumentList();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses whichever dialog pd last pointed to: the list load dialog or the latest submit
        // dialog.
        pd.dismiss();
    }

    private void getPendingDocumentList() {
        // show() already displays it; the message is then changed and show is called again.
        pd = ProgressDialog.show(getActivity(), "", "Loading...");
        pd.setMessage("Loading ...");
        pd.show();
        // Body sent: {"username": uName, "password": password}.
        JSONObject object = new JSONObject();
        try {
            object.put("username", uName);
            object.put("password", password);

            AppUtill.getJsonWithHTTPPost(getActivity(), 1, new ServiceCallBack() {
                @Override
                public void serviceCallback(int id, JSONObject result) {
                    // Closed first, so every reply ends the loading state.
                    pd.dismiss();
                    // Ignored once the view is destroyed; a null result leaves the list unchanged.
                    if (result != null && getView() != null) {
                        pendingDocPOJO = new Gson().fromJson(result.toString(), PendingDocPOJO.class);
                        // A null parse or a missing or empty pendingdocumentdata clears the list;
                        // otherwise each entry becomes one row.
                        if (pendingDocPOJO != null && pendingDocPOJO.getPendingdocumentdata() != null && pendingDocPOJO.getPendingdocumentdata().size() > 0) {
                            mAdapter = new MyAdapter(pendingDocPOJO.getPendingdocumentdata());
                            rvPendDocList.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            rvPendDocList.setAdapter(null);
                        }
                    }
                }
            }, AppUtill.URL_pendingdocumentlist, object);

        } catch (Exception e) {
            // Only logged; no request is sent and the dialog stays until onDestroyView.
            e.printStackTrace();
        }
    }

    /**
     * Binds pendingdocumentdata entries to list_pen_doc_data rows and wires each row's upload and
     * submit buttons.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private ArrayList<PendingDocPOJO.PendingDocObj> mDataset;

        public MyAdapter(ArrayList<PendingDocPOJO.PendingDocObj> myDataset) {
            mDataset = myDataset;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.list_pen_doc_data, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {

            // Category "3" (compared ignoring case) shows the LS number block and hides the
            // application number block; any other non-null value does the reverse. A null category
            // leaves visibility and text as they were, which on a recycled row means the previous
            // entry's values.
            String categoryid = mDataset.get(position).getCategoryid();
            if (categoryid != null) {
                if (categoryid.equalsIgnoreCase("3")) {
                    holder.ll_ls_no.setVisibility(View.VISIBLE);
                    holder.ll_app_no.setVisibility(View.GONE);
                    holder.tv_ls_no.setText(mDataset.get(position).getLsno());
                } else {
                    holder.ll_ls_no.setVisibility(View.GONE);
                    holder.ll_app_no.setVisibility(View.VISIBLE);
                    holder.tv_app_no.setText(mDataset.get(position).getApplicationno());
                }
            }

            // Captured for the submit request built when the button is tapped.
            final String applicationid = mDataset.get(position).getApplicationid();
            holder.btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replaces content_frame with the upload screen without adding a back stack
                    // entry.
                    Fragment fragment = new UploadDocFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, fragment);
                    fragmentTransaction.commit();
                    // The upload screen receives this row's application id under the key "appID".
                    Bundle bundle = new Bundle();
                    bundle.putString("appID", mDataset.get(position).getApplicationid());
                    fragment.setArguments(bundle);
                }
            });

            holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A new dialog is made on each tap and stored in pd, so the callback and
                    // onDestroyView close the newest one.
                    pd = new ProgressDialog(getActivity());
                    pd.setMessage("Loading ...");
                    pd.show();
                    // Body sent: username, password and the row's applicationid.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("username", uName);
                        object.put("password", password);
                        object.put("applicationid", applicationid);
                        AppUtill.getJsonWithHTTPPost(getActivity(), 1, new ServiceCallBack() {
                            @Override
                            public void serviceCallback(int id, JSONObject result) {
                                pd.dismiss();
                                // Once the view is gone, nothing is shown and no transaction is
                                // made, since both need the activity.
                                if (getView() == null) {
                                    return;
                                }
                                // Treated as success only when the reply's "success" value is the
                                // string "1" (any case); a null result or any other value shows
                                // the failure toast.
                                if (result != null && "1".equalsIgnoreCase((String) result.opt("success"))) {
                                    Toast.makeText(getActivity(), "Document Submitted Successfully", Toast.LENGTH_SHORT).show();
                                    Fragment fragment = new PendingAppFragment();
                                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    // Opens the pending application list and records the change on
                                    // the back stack under "PendingAppFragment", so Back returns
                                    // to this screen.
                                    fragmentTransaction.replace(R.id.content_frame, fragment).addToBackStack("PendingAppFragment");
                                    fragmentTransaction.commit();
                                } else {
                                    Toast.makeText(getActivity(), "Document Not Submitted Successfully", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }, AppUtill.URL_submitdocument, object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a JSONException the dialog is closed here, since no reply callback
                        // will close it.
                        pd.dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per pending document entry.
            return mDataset.size();
        }

        /**
         * Holds the row's two text views, two buttons and the two containers whose visibility
         * depends on the category.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View mainView;
            TextView tv_ls_no, tv_app_no;
            Button btnUpload, btnSubmit;
            LinearLayout ll_app_no, ll_ls_no;

            public ViewHolder(final View view) {
                super(view);
                mainView = view;
                tv_ls_no = view.findViewById(R.id.tv_ls_no);
                tv_app_no = view.findViewById(R.id.tv_app_no);
                btnUpload = view.findViewById(R.id.btnUpload);
                btnSubmit = view.findViewById(R.id.btnSubmit);
                ll_app_no = view.findViewById(R.id.ll_app_no);
                ll_ls_no = view.findViewById(R.id.ll_ls_no);
            }
        }
    }

}
