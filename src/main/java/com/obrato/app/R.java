package com.obrato.app;

public final class R {
    public static final class color {
        public static final int colorAccent=0x7f0503a3;
        public static final int colorBlack=0x7f050037;
        public static final int colorDivider=0x7f0503a4;
        public static final int colorPrimary=0x7f0503a1;
        public static final int colorWhite=0x7f050249;
    }
    public static final class drawable {
        public static final int drawableSplash=0x7f0702fe;
    }
    public static final class id {
        public static final int ivPic=0x7f08024f;
        public static final int tvSkip=0x7f0805fd;
        public static final int fragment_container=0x7f080a00;
        public static final int tab_bar=0x7f080d01;
        public static final int tab_icon=0x7f080d02;
        public static final int tab_label=0x7f080d03;
    }
    public static final class layout {
        public static final int layoutHome=0x7f0b01cc;
        public static final int layoutMain=0x7f0b00c7;
        public static final int splashContent=0x7f0b01c2;
        public static final int app_content=0x7f0b0d01;
        public static final int app_tab=0x7f0b0d02;
    }
    public static final class mipmap {
        public static final int iconAbout=0x7f0d0020;
        public static final int iconBack=0x7f0d0021;
        public static final int iconHome=0x7f0d0022;
        public static final int iconLauncher=0x7f0d000a;
        public static final int iconRound=0x7f0d0023;
        public static final int iconShare=0x7f0d0024;
        public static final int iconSplash=0x7f0d0025;
        public static final int ic_launcher=0x7f0d000a;
        public static final int ic_tab_pressure=0x7f0d0d00;
        public static final int ic_tab_pressure_selected=0x7f0d0d01;
        public static final int ic_tab_sugar=0x7f0d0d02;
        public static final int ic_tab_sugar_selected=0x7f0d0d03;
        public static final int ic_tab_me=0x7f0d0d04;
        public static final int ic_tab_me_selected=0x7f0d0d05;
    }
    public static final class string {
        public static final int stringBack=0x7f100000;
        public static final int stringCancel=0x7f100001;
        public static final int stringClose=0x7f100002;
        public static final int stringConfirm=0x7f100003;
        public static final int stringDelete=0x7f100004;
        public static final int stringEdit=0x7f100005;
        public static final int stringEmpty=0x7f100006;
        public static final int stringHint=0x7f100007;
        public static final int stringLoading=0x7f100008;
        public static final int stringNext=0x7f100009;
        public static final int stringRetry=0x7f10000a;
        public static final int stringSave=0x7f10000b;
        public static final int stringSearch=0x7f10000c;
        public static final int stringShare=0x7f10000d;
        public static final int stringSkip=0x7f10000e;
        public static final int stringTitle=0x7f1000c8;
        public static final int privacy_content=0x7f100d00;
        public static final int interstitial_id=0x7f100d01;
    }
}
