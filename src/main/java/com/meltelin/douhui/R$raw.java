package com.meltelin.douhui;

/**
 * Raw resources use type id 0x05, so every value here has the form 0x7f05EEEE. The constants are
 * inlined by the compiler, so callers must be rebuilt whenever these numbers change.
 */
public final class R$raw {
    public static final int beep=0x7f050000;
    public static final int dtmf0=0x7f050001;
    public static final int dtmf1=0x7f050002;
    /**
     * Sorting is by text, not by number, so dtmf11 and dtmf12 come before dtmf2.
     */
    public static final int dtmf11=0x7f050003;
    public static final int dtmf12=0x7f050004;
    public static final int dtmf2=0x7f050005;
    public static final int dtmf3=0x7f050006;
    public static final int dtmf4=0x7f050007;
    public static final int dtmf5=0x7f050008;
    public static final int dtmf6=0x7f050009;
    public static final int dtmf7=0x7f05000a;
    public static final int dtmf8=0x7f05000b;
    public static final int dtmf9=0x7f05000c;
    public static final int em_outgoing=0x7f05000d;
    public static final int new_msg=0x7f05000e;
    /**
     * The last index is 0x0f, which is 15, so there are 16 raw entries.
     */
    public static final int new_order_tip=0x7f05000f;
}
