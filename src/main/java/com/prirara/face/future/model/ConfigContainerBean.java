/*
 * Wraps a single string payload that starts empty, so getPayload returns non-null unless
 * setPayload was given null.
 */
package com.prirara.face.future.model;

public final class ConfigContainerBean {
    private String payload = "";

    public final String getPayload() {
        return this.payload;
    }

    public final void setPayload(String payload) {
        this.payload = payload;
    }
}
