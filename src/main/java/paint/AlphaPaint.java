/*
 * Paint subclass that, below API 30, applies alpha by rewriting the top byte of the current color
 * instead of calling the platform setAlpha. The extra constructors install a PorterDuff transfer
 * mode.
 */
package paint;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

/**
 * API 30 以下通过修改颜色的 alpha 通道来实现 setAlpha
 */
@SuppressLint("ALL")
public class AlphaPaint extends Paint {

    public AlphaPaint() {
        super();
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // 忽略
    }

    @Override
    public void setAlpha(int a) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            // Shifting left then unsigned right by 8 clears the alpha byte and keeps RGB, so
            // 0x80FF0000 becomes 0x00FF0000.
            int clear = (color << 8) >>> 8;
            // Out-of-range alpha is clamped first, so 300 becomes 255, giving 0xFFFF0000 above.
            int argb = MathUtils.clamp(a, 0, 255) << 24;
            setColor(clear | argb);
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    public AlphaPaint(int flags) {
        super(flags);
    }

    /**
     * Wraps the mode in a new PorterDuffXfermode and sets it as this paint's transfer mode.
     */
    public AlphaPaint(PorterDuff.Mode mode) {
        super();
        PorterDuffXfermode duff = new PorterDuffXfermode(mode);
        setXfermode(duff);
    }

    public AlphaPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        PorterDuffXfermode duff = new PorterDuffXfermode(mode);
        setXfermode(duff);
    }

}
