/*
 * Supplies the key for BillingManager.lazyKey: invoke passes a decoded string to StEcr.vdp when
 * its test on two decoded strings holds, and returns an empty string otherwise.
 */
package app.vip;

import kotlin.jvm.functions.Function0;

import com.prirara.face.future.control.StEcr;

import kotlin.jvm.internal.Lambda;

import decoder.StringDecoder;

public final class KeyProvider extends Lambda<String> implements Function0<String> {
    public static final KeyProvider INSTANCE = new KeyProvider();

    @Override
    public final String invoke() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode() != 0 || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals("")
                ? StEcr.vdp(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : "";
    }

    public KeyProvider() {
        super(0);
    }
}
