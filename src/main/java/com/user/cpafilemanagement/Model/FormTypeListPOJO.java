/*
 * Holds a parsed form type list response: success and message strings plus a list of Form entries.
 * Gson reads each field from the JSON key fixed by @SerializedName.
 */
package com.user.cpafilemanagement.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FormTypeListPOJO {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Starts as null rather than an empty list, so getForms() returns null until a list is set.
     */
    @SerializedName("forms")
    @Expose
    public ArrayList<Form> forms = null;

    public ArrayList<Form> getForms() {
        return forms;
    }

    public void setForms(ArrayList<Form> forms) {
        this.forms = forms;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }


    /**
     * Non-static inner class, so creating one in code needs an enclosing FormTypeListPOJO
     * instance, as in outer.new Form().
     */
    public class Form {

        @SerializedName("formtypeid")
        @Expose
        public String formtypeid;
        @SerializedName("formtypename")
        @Expose
        public String formtypename;

        /**
         * A Boolean wrapper that stays null when unset; unboxing getDoneLocal() into a boolean
         * then throws NullPointerException.
         */
        @SerializedName("isDoneLocal")
        @Expose
        public Boolean isDoneLocal;

        public String getFormtypeid() {
            return formtypeid;
        }

        public void setFormtypeid(String formtypeid) {
            this.formtypeid = formtypeid;
        }

        public String getFormtypename() {
            return formtypename;
        }

        public void setFormtypename(String formtypename) {
            this.formtypename = formtypename;
        }


        public Boolean getDoneLocal() { return isDoneLocal; }

        public void setDoneLocal(Boolean doneLocal) { isDoneLocal = doneLocal; }
    }

}
