/*
 * Closes whatever dialog it is handed: invoke casts its one argument to DialogBuilder, dismisses
 * it and returns Unit, and a single shared INSTANCE serves every caller.
 */
package com.prirara.face.future.act;

import dialog.DialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function1 {
    public static final DismissAction INSTANCE = new DismissAction();

    public DismissAction() {
        super(1);
    }

    public final void onClick(DialogBuilder dialog) {
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object o) {
        onClick((DialogBuilder) o);
        return Unit.INSTANCE;
    }
}
