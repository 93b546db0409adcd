/*
 * Wraps a list of records whose entries hold lsno, applicant name, application number, receipt
 * time, receipt date and unique id as strings.
 */
package com.user.cpafilemanagement.Model;

import java.util.ArrayList;

public class QueryResPOJO {

    /**
     * Empty list by default. getQueryresolveddata() hands back this same list, so adding to it
     * changes this object; the setter replaces the reference without copying.
     */
    private ArrayList<QueryResObj> queryresolveddata = new ArrayList<>();

    public ArrayList<QueryResObj> getQueryresolveddata() {
        return queryresolveddata;
    }

    public void setQueryresolveddata(ArrayList<QueryResObj> queryresolveddata) {
        this.queryresolveddata = queryresolveddata;
    }

    /**
     * Inner class with the same six fields as ProcessedObj; constructing one needs an enclosing
     * QueryResPOJO.
     */
    public class QueryResObj {
        /**
         * Each field stays null until its setter runs; getters return the stored strings
         * unchanged, with no trimming or parsing.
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

        public String getApplicantname() {
            return applicantname;
        }

        public void setApplicantname(String applicantname) {
            this.applicantname = applicantname;
        }
    }
}
