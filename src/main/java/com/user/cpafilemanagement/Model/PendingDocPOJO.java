/*
 * Wraps a list of document entries described by categoryid, application number, application id and
 * lsno, all strings.
 */
package com.user.cpafilemanagement.Model;

import java.util.ArrayList;

public class PendingDocPOJO {

    /**
     * Empty by default, so getPendingdocumentdata() returns a list, not null, until a setter
     * replaces it.
     */
    private ArrayList<PendingDocObj> pendingdocumentdata = new ArrayList<>();

    public ArrayList<PendingDocObj> getPendingdocumentdata() {
        return pendingdocumentdata;
    }

    public void setPendingdocumentdata(ArrayList<PendingDocObj> pendingdocumentdata) {
        this.pendingdocumentdata = pendingdocumentdata;
    }

    /**
     * Unlike the other record types it has no receipt time or date fields; entries need an
     * enclosing PendingDocPOJO instance.
     */
    public class PendingDocObj {

        /**
         * Getters return null for any field whose setter was never called.
         */
        String categoryid,applicationno,applicationid,lsno;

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

        public String getApplicationid() {
            return applicationid;
        }

        public void setApplicationid(String applicationid) {
            this.applicationid = applicationid;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }
    }
}
