/*
 * Model that pairs a Gender code with a FaceRect rectangle held as a nested DeepBean, and it
 * serves as the element type of MagicSexReq's GenderInfos array. toMap writes the gender as a
 * simple parameter and passes the rectangle to setParamObj. The copy constructor gives each copy
 * its own DeepBean.
 */
package com.prirara.face.future.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import decoder.StringDecoder;

import com.tencentcloudapi.common.AbstractModel;

public final class SexyBean extends AbstractModel {
    @SerializedName("FaceRect")
    @Expose
    private DeepBean deepBean;
    @SerializedName("Gender")
    @Expose
    private Long gender;

    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.gender);
        this.setParamObj(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.deepBean);
    }

    /**
     * A non-null rectangle is copied through DeepBean's copy constructor, so MagicSexReq's deep
     * copy reaches down to the rectangle fields. Null fields stay null.
     */
    public SexyBean(SexyBean source) {
        Long sourceGender = source.gender;
        if (sourceGender != null) {
            this.gender = sourceGender;
        }

        DeepBean sourceRect = source.deepBean;
        if (sourceRect != null) {
            this.deepBean = new DeepBean(sourceRect);
        }

    }

    public SexyBean() {
    }

    public final DeepBean getDeepBean() {
        return this.deepBean;
    }

    public final Long getGender() {
        return this.gender;
    }

    public final void setDeepBean(DeepBean v) {
        this.deepBean = v;
    }

    public final void setGender(Long v) {
        this.gender = v;
    }
}
