/*
 * Holds the fields of one ID-card detail as plain strings, each with a getter and a setter.
 * PropertyIdCardResponseDto carries it as its payload type, and
 * PropertyRequestService.getIdCardDetail returns that DTO for an ID-card number. Dates, sex,
 * nation and the photo all stay as the strings they were set with, because nothing here parses,
 * checks or converts them.
 */
package com.welronia.general.property.http;

import com.welronia.general.commonbiz.http.object.base.BaseBean;

public class IdCardBean extends BaseBean {

    private String CITIZEN_AUTHORITY;
    private String CITIZEN_NAME;
    private String CITIZEN_BIRTHDAY;
    private String CITIZEN_SEX;
    private String CITIZEN_ADDRESS;
    private String CITIZEN_NATION;
    /**
     * CITIZEN_VALID_START, CITIZEN_VALID_END and USEFUL_LIFE are stored independently, so nothing
     * here checks that the start precedes the end or that they agree with each other.
     */
    private String CITIZEN_VALID_START;
    /**
     * The card number is kept as a string, so leading zeros or a trailing letter survive
     * unchanged.
     */
    private String CITIZEN_IDCARD;
    private String USEFUL_LIFE;
    private String CITIZEN_VALID_END;
    /**
     * The photo is a bare string; this class never decodes or loads it.
     */
    private String CITIZEN_PHOTO;
    private String ID;

    /**
     * Getters return the stored reference as is, null when the field was never set.
     */
    public String getCITIZEN_AUTHORITY() {
        return CITIZEN_AUTHORITY;
    }

    public String getCITIZEN_NAME() {
        return CITIZEN_NAME;
    }

    public String getCITIZEN_BIRTHDAY() {
        return CITIZEN_BIRTHDAY;
    }

    public String getCITIZEN_SEX() {
        return CITIZEN_SEX;
    }

    public String getCITIZEN_ADDRESS() {
        return CITIZEN_ADDRESS;
    }

    public String getCITIZEN_NATION() {
        return CITIZEN_NATION;
    }

    public String getCITIZEN_VALID_START() {
        return CITIZEN_VALID_START;
    }

    public String getCITIZEN_IDCARD() {
        return CITIZEN_IDCARD;
    }

    public String getUSEFUL_LIFE() {
        return USEFUL_LIFE;
    }

    public String getCITIZEN_VALID_END() {
        return CITIZEN_VALID_END;
    }

    public String getCITIZEN_PHOTO() {
        return CITIZEN_PHOTO;
    }

    public String getID() {
        return ID;
    }

    /**
     * Setters assign without validation; null and empty strings are stored as given.
     */
    public void setCITIZEN_AUTHORITY(String CITIZEN_AUTHORITY) {
        this.CITIZEN_AUTHORITY = CITIZEN_AUTHORITY;
    }

    public void setCITIZEN_NAME(String CITIZEN_NAME) {
        this.CITIZEN_NAME = CITIZEN_NAME;
    }

    public void setCITIZEN_BIRTHDAY(String CITIZEN_BIRTHDAY) {
        this.CITIZEN_BIRTHDAY = CITIZEN_BIRTHDAY;
    }

    public void setCITIZEN_SEX(String CITIZEN_SEX) {
        this.CITIZEN_SEX = CITIZEN_SEX;
    }

    public void setCITIZEN_ADDRESS(String CITIZEN_ADDRESS) {
        this.CITIZEN_ADDRESS = CITIZEN_ADDRESS;
    }

    public void setCITIZEN_NATION(String CITIZEN_NATION) {
        this.CITIZEN_NATION = CITIZEN_NATION;
    }

    public void setCITIZEN_VALID_START(String CITIZEN_VALID_START) {
        this.CITIZEN_VALID_START = CITIZEN_VALID_START;
    }

    public void setCITIZEN_IDCARD(String CITIZEN_IDCARD) {
        this.CITIZEN_IDCARD = CITIZEN_IDCARD;
    }

    public void setUSEFUL_LIFE(String USEFUL_LIFE) {
        this.USEFUL_LIFE = USEFUL_LIFE;
    }

    public void setCITIZEN_VALID_END(String CITIZEN_VALID_END) {
        this.CITIZEN_VALID_END = CITIZEN_VALID_END;
    }

    public void setCITIZEN_PHOTO(String CITIZEN_PHOTO) {
        this.CITIZEN_PHOTO = CITIZEN_PHOTO;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
