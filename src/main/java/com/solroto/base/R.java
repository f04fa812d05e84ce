package com.solroto.base;

public final class R {
    public static final class style {
        public static final int l丨=0x7f110230;
        public static final int 丨i=0x7f110231;
    }
}
