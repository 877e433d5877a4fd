/*
 * Model that pairs an Age with a FaceRect rectangle, held as a nested DeepBean. toMap writes the
 * age as a simple parameter and passes the rectangle to setParamObj, which adds that object's own
 * parameters. The copy constructor makes a new DeepBean so the two beans do not share a rectangle.
 */
package com.prirara.face.future.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import decoder.StringDecoder;

import com.tencentcloudapi.common.AbstractModel;

public final class PersonBean extends AbstractModel {
    @SerializedName("Age")
    @Expose
    private Long age;
    @SerializedName("FaceRect")
    @Expose
    private DeepBean deepBean;

    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.age);
        this.setParamObj(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.deepBean);
    }

    /**
     * A null age or rectangle in source stays null here. A non-null rectangle is copied through
     * DeepBean's copy constructor, not shared.
     */
    public PersonBean(PersonBean source) {
        Long sourceAge = source.age;
        if (sourceAge != null) {
            this.age = sourceAge;
        }

        DeepBean sourceRect = source.deepBean;
        if (sourceRect != null) {
            this.deepBean = new DeepBean(sourceRect);
        }

    }

    public PersonBean() {
    }

    public final Long getAge() {
        return this.age;
    }

    public final DeepBean getDeepBean() {
        return this.deepBean;
    }

    public final void setAge(Long v) {
        this.age = v;
    }

    /**
     * Stores the reference as given, so the caller and this bean share the same DeepBean until one
     * of them replaces it.
     */
    public final void setDeepBean(DeepBean v) {
        this.deepBean = v;
    }
}
