/*
 * Response model holding a result image, a result URL and a request id, all nullable strings named
 * by their Gson annotations. toMap writes the three into a parameter map in that order through
 * AbstractModel's setParamSimple. The copy constructor carries each non-null value over from
 * another instance.
 */
package com.prirara.face.future.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import decoder.StringDecoder;

import com.tencentcloudapi.common.AbstractModel;

public final class MagicSexRes extends AbstractModel {
    @SerializedName("ResultUrl")
    @Expose
    private String resultUrl;
    @SerializedName("RequestId")
    @Expose
    private String requestId;
    @SerializedName("ResultImage")
    @Expose
    private String resultImage;

    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.resultImage);
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.resultUrl);
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.requestId);
    }

    /**
     * Reuses one local for each field in turn. A null in source leaves the matching field at its
     * default null, so the result equals the source field by field. A null source throws
     * NullPointerException.
     */
    public MagicSexRes(MagicSexRes source) {
        String value = source.resultImage;
        if (value != null) this.resultImage = value;

        value = source.resultUrl;
        if (value != null) this.resultUrl = value;

        value = source.requestId;
        if (value != null) this.requestId = value;
    }

    public MagicSexRes() {
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getResultImage() {
        return this.resultImage;
    }

    public final String getResultUrl() {
        return this.resultUrl;
    }

    public final void setRequestId(String v) {
        this.requestId = v;
    }

    public final void setResultImage(String v) {
        this.resultImage = v;
    }

    public final void setResultUrl(String v) {
        this.resultUrl = v;
    }
}
