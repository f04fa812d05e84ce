package com.solroto.base;

public final class R {
    public static final class id {
        public static final int tvReload=0x7f080d00;
    }
    public static final class layout {
        public static final int base_error_view=0x7f0b0d00;
    }
    public static final class style {
        public static final int l丨=0x7f110230;
        public static final int 丨i=0x7f110231;
    }
}
