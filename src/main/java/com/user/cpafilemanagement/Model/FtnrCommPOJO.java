/*
 * Wraps a list of comment entries, each tying a comment id and comment text to an application id
 * as plain strings.
 */
package com.user.cpafilemanagement.Model;

import java.util.ArrayList;

public class FtnrCommPOJO {

    /**
     * Starts empty, so getFtnrcommentslog() returns an empty list rather than null until replaced;
     * setFtnrcommentslog stores the passed reference itself, which may be null.
     */
    private ArrayList<FtnrCommObj> ftnrcommentslog = new ArrayList<>();

    public ArrayList<FtnrCommObj> getFtnrcommentslog() {
        return ftnrcommentslog;
    }

    public void setFtnrcommentslog(ArrayList<FtnrCommObj> ftnrcommentslog) {
        this.ftnrcommentslog = ftnrcommentslog;
    }

    /**
     * Inner class; instances need an enclosing FtnrCommPOJO.
     */
    public class FtnrCommObj {
        String ftnrcommentid,applicationid,comment;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getFtnrcommentid() {
            return ftnrcommentid;
        }

        public void setFtnrcommentid(String ftnrcommentid) {
            this.ftnrcommentid = ftnrcommentid;
        }

        public String getApplicationid() {
            return applicationid;
        }

        public void setApplicationid(String applicationid) {
            this.applicationid = applicationid;
        }

    }
}
