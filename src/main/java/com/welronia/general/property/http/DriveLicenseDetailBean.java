/*
 * Holds the fields of one driving-licence detail as plain strings, each with a getter and a
 * setter. PropertyDriveLicenseResponseDto carries it as its payload type, and
 * PropertyRequestService.getDriveLicenceDetail returns that DTO for an ID-card number. No field is
 * parsed, checked or converted here, so every value stays in whatever string form it was set with.
 */
package com.welronia.general.property.http;

import com.welronia.general.commonbiz.http.object.base.BaseBean;

public class DriveLicenseDetailBean extends BaseBean {

    /**
     * Every field starts as null and stays null until its setter runs.
     */
    private String XM;
    private String XH;
    private String CCLZRQ;
    private String ZJCX;
    private String GJ;
    private String YYQXZ;
    private String ZZ;
    private String ID;
    private String DABH;
    private String YYQXQ;
    private String CSRQ;
    /**
     * URL is stored as a bare string; nothing here parses or loads it.
     */
    private String URL;
    private String XB;
    private String ZJHM;
    private String ZJLX;

    /**
     * Getters return the stored reference unchanged, null when never set; unlike
     * LicenceItemBean.transform, nothing here replaces null with an empty string.
     */
    public String getXM() {
        return XM;
    }

    public String getXH() {
        return XH;
    }

    public String getCCLZRQ() {
        return CCLZRQ;
    }

    public String getZJCX() {
        return ZJCX;
    }

    public String getGJ() {
        return GJ;
    }

    public String getYYQXZ() {
        return YYQXZ;
    }

    public String getZZ() {
        return ZZ;
    }

    public String getID() {
        return ID;
    }

    public String getDABH() {
        return DABH;
    }

    public String getYYQXQ() {
        return YYQXQ;
    }

    public String getCSRQ() {
        return CSRQ;
    }

    public String getURL() {
        return URL;
    }

    public String getXB() {
        return XB;
    }

    public String getZJHM() {
        return ZJHM;
    }

    public String getZJLX() {
        return ZJLX;
    }

    /**
     * Setters assign without validation, so null or empty values are stored exactly as given.
     */
    public void setXM(String XM) {
        this.XM = XM;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public void setCCLZRQ(String CCLZRQ) {
        this.CCLZRQ = CCLZRQ;
    }

    public void setZJCX(String ZJCX) {
        this.ZJCX = ZJCX;
    }

    public void setGJ(String GJ) {
        this.GJ = GJ;
    }

    public void setYYQXZ(String YYQXZ) {
        this.YYQXZ = YYQXZ;
    }

    public void setZZ(String ZZ) {
        this.ZZ = ZZ;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setDABH(String DABH) {
        this.DABH = DABH;
    }

    public void setYYQXQ(String YYQXQ) {
        this.YYQXQ = YYQXQ;
    }

    public void setCSRQ(String CSRQ) {
        this.CSRQ = CSRQ;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setXB(String XB) {
        this.XB = XB;
    }

    public void setZJHM(String ZJHM) {
        this.ZJHM = ZJHM;
    }

    public void setZJLX(String ZJLX) {
        this.ZJLX = ZJLX;
    }
}
