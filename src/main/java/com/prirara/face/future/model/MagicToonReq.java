/*
 * Request model for an image given inline or by URL, plus a response image type and a
 * DisableGlobalEffect value that is held as a string rather than a boolean. Gson maps the fields
 * by their annotated names. toMap writes image, url, rspImgType and disableGlobalEffect into a
 * parameter map in that order through AbstractModel's setParamSimple.
 */
package com.prirara.face.future.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import decoder.StringDecoder;

import com.tencentcloudapi.common.AbstractModel;

public final class MagicToonReq extends AbstractModel {
    @SerializedName("Image")
    @Expose
    private String image;
    @SerializedName("RspImgType")
    @Expose
    private String rspImgType;
    @SerializedName("Url")
    @Expose
    private String url;
    /**
     * Held as a String, so whatever text the caller sets is passed on unchanged. Null means no
     * value was set.
     */
    @SerializedName("DisableGlobalEffect")
    @Expose
    private String disableGlobalEffect;

    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.image);
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.url);
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.rspImgType);
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.disableGlobalEffect);
    }

    /**
     * Copies each non-null string from source. The strings are immutable, so sharing them is
     * enough for an independent copy. A null source throws NullPointerException.
     */
    public MagicToonReq(MagicToonReq source) {
        String value = source.image;
        if (value != null) this.image = value;

        value = source.url;
        if (value != null) this.url = value;

        value = source.rspImgType;
        if (value != null) this.rspImgType = value;

        value = source.disableGlobalEffect;
        if (value != null) this.disableGlobalEffect =
                value;
    }

    public MagicToonReq() {
    }

    public final String getDisableGlobalEffect() {
        return this.disableGlobalEffect;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getRspImgType() {
        return this.rspImgType;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setDisableGlobalEffect(String v) {
        this.disableGlobalEffect = v;
    }

    public final void setImage(String v) {
        this.image = v;
    }

    public final void setRspImgType(String v) {
        this.rspImgType = v;
    }

    public final void setUrl(String v) {
        this.url = v;
    }
}
