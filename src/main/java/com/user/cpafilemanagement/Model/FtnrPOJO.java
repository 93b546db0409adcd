/*
 * Wraps a list of application records. Each record carries identifiers, the applicant name,
 * receipt time and date, and a courier_direct value, all kept as strings with no parsing or
 * validation.
 */
package com.user.cpafilemanagement.Model;

import java.util.ArrayList;

public class FtnrPOJO {

    /**
     * Initialized to an empty list, so getFtnrdata() is never null unless setFtnrdata is given
     * null. The getter returns the live list, so changes made through it alter this object.
     */
    private ArrayList<FtnrObj> ftnrdata = new ArrayList<>();

    public ArrayList<FtnrObj> getFtnrdata() {
        return ftnrdata;
    }

    public void setFtnrdata(ArrayList<FtnrObj> ftnrdata) {
        this.ftnrdata = ftnrdata;
    }

    /**
     * Non-static inner class: code must build entries through an enclosing FtnrPOJO, as in
     * outer.new FtnrObj().
     */
    public class FtnrObj {
        /**
         * Package-private fields with no defaults, so any getter returns null until its setter
         * runs; dates and times stay strings for the caller to parse.
         */
        String lsno,applicantname,applicationno,applicationid,recivecedtime,courier_direct,filerecivecedate,applicationuniqueid;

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

        public String getCourier_direct() {
            return courier_direct;
        }

        public void setCourier_direct(String courier_direct) {
            this.courier_direct = courier_direct;
        }

        public String getRecivecedtime() {
            return recivecedtime;
        }

        public void setRecivecedtime(String recivecedtime) {
            this.recivecedtime = recivecedtime;
        }

        public String getApplicationid() {
            return applicationid;
        }

        public void setApplicationid(String applicationid) {
            this.applicationid = applicationid;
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
