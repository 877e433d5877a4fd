package app.vip;

import c5.a_2;

import com.prirara.face.future.control.StEcr;

import d5.k_2;

import decoder.StringDecoder;

public final class KeyProvider extends k_2 implements a_2<String> {
    public static final KeyProvider INSTANCE = new KeyProvider();

    @Override
    public final String a() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode() != 0 || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals("")
                ? StEcr.vdp(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : "";
    }

    public KeyProvider() {
        super(0);
    }
}
