package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130968637;
        public static int font = 2130969224;
        public static int fontProviderAuthority = 2130969226;
        public static int fontProviderCerts = 2130969227;
        public static int fontProviderFetchStrategy = 2130969229;
        public static int fontProviderFetchTimeout = 2130969230;
        public static int fontProviderPackage = 2130969231;
        public static int fontProviderQuery = 2130969232;
        public static int fontStyle = 2130969234;
        public static int fontVariationSettings = 2130969235;
        public static int fontWeight = 2130969236;
        public static int ttcIndex = 2130970115;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100672;
        public static int notification_icon_bg_color = 2131100673;
        public static int ripple_material_light = 2131100705;
        public static int secondary_text_default_material_light = 2131100708;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131166012;
        public static int compat_button_inset_vertical_material = 2131166013;
        public static int compat_button_padding_horizontal_material = 2131166014;
        public static int compat_button_padding_vertical_material = 2131166015;
        public static int compat_control_corner_material = 2131166016;
        public static int compat_notification_large_icon_max_height = 2131166017;
        public static int compat_notification_large_icon_max_width = 2131166018;
        public static int notification_action_icon_size = 2131167029;
        public static int notification_action_text_size = 2131167030;
        public static int notification_big_circle_margin = 2131167031;
        public static int notification_content_margin_start = 2131167032;
        public static int notification_large_icon_height = 2131167033;
        public static int notification_large_icon_width = 2131167034;
        public static int notification_main_column_padding_top = 2131167035;
        public static int notification_media_narrow_margin = 2131167036;
        public static int notification_right_icon_size = 2131167037;
        public static int notification_right_side_padding_top = 2131167038;
        public static int notification_small_icon_background_padding = 2131167039;
        public static int notification_small_icon_size_as_large = 2131167040;
        public static int notification_subtext_size = 2131167041;
        public static int notification_top_pad = 2131167042;
        public static int notification_top_pad_large_text = 2131167043;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131231989;
        public static int notification_bg = 2131231990;
        public static int notification_bg_low = 2131231991;
        public static int notification_bg_low_normal = 2131231992;
        public static int notification_bg_low_pressed = 2131231993;
        public static int notification_bg_normal = 2131231994;
        public static int notification_bg_normal_pressed = 2131231995;
        public static int notification_icon_background = 2131231997;
        public static int notification_template_icon_bg = 2131231999;
        public static int notification_template_icon_low_bg = 2131232000;
        public static int notification_tile_bg = 2131232001;
        public static int notify_panel_notification_icon_bg = 2131232002;

        private drawable() {}
    }

    public static final class id {
        public static int action_container = 2131361860;
        public static int action_divider = 2131361862;
        public static int action_image = 2131361863;
        public static int action_text = 2131361870;
        public static int actions = 2131361871;
        public static int async = 2131361947;
        public static int blocking = 2131362021;
        public static int chronometer = 2131362102;
        public static int forever = 2131362311;
        public static int icon = 2131362384;
        public static int icon_group = 2131362388;
        public static int info = 2131362428;
        public static int italic = 2131362645;
        public static int line1 = 2131362727;
        public static int line3 = 2131362728;
        public static int normal = 2131363176;
        public static int notification_background = 2131363178;
        public static int notification_main_column = 2131363179;
        public static int notification_main_column_container = 2131363180;
        public static int right_icon = 2131363283;
        public static int right_side = 2131363285;
        public static int tag_transition_group = 2131363458;
        public static int tag_unhandled_key_event_manager = 2131363459;
        public static int tag_unhandled_key_listeners = 2131363460;
        public static int text = 2131363462;
        public static int text2 = 2131363463;
        public static int time = 2131363484;
        public static int title = 2131363487;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427422;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131558885;
        public static int notification_action_tombstone = 2131558886;
        public static int notification_template_custom_big = 2131558893;
        public static int notification_template_icon_group = 2131558894;
        public static int notification_template_part_chronometer = 2131558898;
        public static int notification_template_part_time = 2131558899;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131952385;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017733;
        public static int TextAppearance_Compat_Notification_Info = 2132017734;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017736;
        public static int TextAppearance_Compat_Notification_Time = 2132017739;
        public static int TextAppearance_Compat_Notification_Title = 2132017741;
        public static int Widget_Compat_NotificationActionContainer = 2132018124;
        public static int Widget_Compat_NotificationActionText = 2132018125;

        private style() {}
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968637, 2130969350};
        public static int[] FontFamily = {2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
                2130969232, 2130969233};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969224, 2130969234,
                2130969235, 2130969236, 2130970115};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {}
    }
}
