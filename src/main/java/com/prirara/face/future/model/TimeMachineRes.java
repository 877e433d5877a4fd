/*
 * Holds the response of the image call: a request identifier and the result, either as inline
 * image data or as a URL. Gson fills the exposed fields from their annotated names, toMap writes
 * them back into a flat string map under a prefix, and the copy constructor duplicates an instance
 * field by field.
 */
package com.prirara.face.future.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import runtime.NullChecks;

import java.util.HashMap;

import decoder.StringDecoder;

import com.tencentcloudapi.common.AbstractModel;

public final class TimeMachineRes extends AbstractModel {

    @Expose
    @SerializedName("RequestId")
    private String requestId;

    @Expose
    @SerializedName("ResultImage")
    private String resultImage;

    @Expose
    @SerializedName("ResultUrl")
    private String resultUrl;

    public TimeMachineRes() {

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

    public final void setRequestId(String s) {
        this.requestId = s;
    }

    public final void setResultImage(String s) {
        this.resultImage = s;
    }

    public final void setResultUrl(String s) {
        this.resultUrl = s;
    }

    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        NullChecks.checkNotNullParameter(map, StringDecoder.decode(new byte[]{}, new byte[]{}));
        NullChecks.checkNotNullParameter(prefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each value is stored under the prefix joined with its key, so with an empty prefix the
        // keys sit at the top level of the map.
        setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.resultImage);
        setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.resultUrl);
        setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.requestId);
    }

    public TimeMachineRes(TimeMachineRes param) {
        super();
        NullChecks.checkNotNullParameter(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only non-null source values are copied and the rest stay null, so a copy of a partly
        // filled response is partly filled in the same way.
        if (param.resultImage != null) {
            this.resultImage = param.resultImage;
        }
        if (param.resultUrl != null) {
            this.resultUrl = param.resultUrl;
        }
        if (param.requestId != null) {
            this.requestId = param.requestId;
        }

    }

}
