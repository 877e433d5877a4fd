/*
 * Wraps one material-dialogs MaterialDialog created with auto-dismiss turned off, so a button
 * press closes it only when its callback calls dismiss. The static setters take trailing mask and
 * marker arguments they ignore and forward the other values to the dialog. Button callbacks are
 * wrapped so that they receive this builder rather than the dialog.
 */
package dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * material-dialogs' MaterialDialog under the name and the Kotlin-default call forms the screens use. Button
 * callbacks receive this builder; a button closes the dialog only where its callback says so.
 */
public final class DialogBuilder {

    private final MaterialDialog dialog;

    public DialogBuilder(Context context, Object behavior, int mask, Object marker) {
        // The behavior, mask and marker arguments are ignored; the library's default behaviour is
        // always used.
        dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR()).noAutoDismiss();
    }

    /** Ties the dialog to the screen's lifecycle, so that it closes with the screen. */
    public void init() {
        // With a null owner the library takes the dialog's context as the lifecycle owner, and
        // fails if that context is not one.
        LifecycleExtKt.lifecycleOwner(dialog, null);
    }

    public static void setCornerRadius$default(DialogBuilder builder, float radius, Integer res, int mask, Object marker) {
        // The res argument is dropped, so only the literal radius takes effect.
        builder.dialog.cornerRadius(radius, null);
    }

    public static void setTitle$default(DialogBuilder builder, Integer res, String text, int mask, Object marker) {
        builder.dialog.title(res, text);
    }

    public static void setMessage$default(DialogBuilder builder, Integer res, CharSequence text, Function1 settings, int mask, Object marker) {
        // The settings function is dropped, so message customisation is never applied.
        builder.dialog.message(res, text, null);
    }

    public static void setPositiveButton$default(DialogBuilder builder, Integer res, CharSequence text, Function1 click, int mask, Object marker) {
        // The library's own dialog argument is ignored; the callback receives this builder and the
        // lambda returns Unit as the library requires.
        builder.dialog.positiveButton(res, text, dialog -> onClick(builder, click));
    }

    public static void setNegativeButton$default(DialogBuilder builder, Integer res, CharSequence text, Function1 click, int mask, Object marker) {
        builder.dialog.negativeButton(res, text, dialog -> onClick(builder, click));
    }

    @SuppressWarnings("unchecked")
    private static Unit onClick(DialogBuilder builder, Function1 click) {
        if (click != null) {
            // A null callback does nothing, and since auto-dismiss is off the dialog stays open.
            click.invoke(builder);
        }
        return Unit.INSTANCE;
    }

    public void setCancelable(boolean cancelable) {
        dialog.cancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        dialog.cancelOnTouchOutside(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
