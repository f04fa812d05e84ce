package com.quatatec.ad;

public final class R {
    public static final class drawable {
        public static final int drawable_2131165318 = 2131165318;
        public static final int drawable_2131165226 = 2131165226;
        public static final int drawable_2131165228 = 2131165228;
        public static final int drawable_2131165317 = 2131165317;
        public static final int drawable_2131165224 = 2131165224;
        public static final int drawable_2131165225 = 2131165225;
        public static final int drawable_2131165227 = 2131165227;
    }

    public static final class id {
        public static final int tvContinue = 2131232344;
        public static final int nativeSelfRenderView = 2131232081;
        public static final int tvExit = 2131232354;
        public static final int nativeAdContentImageArea = 2131232071;
        public static final int nativeAdLogo = 2131232076;
        public static final int flAd1 = 2131231245;
        public static final int closeLayout = 2131231153;
        public static final int exitAdContainer = 2131231230;
        public static final int nativeAdImage = 2131232074;
        public static final int nativeAdInstallBtn = 2131232075;
        public static final int nativeAdFrom = 2131232073;
        public static final int expressLayout = 2131231233;
        public static final int nativeAdLogoContainer = 2131232077;
        public static final int card = 2131231115;
        public static final int id_2131232079 = 2131232079;
        public static final int id_2131232377 = 2131232377;
        public static final int nativeAdDesc = 2131232072;
        public static final int logoView = 2131232002;
        public static final int closeView = 2131231152;
        public static final int id_2131232069 = 2131232069;
        public static final int nativeAdTitle = 2131232078;
        public static final int nativeAdClose = 2131232070;
        public static final int nativeSelfAdlogo = 2131232080;
        public static final int countDownView = 2131231170;
    }

    public static final class layout {
        public static final int adLayoutNative = 2131427330;
        public static final int layoutNativeSelf = 2131427704;
        public static final int layout_2131427758 = 2131427758;
        public static final int adLayoutExit = 2131427328;
        public static final int adLayoutHomeAd = 2131427329;
        public static final int layoutBusinessNativeAd = 2131427703;
        public static final int li = 2131430401;
        public static final int native_ad_layout = 2131430401;
    }

    public static final class raw {
        public static final int raw_2131689473 = 2131689473;
    }

    public static final class xml {
        public static final int xml_2131951616 = 2131951616;
        public static final int xml_2131951617 = 2131951617;
    }
}
