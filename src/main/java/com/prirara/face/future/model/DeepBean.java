/*
 * Models a rectangle with Height, Width, X and Y as nullable Long values, which Gson reads and
 * writes under the annotated names. It extends the Tencent Cloud SDK's AbstractModel, whose toMap
 * writes a model's values into a parameter map under a key prefix. PersonBean and SexyBean hold it
 * as their FaceRect and copy it through the copy constructor here.
 */
package com.prirara.face.future.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import decoder.StringDecoder;

import com.tencentcloudapi.common.AbstractModel;

public final class DeepBean extends AbstractModel {
    @SerializedName("Height")
    @Expose
    private Long height;
    @SerializedName("Width")
    @Expose
    private Long width;
    @SerializedName("X")
    @Expose
    private Long x;
    @SerializedName("Y")
    @Expose
    private Long y;

    /**
     * Y and X use the prefix unchanged as their key. Width and height append a suffix that
     * StringDecoder produces at runtime.
     */
    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        this.setParamSimple(map, prefix + "", this.y);
        this.setParamSimple(map, prefix + "", this.x);
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.width);
        this.setParamSimple(map, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.height);
    }

    /**
     * Copies each non-null field from source. Long is immutable, so sharing the reference works as
     * a deep copy. Fields that are null in source stay null here, and a null source throws
     * NullPointerException at the first read.
     */
    public DeepBean(DeepBean source) {
        Long y1 = source.y;
        if (y1 != null) this.y = y1;

        Long x1 = source.x;
        if (x1 != null) this.x = x1;

        Long w1 = source.width;
        if (w1 != null) this.width = w1;

        Long h1 = source.height;
        if (h1 != null) this.height = h1;
    }

    public DeepBean() {
    }

    public final Long getHeight() {
        return this.height;
    }

    public final Long getWidth() {
        return this.width;
    }

    public final Long getX() {
        return this.x;
    }

    public final Long getY() {
        return this.y;
    }

    public final void setHeight(Long v) {
        this.height = v;
    }

    public final void setWidth(Long v) {
        this.width = v;
    }

    public final void setX(Long v) {
        this.x = v;
    }

    public final void setY(Long v) {
        this.y = v;
    }
}
