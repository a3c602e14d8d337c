/*
 * Mutable bag of image options read by the loader; unset fields keep Java defaults, so a request
 * with only setImgUri has resource ids 0, no rounded corner and radius 0.
 */
package com.welronia.general.common.imageloader.core;

/**
 * Options of one image request.
 */
public class LoadParam {
    public String imgUri;
    public int loadingPicId;
    public int failPicId;
    public boolean roundCorner;
    public int cornerRadiusInDp;

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public void setLoadingPicId(int loadingPicId) {
        this.loadingPicId = loadingPicId;
    }

    public void setFailPicId(int failPicId) {
        this.failPicId = failPicId;
    }

    public boolean isRoundCorner() {
        return roundCorner;
    }
}
