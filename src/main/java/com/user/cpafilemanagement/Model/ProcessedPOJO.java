/*
 * Wraps a list of application records. Each has lsno, applicant name, application number, receipt
 * time, receipt date and unique id as plain strings.
 */
package com.user.cpafilemanagement.Model;

import java.util.ArrayList;

public class ProcessedPOJO {

    /**
     * Initialized empty, so getProcesseddata() has a list to return before setProcesseddata runs;
     * the setter stores the caller's list as is, including null.
     */
    private ArrayList<ProcessedObj> processeddata = new ArrayList<>();

    public ArrayList<ProcessedObj> getProcesseddata() {
        return processeddata;
    }

    public void setProcesseddata(ArrayList<ProcessedObj> processeddata) {
        this.processeddata = processeddata;
    }

    /**
     * Holds the same six fields as InProccObj and QueryResObj; being an inner class, it needs an
     * enclosing ProcessedPOJO.
     */
    public class ProcessedObj {
        /**
         * All fields start null and no conversion happens, so date and time formats are whatever
         * string was set.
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
