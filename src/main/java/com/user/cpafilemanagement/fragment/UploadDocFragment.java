/*
 * Lists the form types of one application and uploads a picked file for each. On creation it reads
 * the saved login and the appID argument, asks the formtypelist action, and fills the list from
 * the parsed forms. A row's button stores that form in selectedForm and opens a file picker.
 * onActivityResult then copies the file into the cache and sends it with appID and the form's type
 * id through the Retrofit service. A successful upload marks the form done locally, so its button
 * shows the uploaded label.
 */
package com.user.cpafilemanagement.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.user.cpafilemanagement.AppUtill;
import com.user.cpafilemanagement.Interface.ServiceCallBack;
import com.user.cpafilemanagement.Model.FormTypeListPOJO;
import com.user.cpafilemanagement.Model.Result;
import com.user.cpafilemanagement.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class UploadDocFragment extends Fragment {

    static final int PICK_FILE = 1;

    MyAdapter mAdapter;
    FormTypeListPOJO formTypeListPOJO;
    /**
     * Set when a row's button is clicked and read when the picker returns; only the form clicked
     * last receives the file.
     */
    FormTypeListPOJO.Form selectedForm;
    RecyclerView rvFormList;
    TextView text_title;
    /**
     * One field serves both the list load and the upload; each new dialog replaces the reference
     * to the one before.
     */
    ProgressDialog pd;
    String uName, password, appID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_doc, container, false);
        rvFormList = view.findViewById(R.id.rvFormList);
        text_title = view.findViewById(R.id.text_title);
        text_title.setText("Upload Document");
        SharedPreferences prefs = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        uName = prefs.getString("id", "");
        password = prefs.getString("password", "");
        // With no arguments appID stays null, and the formtypelist body has no applicationid key,
        // since JSONObject.put with a null value stores nothing.
        if (getArguments() != null) {
            appID = getArguments().getString("appID");
        }
        rvFormList.setLayoutManager(new LinearLayoutManager(getActivity()));

        getFormTypeList();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes whichever dialog is open when the view goes, as on rotation, so it does not
        // outlive its screen; the test's rotation case checks this.
        pd.dismiss();
    }

    private void getFormTypeList() {
        pd = ProgressDialog.show(getActivity(), "", "Loading...");
        JSONObject object = new JSONObject();
        try {
            object.put("username", uName);
            object.put("password", password);
            object.put("applicationid", appID);
            AppUtill.getJsonWithHTTPPost(getActivity(), 1, new ServiceCallBack() {
                @Override
                public void serviceCallback(int id, JSONObject result) {
                    pd.dismiss();
                    // getView is null once the view is gone, so a late answer is dropped instead
                    // of filling a detached list. A null result only closes the dialog.
                    if (result != null && getView() != null) {
                        formTypeListPOJO = new Gson().fromJson(result.toString(), FormTypeListPOJO.class);
                        if (formTypeListPOJO.getForms() != null) {
                            mAdapter = new MyAdapter(formTypeListPOJO.getForms());
                            rvFormList.setAdapter(mAdapter);
                        } else {
                            Toast.makeText(getActivity(), formTypeListPOJO.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, AppUtill.URL_formtypelist, object);
        } catch (Exception e) {
            e.printStackTrace();
            pd.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored, as is any other request code.
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                uploadDocument(selectedForm, data.getData());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "File could not be read", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the picked file into the cache, since the multipart part is sent from a File.
     */
    private void uploadDocument(final FormTypeListPOJO.Form form, Uri uri) throws Exception {
        String type = getActivity().getContentResolver().getType(uri);
        // The copy is named after the URI's last path segment, so a file URI ending in scan.pdf
        // becomes cacheDir/scan.pdf, and that name is the filename the upload carries. A later
        // pick with the same name overwrites it.
        File file = new File(getActivity().getCacheDir(), uri.getLastPathSegment());
        // copy closes both streams, so the cached file is fully written before it is sent.
        AppUtill.copy(getActivity().getContentResolver().openInputStream(uri), new FileOutputStream(file));

        pd = ProgressDialog.show(getActivity(), "", "Uploading...");
        AppUtill.getApiService().submitData(appID, form.getFormtypeid(),
                new TypedFile(type != null ? type : "application/octet-stream", file), new Callback<Result>() {
                    @Override
                    public void success(Result result, Response response) {
                        pd.dismiss();
                        // The dialog is closed in every case; after that, a screen whose view is
                        // gone is left untouched.
                        if (getView() == null) {
                            return;
                        }
                        if ("1".equals(result.getSuccess())) {
                            // The mark is kept on this in-memory form object, and notifying the
                            // whole adapter rebinds every row so the button label follows it.
                            form.setDoneLocal(true);
                            mAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        pd.dismiss();
                        if (getView() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Document Not Uploaded", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private ArrayList<FormTypeListPOJO.Form> mDataset;

        public MyAdapter(ArrayList<FormTypeListPOJO.Form> myDataset) {
            mDataset = myDataset;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_form_type_data, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            final FormTypeListPOJO.Form form = mDataset.get(position);
            holder.tv_form_name.setText(form.getFormtypename());
            // Boolean.TRUE.equals counts a null flag, as on a form just parsed from the server, as
            // not done.
            holder.btnChoose.setText(Boolean.TRUE.equals(form.getDoneLocal()) ? R.string.uploaded : R.string.choose_file);
            holder.btnChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The form is stored on the fragment rather than on the holder, because the
                    // picker's result comes back to the fragment with no row attached.
                    selectedForm = form;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, PICK_FILE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_form_name;
            Button btnChoose;

            public ViewHolder(View view) {
                super(view);
                tv_form_name = view.findViewById(R.id.tv_form_name);
                btnChoose = view.findViewById(R.id.btnChoose);
            }
        }
    }
}
