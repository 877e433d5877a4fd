/*
 * Adapts a one-argument Kotlin callback so that the exit dialog's button closes the launch screen.
 */
package com.prirara.face.future.act;

import dialog.DialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitDialogAction extends Lambda implements Function1 {
    public final LaunchAct activity;

    public ExitDialogAction(LaunchAct launchAct) {
        super(1);
        this.activity = launchAct;
    }

    public final void onDialogAction(DialogBuilder dialogBuilder) {
        this.activity.finish();
    }

    /**
     * Casts the argument to DialogBuilder, so any other type throws ClassCastException, then
     * returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        onDialogAction((DialogBuilder) obj);
        return Unit.INSTANCE;
    }
}
