package com.dortefen.wblog;

public final class R {
    private R() {
    }

    public static final class attr {

        public static final int font = 0x7f040160;

        public static final int fontProviderAuthority = 0x7f040162;

        public static final int fontProviderCerts = 0x7f040163;

        public static final int fontProviderFetchStrategy = 0x7f040164;

        public static final int fontProviderFetchTimeout = 0x7f040165;

        public static final int fontProviderPackage = 0x7f040166;

        public static final int fontProviderQuery = 0x7f040167;

        public static final int fontStyle = 0x7f040168;

        public static final int fontWeight = 0x7f04016a;


        private attr() {
        }
    }


    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;


        private bool() {
        }
    }


    public static final class color {

        public static final int notification_action_color_filter = 0x7f060332;

        public static final int notification_icon_bg_color = 0x7f060333;

        public static final int ripple_material_light = 0x7f06037a;

        public static final int secondary_text_default_material_light = 0x7f060383;

        private color() {
        }
    }


    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 0x7f07006d;

        public static final int compat_button_inset_vertical_material = 0x7f07006e;

        public static final int compat_button_padding_horizontal_material = 0x7f07006f;

        public static final int compat_button_padding_vertical_material = 0x7f070070;

        public static final int compat_control_corner_material = 0x7f070071;

        public static final int notification_action_icon_size = 0x7f07021a;

        public static final int notification_action_text_size = 0x7f07021b;

        public static final int notification_big_circle_margin = 0x7f07021c;

        public static final int notification_content_margin_start = 0x7f07021d;

        public static final int notification_large_icon_height = 0x7f07021e;

        public static final int notification_large_icon_width = 0x7f07021f;

        public static final int notification_main_column_padding_top = 0x7f070220;

        public static final int notification_media_narrow_margin = 0x7f070221;

        public static final int notification_right_icon_size = 0x7f070222;

        public static final int notification_right_side_padding_top = 0x7f070223;

        public static final int notification_small_icon_background_padding = 0x7f070224;

        public static final int notification_small_icon_size_as_large = 0x7f070225;

        public static final int notification_subtext_size = 0x7f070226;

        public static final int notification_top_pad = 0x7f070227;

        public static final int notification_top_pad_large_text = 0x7f070228;

        private dimen() {
        }
    }


    public static final class drawable {

        public static final int notification_action_background = 0x7f08083d;

        public static final int notification_bg = 0x7f08083e;

        public static final int notification_bg_low = 0x7f08083f;

        public static final int notification_bg_low_normal = 0x7f080840;

        public static final int notification_bg_low_pressed = 0x7f080841;

        public static final int notification_bg_normal = 0x7f080842;

        public static final int notification_bg_normal_pressed = 0x7f080843;

        public static final int notification_icon_background = 0x7f080844;

        public static final int notification_template_icon_bg = 0x7f080847;

        public static final int notification_template_icon_low_bg = 0x7f080848;

        public static final int notification_tile_bg = 0x7f08084a;

        public static final int notify_panel_notification_icon_bg = 0x7f08084c;

        private drawable() {
        }
    }


    public static final class id {

        public static final int action_container = 0x7f09004e;

        public static final int action_divider = 0x7f090050;

        public static final int action_image = 0x7f090052;

        public static final int action_text = 0x7f09005e;

        public static final int actions = 0x7f09005f;

        public static final int async = 0x7f0900e9;

        public static final int blocking = 0x7f090148;

        public static final int chronometer = 0x7f090252;

        public static final int forever = 0x7f090532;

        public static final int icon = 0x7f09071d;

        public static final int icon_group = 0x7f090726;

        public static final int info = 0x7f09079c;

        public static final int italic = 0x7f0907da;

        public static final int line1 = 0x7f090c40;

        public static final int line3 = 0x7f090c41;

        public static final int normal = 0x7f090de6;

        public static final int notification_background = 0x7f090ded;

        public static final int notification_main_column = 0x7f090df0;

        public static final int notification_main_column_container = 0x7f090df1;

        public static final int right_icon = 0x7f090fd8;

        public static final int right_side = 0x7f090fdb;

        public static final int text = 0x7f091138;

        public static final int text2 = 0x7f09113a;

        public static final int time = 0x7f09115b;

        public static final int title = 0x7f091176;

        private id() {
        }
    }


    public static final class integer {


        public static final int status_bar_notification_info_maxnum = 0x7f0a0015;


        private integer() {
        }
    }


    public static final class layout {

        public static final int notification_action = 0x7f0c045f;

        public static final int notification_action_tombstone = 0x7f0c0460;

        public static final int notification_template_custom_big = 0x7f0c0467;

        public static final int notification_template_icon_group = 0x7f0c0468;

        public static final int notification_template_part_chronometer = 0x7f0c046c;

        public static final int notification_template_part_time = 0x7f0c046d;

        private layout() {
        }
    }


    public static final class string {
        public static final int app_name = 0x7f100064;
        public static final int status_bar_notification_info_overflow = 0x7f100888;

        private string() {
        }
    }


    public static final class style {

        public static final int TextAppearance_Compat_Notification = 0x7f110161;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f110162;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f110164;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f110167;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f110169;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f110224;

        public static final int Widget_Compat_NotificationActionText = 0x7f110225;

        private style() {
        }
    }


    public static final class styleable {


        public static final int[] FontFamily = {
                0x7f040162, 0x7f040163, 0x7f040164, 0x7f040165,
                0x7f040166, 0x7f040167
        };

        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f040160, 0x7f040168, 0x7f040169,
                0x7f04016a, 0x7f0403a2
        };

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;


        private styleable() {
        }
    }
}
