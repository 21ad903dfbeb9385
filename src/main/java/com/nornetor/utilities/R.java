package com.nornetor.utilities;

public final class R {
    public static final class attr {
        public static final int adSize = 2130772078;
        public static final int adSizes = 2130772079;
        public static final int adUnitId = 2130772080;
        public static final int buyButtonAppearance = 2130772102;
        public static final int buyButtonHeight = 2130772099;
        public static final int buyButtonText = 2130772101;
        public static final int buyButtonWidth = 2130772100;
        public static final int cameraBearing = 2130772082;
        public static final int cameraTargetLat = 2130772083;
        public static final int cameraTargetLng = 2130772084;
        public static final int cameraTilt = 2130772085;
        public static final int cameraZoom = 2130772086;
        public static final int environment = 2130772096;
        public static final int fragmentMode = 2130772098;
        public static final int fragmentStyle = 2130772097;
        public static final int mapType = 2130772081;
        public static final int maskedWalletDetailsBackground = 2130772105;
        public static final int maskedWalletDetailsButtonBackground = 2130772107;
        public static final int maskedWalletDetailsButtonTextAppearance = 2130772106;
        public static final int maskedWalletDetailsHeaderTextAppearance = 2130772104;
        public static final int maskedWalletDetailsLogoImageType = 2130772109;
        public static final int maskedWalletDetailsLogoTextColor = 2130772108;
        public static final int maskedWalletDetailsTextAppearance = 2130772103;
        public static final int max = 2130772111;
        public static final int min = 2130772110;
        public static final int stepSize = 2130772112;
        public static final int theme = 2130772095;
        public static final int uiCompass = 2130772087;
        public static final int uiRotateGestures = 2130772088;
        public static final int uiScrollGestures = 2130772089;
        public static final int uiTiltGestures = 2130772090;
        public static final int uiZoomControls = 2130772091;
        public static final int uiZoomGestures = 2130772092;
        public static final int useViewLifecycle = 2130772093;
        public static final int zOrderOnTop = 2130772094;
    }

    public static final class color {
        public static final int bitmaprow_black = 2131296283;
        public static final int bitmaprow_goldenyellow = 2131296282;
        public static final int common_action_bar_splitter = 2131296268;
        public static final int common_signin_btn_dark_text_default = 2131296259;
        public static final int common_signin_btn_dark_text_disabled = 2131296261;
        public static final int common_signin_btn_dark_text_focused = 2131296262;
        public static final int common_signin_btn_dark_text_pressed = 2131296260;
        public static final int common_signin_btn_default_background = 2131296267;
        public static final int common_signin_btn_light_text_default = 2131296263;
        public static final int common_signin_btn_light_text_disabled = 2131296265;
        public static final int common_signin_btn_light_text_focused = 2131296266;
        public static final int common_signin_btn_light_text_pressed = 2131296264;
        public static final int common_signin_btn_text_dark = 2131296301;
        public static final int common_signin_btn_text_light = 2131296302;
        public static final int slider_grayishwhite = 2131296285;
        public static final int slider_white = 2131296284;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131296274;
        public static final int wallet_bright_foreground_holo_dark = 2131296269;
        public static final int wallet_bright_foreground_holo_light = 2131296275;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131296271;
        public static final int wallet_dim_foreground_holo_dark = 2131296270;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131296273;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131296272;
        public static final int wallet_highlighted_text_holo_dark = 2131296279;
        public static final int wallet_highlighted_text_holo_light = 2131296278;
        public static final int wallet_hint_foreground_holo_dark = 2131296277;
        public static final int wallet_hint_foreground_holo_light = 2131296276;
        public static final int wallet_holo_blue_light = 2131296280;
        public static final int wallet_link_text_light = 2131296281;
        public static final int wallet_primary_text_holo_light = 2131296303;
        public static final int wallet_secondary_text_holo_dark = 2131296304;
    }

    public static final class dimen {
        public static final int bitmaprow_image_text_size = 2131361813;
    }

