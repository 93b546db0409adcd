/*
 * Wraps a list of application records holding lsno, application number, receipt time, receipt date
 * and unique id, all as strings.
 */
package com.user.cpafilemanagement.Model;

import java.util.ArrayList;

public class PendingAppPOJO {

    /**
     * Starts empty. setPendingapplicationdata swaps in the given list reference without copying,
     * so later changes to that list show through the getter.
     */
    private ArrayList<PendingAppObj> pendingapplicationdata = new ArrayList<>();

    public ArrayList<PendingAppObj> getPendingapplicationdata() {
        return pendingapplicationdata;
    }

    public void setPendingapplicationdata(ArrayList<PendingAppObj> pendingapplicationdata) {
        this.pendingapplicationdata = pendingapplicationdata;
    }

    /**
     * Unlike InProccObj and ProcessedObj it has no applicantname field; being non-static, it needs
     * an enclosing PendingAppPOJO.
     */
    public class PendingAppObj {
        /**
         * Fields are unset until their setters run, so getters return null by default.
         */
        String lsno,applicationno,recivecedtime,filerecivecedate,applicationuniqueid;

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

        public String getApplicationno() {
            return applicationno;
        }

        public void setApplicationno(String applicationno) {
            this.applicationno = applicationno;
        }

        public String getLsno() {
            return lsno;
        }

        public void setLsno(String lsno) {
            this.lsno = lsno;
        }
    }
}
