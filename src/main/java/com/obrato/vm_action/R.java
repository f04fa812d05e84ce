package com.obrato.vm_action;

public final class R {
    public static final class color {
        public static final int colorLoading=0x7f050342;
        public static final int colorLoadingText=0x7f050047;
        public static final int colorProgress=0x7f050341;
        public static final int refresh_scheme_primary=0x7f050d00;
        public static final int refresh_scheme_secondary=0x7f050d01;
    }
    public static final class drawable {
        public static final int drawableLoading=0x7f0702dd;
    }
    public static final class id {
        public static final int progressBarDataLoading=0x7f080583;
        public static final int tvError=0x7f080661;
        public static final int tvLoading=0x7f080667;
    }
    public static final class layout {
        public static final int ixsaNiaLoading=0x7f0b000e;
        public static final int vmDataLoading=0x7f0b000f;
        public static final int vmErrorView=0x7f0b0010;
    }
}
