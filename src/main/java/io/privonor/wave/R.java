package io.privonor.wave;

public final class R {

    public static final class anim {
        public static int end_to_start_transition = 2130837536;
        public static int fade_in_out = 2130837537;
        public static int scale_in_out = 2130837556;
        public static int top_to_bottom_transition = 2130837559;
        public static int wobble = 2130837567;

        private anim() {
        }
    }

    public static final class attr {
        public static int bannerSize = 2130772066;
        public static int placementId = 2130772967;

        private attr() {
        }
    }

    public static final class bool {
        public static int privonor_isTablet = 2131034114;

        private bool() {
        }
    }

    public static final class color {
        public static int privonorColor = 2131099675;
        public static int privonorSecondaryColor = 2131099676;
        public static int privonorWaveBlack = 2131099677;
        public static int privonorWaveWhite = 2131099678;

        private color() {
        }
    }

    public static final class dimen {
        public static int privonor_popup_banner_horizontal_margin = 2131165265;
        public static int privonor_popup_banner_top_margin = 2131165266;
        public static int privonor_wave_info_layout_padding = 2131165267;
        public static int privonor_wave_right_left_controller_margin = 2131165268;
        public static int privonor_wave_top_controller_margin = 2131165269;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int privonor_btn_mute_24 = 2131230849;
        public static int privonor_btn_unmute_white = 2131230850;
        public static int privonor_button_rounded_transparent = 2131230851;
        public static int privonor_circular_progress = 2131230852;
        public static int privonor_left_rounded_half_transparent = 2131230853;
        public static int privonor_oval_shape_grey = 2131230854;
        public static int privonor_popup_install_button_background = 2131230855;
        public static int privonor_rounded_shape_grey = 2131230856;
        public static int privonor_rounded_transparent = 2131230857;
        public static int privonor_white_circle_background = 2131230858;
        public static int ic_privonor_arrow_down = 2131231121;
        public static int ic_privonor_full_ad_close = 2131231122;
        public static int ic_privonor_full_ad_fast_forward = 2131231123;
        public static int ic_privonor_full_ad_info = 2131231124;
        public static int ic_privonor_full_ad_logo = 2131231125;
        public static int ic_privonor_full_ad_skip = 2131231126;
        public static int ic_privonor_google_play = 2131231127;
        public static int ic_privonor_shield = 2131231128;
        public static int ic_privonor_star = 2131231129;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_container = 2131361865;
        public static int ad_image_holder = 2131361869;
        public static int privonor_player_content_frame = 2131361874;
        public static int privonor_player_progressbar = 2131361875;
        public static int privonor_player_shutter = 2131361876;
        public static int privonor_videoView = 2131361877;
        public static int banner_expand_button = 2131361928;
        public static int banner_expanded_background = 2131361929;
        public static int banner_icon = 2131361930;
        public static int banner_icon_container = 2131361931;
        public static int banner_install_button = 2131361932;
        public static int banner_minimized_background = 2131361934;
        public static int banner_rating_star = 2131361935;
        public static int banner_rating_text = 2131361936;
        public static int banner_store = 2131361937;
        public static int banner_title = 2131361938;
        public static int bottom_container = 2131361951;
        public static int bottom_info_bar = 2131361952;
        public static int button_system_info = 2131361972;
        public static int circle_countdown_container = 2131361990;
        public static int circle_view_progress_bar = 2131361991;
        public static int circle_view_progress_text = 2131361992;
        public static int close = 2131361997;
        public static int close_icon = 2131361999;
        public static int close_sheet = 2131362000;
        public static int countdown_close = 2131362033;
        public static int expanded_group = 2131362141;
        public static int info = 2131362234;
        public static int info_container = 2131362235;
        public static int install_prompt = 2131362245;
        public static int leaderboard = 2131362276;
        public static int license_webview = 2131362281;
        public static int loader = 2131362289;
        public static int loader_progress = 2131362290;
        public static int loader_text = 2131362291;
        public static int logo = 2131362293;
        public static int main_button_container = 2131362295;
        public static int main_container = 2131362296;
        public static int minimized_group = 2131362515;
        public static int mobile_leaderboard = 2131362516;
        public static int mrec = 2131362590;
        public static int mute = 2131362618;
        public static int popup_banner = 2131362670;
        public static int reward_circle_view_progress_bar = 2131362687;
        public static int reward_close_container = 2131362688;
        public static int reward_close_icon = 2131362689;
        public static int reward_countdown_container = 2131362690;
        public static int reward_progress_text = 2131362691;
        public static int reward_text = 2131362692;
        public static int shield = 2131362746;
        public static int skip_video = 2131362755;
        public static int video_container = 2131362874;
        public static int video_install_button_animator = 2131362877;
        public static int video_install_button_container = 2131362878;
        public static int video_install_button_icon = 2131362879;
        public static int video_install_button_icon_container = 2131362880;
        public static int video_install_button_text = 2131362881;
        public static int video_install_sparkle_cont = 2131362882;
        public static int video_player_view = 2131362884;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_license = 2131558429;
        public static int activity_wave_ad_view = 2131558430;
        public static int privonor_bottom_info_bar = 2131558431;
        public static int privonor_bottom_sheet = 2131558432;
        public static int privonor_dismiss_button = 2131558433;
        public static int privonor_view_foldable_banner = 2131558434;
        public static int player_view = 2131558673;
        public static int vast_player_2 = 2131558702;
        public static int vast_player_count_down = 2131558703;
        public static int video_view_layout = 2131558704;

        private layout() {
        }
    }

    public static final class raw {
        public static int omsdk_v1 = 2131886093;

        private raw() {
        }
    }

    public static final class string {
        public static int privonor_system_info = 2131951664;
        public static int int_progress_text = 2131951902;
        public static int on_video_install_button_text = 2131952110;
        public static int reward_close_btn_text = 2131952122;
        public static int rv_progress_text = 2131952123;
        public static int skip_button_content_description = 2131952138;

        private string() {
        }
    }

    public static final class style {
        public static int PrivonorWaveBottomSheetDialogTheme = 2132017152;
        public static int PrivonorWaveBottomSheetShapeStyle = 2132017153;
        public static int PrivonorWaveBottomSheetStyle = 2132017154;
        public static int PrivonorWaveButton = 2132017155;
        public static int Theme_PrivonorWave = 2132017769;
        public static int Theme_PrivonorWave_FullScreen = 2132017770;
        public static int Theme_AppCompat_Light_NoActionBar_FullScreen = 2132017792;

        private style() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static int[] PrivonorBannerLayout = {2130772066, 2130772967};
        public static int PrivonorBannerLayout_bannerSize = 0;
        public static int PrivonorBannerLayout_placementId = 1;

        private styleable() {
        }
    }
}
