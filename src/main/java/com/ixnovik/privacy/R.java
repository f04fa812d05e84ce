package com.ixnovik.privacy;

public final class R {
    public static final class bool {
        public static final int enabledFlag = 2130968579;
        public static final int is_dark_mode = 2130971136;
    }

    public static final class color {
        public static final int colorBackground = 2131034697;
        public static final int colorText = 2131034953;
        public static final int privacy_link_color = 2131036672;
    }

    public static final class drawable {
        public static final int iconBack = 2131165910;
        public static final int iconClose = 2131165909;
        public static final int iconLogo = 2131165908;
        public static final int iconNext = 2131165912;
        public static final int iconPlaceholder = 2131165911;
    }

    public static final class id {
        public static final int adContainerId = 2131230800;
        public static final int dialogContentId = 2131231194;
        public static final int dialogTitleId = 2131231195;
        public static final int fragment_container = 2131233280;
        public static final int itemChannelId = 2131231288;
        public static final int itemFeedbackId = 2131231289;
        public static final int itemOtherId = 2131231160;
        public static final int itemPrivacyId = 2131231290;
        public static final int itemPushId = 2131231291;
        public static final int itemServiceId = 2131231292;
        public static final int itemVersionId = 2131231293;
        public static final int llId = 2131231994;
        public static final int noId = 2131232092;
        public static final int tvContentId = 2131232324;
        public static final int tvTitleId = 2131232327;
        public static final int yesId = 2131232416;
    }

    public static final class layout {
        public static final int activityFeedbackLayout = 2131427336;
        public static final int activityPrivacyWebViewLayout = 2131427337;
        public static final int activitySettingsLayout = 2131427338;
        public static final int dialogProtocolSorryLayout = 2131427339;
        public static final int dialogUserProtocolLayout = 2131427340;
        public static final int fragmentSettingsLayout = 2131427341;
    }

    public static final class string {
        public static final int agreeString = 2131755017;
        public static final int appNameString = 2131755052;
        public static final int cancelString = 2131755022;
        public static final int confirmString = 2131755024;
        public static final int disagreeString = 2131755018;
        public static final int iLlI丨1丨丨 = 2131757571;
        public static final int ii丨Iill = 2131757570;
        public static final int l丨 = 2131757568;
        public static final int messageString = 2131755023;
        public static final int privacy_dialog_title = 2131757573;
        public static final int titleString = 2131755208;
        public static final int 丨i = 2131757572;
        public static final int 丨丨l丨丨ll = 2131757569;
    }
}
