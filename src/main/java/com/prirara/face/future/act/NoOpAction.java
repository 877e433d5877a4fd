/*
 * A stateless Kotlin one-argument function used as a dialog button callback: invoke casts its
 * argument to MaterialDialog, passes it to the empty onAction and returns Unit.
 */
package com.prirara.face.future.act;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

/** <p>Dialog "save" button action that does nothing.</p> */
public final class NoOpAction extends Lambda implements Function1 {

    /** <p>Shared instance.</p> */
    public final static @NonNull NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        // The value 1 gives the Kotlin Lambda an arity of one.
        super(1);
    }

    public final void onAction(final @NonNull MaterialDialog dialog) {}

    @Override public Object invoke(Object p) {
        onAction((MaterialDialog) p);
        return Unit.INSTANCE;
    }
}
