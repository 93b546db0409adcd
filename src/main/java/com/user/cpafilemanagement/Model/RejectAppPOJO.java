/*
 * Wraps a list of records that keep only receipt time, receipt date and unique id, each a string.
 */
package com.user.cpafilemanagement.Model;

import java.util.ArrayList;

public class RejectAppPOJO {

    /**
     * Starts as an empty list, so getRejecteddata() returns a list until setRejecteddata stores
     * another reference, which may be null.
     */
    private ArrayList<RejectAppObj> rejecteddata = new ArrayList<>();

    public ArrayList<RejectAppObj> getRejecteddata() {
        return rejecteddata;
    }

    public void setRejecteddata(ArrayList<RejectAppObj> rejecteddata) {
        this.rejecteddata = rejecteddata;
    }

    /**
     * Has no lsno, applicant or application number fields; entries need an enclosing RejectAppPOJO
     * instance.
     */
    public class RejectAppObj {
        String recivecedtime,filerecivecedate,applicationuniqueid;

        public String getApplicationuniqueid() {
            return applicationuniqueid;
        }

        public void setApplicationuniqueid(String applicationuniqueid) {
            this.applicationuniqueid = applicationuniqueid;
        }

        public String getFilerecivecedate() {
            return filerecivecedate;
        }

        public void setFilerecivecedate(String filerecivecedate) {
            this.filerecivecedate = filerecivecedate;
        }

        public String getRecivecedtime() {
            return recivecedtime;
        }

        public void setRecivecedtime(String recivecedtime) {
            this.recivecedtime = recivecedtime;
        }

    }
}
