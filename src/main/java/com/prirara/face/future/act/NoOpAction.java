package com.prirara.face.future.act;

import androidx.annotation.NonNull;

import c5.l_2;

import d5.k_2;

import i2.c_2;

import r4.q_2;

/** <p>Dialog "save" button action that does nothing.</p> */
public final class NoOpAction extends k_2 implements l_2 {

    /** <p>Shared instance.</p> */
    public final static @NonNull NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(1);
    }

    public final void onAction(final @NonNull c_2 act0) {}

    @Override public Object invoke(Object p) {
        onAction((c_2) p);
        return q_2.a;
    }
}
