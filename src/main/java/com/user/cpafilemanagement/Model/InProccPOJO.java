/*
 * Wraps a list of application records. Each holds lsno, applicant name, application number,
 * receipt time, receipt date and unique id as strings.
 */
package com.user.cpafilemanagement.Model;

import java.util.ArrayList;

public class InProccPOJO {

    /**
     * Empty by default, so getInprocessdata() returns a usable list until setInprocessdata
     * replaces it, possibly with null. The setter keeps the caller's reference without copying it.
     */
    private ArrayList<InProccObj> inprocessdata = new ArrayList<>();

    public ArrayList<InProccObj> getInprocessdata() {
        return inprocessdata;
    }

    public void setInprocessdata(ArrayList<InProccObj> inprocessdata) {
        this.inprocessdata = inprocessdata;
    }

    /**
     * Same fields as FtnrObj minus applicationid and courier_direct; instances need an enclosing
     * InProccPOJO.
     */
    public class InProccObj {
        /**
         * No initial values, so each getter yields null until the matching setter is called.
         */
        String lsno,applicantname,applicationno,recivecedtime,filerecivecedate,applicationuniqueid;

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

        public String getApplicantname() {
            return applicantname;
        }

        public void setApplicantname(String applicantname) {
            this.applicantname = applicantname;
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