    public static final class drawable {
        public static final int common_signin_btn_icon_dark = 2130837597;
        public static final int common_signin_btn_icon_disabled_dark = 2130837598;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837599;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837600;
        public static final int common_signin_btn_icon_disabled_light = 2130837601;
        public static final int common_signin_btn_icon_focus_dark = 2130837602;
        public static final int common_signin_btn_icon_focus_light = 2130837603;
        public static final int common_signin_btn_icon_light = 2130837604;
        public static final int common_signin_btn_icon_normal_dark = 2130837605;
        public static final int common_signin_btn_icon_normal_light = 2130837606;
        public static final int common_signin_btn_icon_pressed_dark = 2130837607;
        public static final int common_signin_btn_icon_pressed_light = 2130837608;
        public static final int common_signin_btn_text_dark = 2130837609;
        public static final int common_signin_btn_text_disabled_dark = 2130837610;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837611;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837612;
        public static final int common_signin_btn_text_disabled_light = 2130837613;
        public static final int common_signin_btn_text_focus_dark = 2130837614;
        public static final int common_signin_btn_text_focus_light = 2130837615;
        public static final int common_signin_btn_text_light = 2130837616;
        public static final int common_signin_btn_text_normal_dark = 2130837617;
        public static final int common_signin_btn_text_normal_light = 2130837618;
        public static final int common_signin_btn_text_pressed_dark = 2130837619;
        public static final int common_signin_btn_text_pressed_light = 2130837620;
        public static final int file_icon = 2130837621;
        public static final int folder_icon = 2130837622;
        public static final int ic_plusone_medium_off_client = 2130837624;
        public static final int ic_plusone_small_off_client = 2130837625;
        public static final int ic_plusone_standard_off_client = 2130837626;
        public static final int ic_plusone_tall_off_client = 2130837627;
        public static final int powered_by_google_dark = 2130837628;
        public static final int powered_by_google_light = 2130837629;
    }

    public static final class id {
        public static final int book_now = 2131165224;
        public static final int buyButton = 2131165218;
        public static final int buy_now = 2131165223;
        public static final int buy_with_google = 2131165222;
        public static final int classic = 2131165225;
        public static final int grayscale = 2131165226;
        public static final int holo_dark = 2131165213;
        public static final int holo_light = 2131165214;
        public static final int hybrid = 2131165212;
        public static final int match_parent = 2131165220;
        public static final int monochrome = 2131165227;
        public static final int none = 2131165200;
        public static final int normal = 2131165184;
        public static final int production = 2131165215;
        public static final int sandbox = 2131165216;
        public static final int satellite = 2131165210;
        public static final int selectionDetails = 2131165219;
        public static final int strict_sandbox = 2131165217;
        public static final int terrain = 2131165211;
        public static final int widget44 = 2131165263;
        public static final int wrap_content = 2131165221;
        public static final int TextView_AboutText;
        public static final int current_value;
        public static final int icon_text;
        public static final int id_iconimage;
        public static final int id_icontext;
        public static final int image;
        public static final int imageView;
        public static final int max_value;
        public static final int min_value;
        public static final int seek_bar;

        static {
            TextView_AboutText = 2131165262;
            current_value = 2131165267;
            icon_text = 2131165264;
            id_iconimage = 2131165265;
            id_icontext = 2131165266;
            image = 2131165241;
            imageView = 2131165271;
            max_value = 2131165270;
            min_value = 2131165269;
            seek_bar = 2131165268;
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427329;
    }

    public static final class layout {
        public static final int aboutpreview;
        public static final int bitmapgriditem;
        public static final int bitmaprow;
        public static final int dialog_slider;
        public static final int imageviewerlayout;

        static {
            aboutpreview = 2130903064;
            bitmapgriditem = 2130903065;
            bitmaprow = 2130903066;
            dialog_slider = 2130903067;
            imageviewerlayout = 2130903068;
        }
    }

