package com.obrato.common_app;

public final class R {
    public static final class color {
        public static final int colorBackground=0x7f050335;
        public static final int colorBlack=0x7f050037;
        public static final int colorBorder=0x7f050336;
        public static final int colorGray=0x7f050337;
        public static final int colorHint=0x7f050352;
        public static final int colorPrimary=0x7f0503a1;
        public static final int colorText=0x7f050353;
        public static final int colorWhite=0x7f050249;
        public static final int 丨i=0x7f050914;
    }
    public static final class drawable {
        public static final int drawableBack=0x7f070031;
        public static final int drawableBanner=0x7f0702ef;
        public static final int drawableIcon=0x7f0702f2;
        public static final int drawableLogo=0x7f0702ff;
        public static final int drawableSplash=0x7f0702fe;
    }
    public static final class id {
        public static final int idButton=0x7f08057f;
        public static final int idCancel=0x7f080581;
        public static final int idContent=0x7f080050;
        public static final int idHome=0x7f080051;
        public static final int idIcon=0x7f08057e;
        public static final int idImage=0x7f0801b8;
        public static final int idLabel=0x7f0805fc;
        public static final int idName=0x7f0805de;
        public static final int idOk=0x7f0805e0;
        public static final int idTitle=0x7f080645;
        public static final int tvSkip=0x7f0805fd;
    }
    public static final class layout {
        public static final int layoutActivity=0x7f0b00c1;
        public static final int layoutDialog=0x7f0b0030;
        public static final int layoutHome=0x7f0b01cc;
        public static final int layoutItem=0x7f0b0031;
        public static final int layoutMain=0x7f0b00c7;
    }
    public static final class mipmap {
        public static final int iconApp=0x7f0d000b;
        public static final int iconLogo=0x7f0d001f;
    }
    public static final class string {
        public static final int stringBack=0x7f100000;
        public static final int stringConfirm=0x7f100003;
        public static final int stringDelete=0x7f100004;
        public static final int stringSave=0x7f10000b;
        public static final int stringSearch=0x7f10000c;
        public static final int stringShare=0x7f10000d;
    }
    public static final class style {
        public static final int styleAppTheme=0x7f11021c;
        public static final int styleDialog=0x7f11021d;
    }
    public static final class xml {
        public static final int xmlConfig=0x7f130006;
    }
}
