/*
 * Request model that carries an image given inline (Image) or by Url, a response image type, and
 * an optional array of GenderInfos entries. Gson maps the fields by their annotated names. toMap
 * writes all four values into a parameter map through AbstractModel. The array goes through
 * setParamArrayObj, so each SexyBean writes its own keys, and the other fields go through
 * setParamSimple.
 */
package com.prirara.face.future.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import decoder.StringDecoder;

import com.tencentcloudapi.common.AbstractModel;

public final class MagicSexReq extends AbstractModel {
    @SerializedName("GenderInfos")
    @Expose
    private SexyBean[] sexyBeans;
    @SerializedName("Image")
    @Expose
    private String image;
    @SerializedName("RspImgType")
    @Expose
    private String rspImgType;
    @SerializedName("Url")
    @Expose
    private String url;

    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        this.setParamArrayObj(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sexyBeans);
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.image);
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.url);
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.rspImgType);
    }

    /**
     * Deep copy: the array is rebuilt at the same length, and each element is copied through
     * SexyBean's copy constructor, so changes to the copy's entries leave the source alone. A null
     * element in the source array throws NullPointerException in that constructor. An empty array
     * gives an empty array, not null.
     */
    public MagicSexReq(MagicSexReq source) {
        if (source.sexyBeans != null) {
            this.sexyBeans = new SexyBean[source.sexyBeans.length];
            int sourceSize = source.sexyBeans.length;
            int i = 0;

            for (int size = sourceSize; i < size; ++i) {
                this.sexyBeans[i] = new SexyBean(source.sexyBeans[i]);
            }
        }

        String image1 = source.image;
        if (image1 != null) this.image = image1;

        String url1 = source.url;
        if (url1 != null) this.url = url1;

        String img1 = source.rspImgType;
        if (img1 != null) this.rspImgType = img1;
    }

    public MagicSexReq() {
    }

    public final String getImage() {
        return this.image;
    }

    public final String getRspImgType() {
        return this.rspImgType;
    }

    /**
     * Returns the internal array itself, so writes to its slots change this request.
     */
    public final SexyBean[] getSexyBeans() {
        return this.sexyBeans;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setImage(String v) {
        this.image = v;
    }

    public final void setRspImgType(String v) {
        this.rspImgType = v;
    }

    /**
     * Stores the given array without copying, so the caller and this request share it.
     */
    public final void setSexyBeans(SexyBean[] v) {
        this.sexyBeans = v;
    }

    public final void setUrl(String v) {
        this.url = v;
    }
}
