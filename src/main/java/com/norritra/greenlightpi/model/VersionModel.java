/*
 * Holds a version string, a URL and remarks text, each set and read unchanged through its accessor
 * pair.
 */
package com.norritra.greenlightpi.model;

/**
 * The newest version of the app (api/VersionApi/GetVersionForName).
 */
public class VersionModel {

    /**
     * versionNo is a string, so any comparison with another version has to be done by callers.
     */
    private String versionNo;
    private String url;
    private String remarks;

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
