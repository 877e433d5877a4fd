/*
 * Holds the request for an image call: the image either inline or as a URL, an array of per-person
 * entries, and the wanted response image type. Gson serializes the exposed fields under their
 * annotated names, while toMap flattens the same four fields into a string map under a
 * caller-supplied prefix. The copy constructor builds an independent instance whose person array
 * is rebuilt element by element.
 */
package com.prirara.face.future.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import runtime.NullChecks;

import java.util.HashMap;

import decoder.StringDecoder;

import com.tencentcloudapi.common.AbstractModel;

public final class TimeMachineReq extends AbstractModel {
    @Expose
    @SerializedName("AgeInfos")
    private PersonBean[] personBeans;
    @Expose
    @SerializedName("Image")
    private String image;
    @Expose
    @SerializedName("RspImgType")
    private String rspImgType;
    @Expose
    @SerializedName("Url")
    private String url;

    public TimeMachineReq() {

    }

    public final String getImage() {
        return this.image;
    }

    public final PersonBean[] getPersonBeans() {
        return this.personBeans;
    }

    public final String getRspImgType() {
        return this.rspImgType;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setImage(String s) {
        this.image = s;
    }

    public final void setPersonBeans(PersonBean[] personBean) {
        this.personBeans = personBean;
    }

    public final void setRspImgType(String s) {
        this.rspImgType = s;
    }

    public final void setUrl(String s) {
        this.url = s;
    }

    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        NullChecks.checkNotNullParameter(map, StringDecoder.decode(new byte[]{}, new byte[]{}));
        NullChecks.checkNotNullParameter(prefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        setParamArrayObj(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.personBeans);
        setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.image);
        setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.url);
        setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.rspImgType);
    }

    public TimeMachineReq(TimeMachineReq param) {

        NullChecks.checkNotNullParameter(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (param.personBeans != null) {
            NullChecks.checkNotNull(param.personBeans);
            // A fresh array of the same length is allocated, so the copy never shares the source's
            // array object.
            this.personBeans = new PersonBean[param.personBeans.length];
            NullChecks.checkNotNull(param.personBeans);
            int i = 0;
            for(int i2 = param.personBeans.length; i < i2; ++i) {
                NullChecks.checkNotNull(this.personBeans);
                PersonBean[] personBeanArr = param.personBeans;
                NullChecks.checkNotNull(personBeanArr);
                PersonBean personBean = personBeanArr[i];
                NullChecks.checkNotNull(personBean);
                // Each element is passed to PersonBean's copy constructor rather than stored by
                // reference, so later edits to one request's entries do not reach the other. Each
                // element is null-checked before it is copied.
                this.personBeans[i] = new PersonBean(personBean);
            }
        }

        // Strings are immutable, so sharing the reference is enough; a null source field leaves
        // this field at its default null.
        if (param.image != null) {
            this.image = param.image;
        }
        if (param.url != null) {
            this.url = param.url;
        }
        if (param.rspImgType != null) {
            this.rspImgType = param.rspImgType;
        }

    }

}