    public static final class string {
        public static final int cancelString;
        public static final int common_google_play_services_enable_button = 2131492888;
        public static final int common_google_play_services_enable_text = 2131492887;
        public static final int common_google_play_services_enable_title = 2131492886;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131492881;
        public static final int common_google_play_services_install_button = 2131492885;
        public static final int common_google_play_services_install_text_phone = 2131492883;
        public static final int common_google_play_services_install_text_tablet = 2131492884;
        public static final int common_google_play_services_install_title = 2131492882;
        public static final int common_google_play_services_invalid_account_text = 2131492894;
        public static final int common_google_play_services_invalid_account_title = 2131492893;
        public static final int common_google_play_services_needs_enabling_title = 2131492880;
        public static final int common_google_play_services_network_error_text = 2131492892;
        public static final int common_google_play_services_network_error_title = 2131492891;
        public static final int common_google_play_services_notification_needs_installation_title = 2131492878;
        public static final int common_google_play_services_notification_needs_update_title = 2131492879;
        public static final int common_google_play_services_notification_ticker = 2131492877;
        public static final int common_google_play_services_unknown_issue = 2131492895;
        public static final int common_google_play_services_unsupported_date_text = 2131492898;
        public static final int common_google_play_services_unsupported_text = 2131492897;
        public static final int common_google_play_services_unsupported_title = 2131492896;
        public static final int common_google_play_services_update_button = 2131492899;
        public static final int common_google_play_services_update_text = 2131492890;
        public static final int common_google_play_services_update_title = 2131492889;
        public static final int common_signin_button_text = 2131492900;
        public static final int common_signin_button_text_long = 2131492901;
        public static final int enter_password;
        public static final int error;
        public static final int filebrowser_fileExists;
        public static final int filebrowser_no;
        public static final int filebrowser_noFileExists;
        public static final int filebrowser_no_file_selected;
        public static final int filebrowser_ok;
        public static final int filebrowser_yes;
        public static final int image_failed;
        public static final int okString;
        public static final int password;
        public static final int progress_cancel;
        public static final int progress_cancelled = 2131492910;
        public static final int question;
        public static final int speech_noTTSInstalled;
        public static final int speech_ok;
        public static final int wallet_buy_button_place_holder = 2131492902;
        public static final int warning;

        static {
            cancelString = 2131492917;
            enter_password = 2131492916;
            error = 2131492912;
            filebrowser_fileExists = 2131492903;
            filebrowser_no = 2131492906;
            filebrowser_noFileExists = 2131492904;
            filebrowser_no_file_selected = 2131492908;
            filebrowser_ok = 2131492907;
            filebrowser_yes = 2131492905;
            image_failed = 2131492914;
            okString = 2131492911;
            password = 2131492915;
            progress_cancel = 2131492909;
            question = 2131492918;
            speech_noTTSInstalled = 2131492919;
            speech_ok = 2131492920;
            warning = 2131492913;
        }
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131558539;
        public static final int WalletFragmentDefaultButtonTextAppearance = 2131558542;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131558541;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 2131558540;
        public static final int WalletFragmentDefaultStyle = 2131558543;
    }

    public static final class styleable {
        public static final int[] AdsAttrs;
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] SeekBarPreference;
        public static final int SeekBarPreference_max = 1;
        public static final int SeekBarPreference_min = 0;
        public static final int SeekBarPreference_stepSize = 2;
        public static final int[] WalletFragmentOptions;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int WalletFragmentOptions_theme = 0;
        public static final int[] WalletFragmentStyle;
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;

        static {
            AdsAttrs = new int[] { 2130772078, 2130772079, 2130772080 };
            MapAttrs = new int[] { 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094 };
            SeekBarPreference = new int[] { 2130772110, 2130772111, 2130772112 };
            WalletFragmentOptions = new int[] { 2130772095, 2130772096, 2130772097, 2130772098 };
            WalletFragmentStyle = new int[] { 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109 };
        }
    }
}
