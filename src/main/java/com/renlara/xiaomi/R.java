package com.renlara.xiaomi;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034231;
        public static int colorAccent = 2131034160;
        public static int colorPrimary = 2131034161;
        public static int colorPrimaryDark = 2131034162;
        public static int purple_200 = 2131034253;
        public static int purple_500 = 2131034254;
        public static int purple_700 = 2131034255;
        public static int teal_200 = 2131034259;
        public static int teal_700 = 2131034260;
        public static int white = 2131034224;

        private color() {
        }
    }

    public static final class drawable {
        public static int cg_img_back1 = 2131165319;
        public static int cg_img_close1 = 2131165320;

        private drawable() {
        }
    }

    public static final class id {
        public static int achievement = 2131230940;
        public static int btn_logout = 2131230953;
        public static int btn_negative = 2131230954;
        public static int btn_positive = 2131230955;
        public static int btn_switch = 2131230957;
        public static int help = 2131230990;
        public static int login_btn = 2131231002;
        public static int login_view_btn = 2131231009;
        public static int pay_btn = 2131231054;
        public static int person_center_btn = 2131231071;
        public static int point = 2131231072;
        public static int push = 2131231073;
        public static int root_layout = 2131231079;
        public static int show_ads_video = 2131231080;
        public static int tv_html = 2131231083;
        public static int webview = 2131231090;
        public static int webview_back = 2131231091;
        public static int webview_close = 2131231092;

        private id() {
        }
    }

    public static final class layout {
        public static int cg_test_activity = 2131427379;
        public static int mio_dialog_policy_tip = 2131427391;
        public static int webview_library = 2131427414;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_game_launcher = 2131492865;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131623965;
        public static int mi_txt_policy_link = 2131624112;
        public static int mi_txt_policy_link1 = 2131624113;
        public static int mi_txt_policy_link_mi = 2131624114;
        public static int mi_txt_policy_tips_cancel = 2131624115;
        public static int mi_txt_policy_tips_confirm = 2131624116;
        public static int mi_txt_policy_tips_normal = 2131624117;
        public static int txt_customer_service = 2131624140;

        private string() {
        }
    }

    public static final class style {
        public static int cusAppTheme = 2131689839;
        public static int dialog_bottom_full = 2131689840;

        private style() {
        }
    }

    public static final class xml {
        public static int road_file_paths = 2131820545;

        private xml() {
        }
    }
}
