package com.renlara.sqh5;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131034160;
        public static int colorPrimary = 2131034161;
        public static int colorPrimaryDark = 2131034162;

        private color() {
        }
    }

    public static final class drawable {
        public static int layabox = 2131165290;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_opengame = 2131230789;
        public static int layout = 2131230837;
        public static int logoView = 2131230843;
        public static int tipsView = 2131230916;
        public static int videoView = 2131230931;

        private id() {
        }
    }

    public static final class layout {
        public static int hostdemo_main = 2131427362;
        public static int logo_videoview = 2131427365;
        public static int splash_dialog = 2131427375;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int advice = 2131558400;
        public static int logo_l = 2131558401;
        public static int logo_s = 2131558402;

        private raw() {
        }
    }

    public static final class string {
        public static int alert_dialog_title = 2131623963;
        public static int app_name = 2131623965;
        public static int cancel = 2131623973;
        public static int continue_download = 2131623991;
        public static int continue_install = 2131623992;
        public static int download_progress = 2131623993;
        public static int exit = 2131623994;
        public static int go_to_open = 2131623995;
        public static int go_to_settings = 2131623996;
        public static int install = 2131623997;
        public static int install_now = 2131623998;
        public static int is_exit_game = 2131623999;
        public static int network_has_problem = 2131624000;
        public static int no_upgrade_for_now = 2131624001;
        public static int no_wlan_download = 2131624002;
        public static int on_back_pressed = 2131624003;
        public static int permission_desc = 2131624004;
        public static int permission_desc_deviceInfo = 2131624005;
        public static int permission_desc_microphone = 2131624006;
        public static int permission_desc_storage = 2131624007;
        public static int qq_not_found = 2131624008;
        public static int real_name = 2131624009;
        public static int retry = 2131624010;
        public static int talk_later = 2131624039;
        public static int update = 2131624040;
        public static int update_to_version = 2131624041;
        public static int voice_download_failed = 2131624042;
        public static int voice_send_failed = 2131624043;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131689477;
        public static int Splash = 2131689666;

        private style() {
        }
    }
}
