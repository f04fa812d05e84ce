package com.obrato.widget;

public final class R {
    public static final class id {
        public static final int I1=0x7f080b00;
        public static final int I11I1LLLl=0x7f080b01;
        public static final int I1LI丨l=0x7f080b02;
        public static final int IL1ilI丨l丨=0x7f080b03;
        public static final int I丨=0x7f080b04;
        public static final int I丨1丨=0x7f080b05;
        public static final int LanvaVio=0x7f080b06;
        public static final int Ll=0x7f080b07;
        public static final int i1LII=0x7f080b08;
        public static final int i丨=0x7f080b09;
        public static final int lI1L1lIIL=0x7f080b0a;
        public static final int lL1丨i丨丨丨=0x7f080b0b;
        public static final int lLiILL丨=0x7f080b0c;
        public static final int li=0x7f080b0d;
        public static final int ll=0x7f080b0e;
        public static final int l丨L丨1=0x7f080b0f;
        public static final int 丨1L=0x7f080b10;
        public static final int 丨iI1丨=0x7f080b11;
        public static final int 丨lLlLi=0x7f080b12;
        public static final int 丨l丨Lili=0x7f080b13;
        public static final int 丨丨il1I1I=0x7f080b14;
    }
    public static final class layout {
        public static final int iLlI丨1丨丨=0x7f0b0b00;
        public static final int ii丨Iill=0x7f0b0b01;
        public static final int li=0x7f0b0b02;
        public static final int l丨=0x7f0b0b03;
        public static final int 丨i=0x7f0b0b04;
        public static final int 丨丨l丨丨ll=0x7f0b0b05;
    }
    public static final class mipmap {
        public static final int l丨=0x7f0d0b00;
    }
    public static final class raw {
        public static final int l丨=0x7f0f0b00;
    }
    public static final class style {
        public static final int DialogAnimation=0x7f110b00;
    }
    public static final class styleable {
        public static final int[] SdkInitializer={0x7f010b00, 0x7f010b01, 0x7f010b02, 0x7f010b03};
        public static final int SdkInitializer_progressBackgroundColor=0;
        public static final int SdkInitializer_progressColor=1;
        public static final int SdkInitializer_orientation=2;
        public static final int SdkInitializer_enable=3;
        public static final int[] 丨iI1丨={0x7f010b01, 0x7f010b04};
        public static final int LanvaVio=0;
        public static final int 丨l丨Lili=1;
        public static final int[] 丨1L={0x7f010b05};
        public static final int lLiILL丨=0;
        public static final int[] i丨LLi1i丨1={0x7f010b06, 0x7f010b07, 0x7f010b08, 0x7f010b09, 0x7f010b0a};
        public static final int l丨Ii丨=0;
        public static final int i丨丨丨l=1;
        public static final int lIiL=2;
        public static final int iLI1IIl=3;
        public static final int iil1L丨l1=4;
    }
}
