package com.obderel.cae;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int cae_supported_BWDL = 2131034114;
        public static final int cae_supported_bluetooth_quality_service = 2131034115;
        public static final int cae_supported_cloud_service = 2131034116;
        public static final int cae_supported_location_service = 2131034117;
        public static final int cae_supported_multipath = 2131034118;
        public static final int cae_supported_network_handover = 2131034119;
        public static final int cae_supported_smart_bluetooth = 2131034120;
        public static final int cae_supported_smart_network = 2131034121;
        public static final int cae_supported_smart_nfc = 2131034122;
        public static final int cae_supported_status_report = 2131034123;
        public static final int cae_supported_user_aware_service = 2131034124;
        public static final int cae_supported_wifi_adapter = 2131034125;
        public static final int cae_supported_wifi_fast_reconnect = 2131034126;

        private bool() {
        }
    }

    public static final class menu {
        public static final int record_menu = 2131558400;
        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class anim {
        public static final int slide_in_from_left = 2130772027;
        public static final int slide_in_from_right = 2130772028;
        public static final int slide_out_to_left = 2130772029;
        public static final int slide_out_to_right = 2130772030;

        private anim() {
        }
    }

    public static final class array {
        public static final int scene_correction_options = 2130903041;
        public static final int time_duration_options = 2130903042;
        public static final int user_aware_har_states = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099894;
        public static final int colorAccent = 2131099929;
        public static final int colorPrimary = 2131099930;
        public static final int colorPrimaryDark = 2131099931;
        public static final int purple_200 = 2131101029;
        public static final int purple_500 = 2131101030;
        public static final int purple_700 = 2131101031;
        public static final int teal_200 = 2131101051;
        public static final int teal_700 = 2131101052;
        public static final int white = 2131101058;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bwdl_drop = 2131230853;
        public static final int bwdl_drop_ble = 2131230854;
        public static final int ic_launcher_background = 2131230885;
        public static final int ic_launcher_foreground = 2131230886;
        public static final int o_background_list_item = 2131231002;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_clear_all = 2131297184;
        public static final int action_select_all = 2131297185;
        public static final int aware_correction_button = 2131296407;
        public static final int aware_current_title = 2131296408;
        public static final int aware_launcher_title = 2131296409;
        public static final int aware_scenario_choose = 2131296410;
        public static final int bottom_action_bar = 2131297186;
        public static final int btn_cancel = 2131297187;
        public static final int btn_correct = 2131297188;
        public static final int btn_incorrect = 2131297189;
        public static final int btn_titlebar = 2131296441;
        public static final int button_submit = 2131296444;
        public static final int check_bicycle = 2131296462;
        public static final int check_drive = 2131296463;
        public static final int check_elevator = 2131296464;
        public static final int check_mall = 2131296465;
        public static final int check_railway = 2131296466;
        public static final int check_run = 2131296467;
        public static final int check_stand = 2131296468;
        public static final int check_subway = 2131296469;
        public static final int check_taxi = 2131296470;
        public static final int check_walk = 2131296471;
        public static final int content = 2131296500;
        public static final int correctOption = 2131296507;
        public static final int date_filter_textview = 2131297190;
        public static final int device_name = 2131296536;
        public static final int discovering = 2131296546;
        public static final int discovery = 2131296547;
        public static final int discoveryResultList = 2131296548;
        public static final int empty_state_text = 2131297191;
        public static final int enter_company_radio = 2131296580;
        public static final int enter_home_radio = 2131296581;
        public static final int enter_time = 2131296582;
        public static final int exit_company_radio = 2131296587;
        public static final int exit_home_radio = 2131296588;
        public static final int geofence_info = 2131296624;
        public static final int har_current_title = 2131297192;
        public static final int har_record_checkbox = 2131297193;
        public static final int har_record_feedback = 2131297194;
        public static final int har_record_state = 2131297195;
        public static final int har_record_time = 2131297196;
        public static final int header_container = 2131296641;
        public static final int input_more = 2131296669;
        public static final int input_submit = 2131296670;
        public static final int learning_details = 2131296712;
        public static final int line_chart_acc = 2131296725;
        public static final int line_chart_gyro = 2131296726;
        public static final int list_item_collect_data = 2131296733;
        public static final int list_view = 2131297197;
        public static final int neighbor_wifi_info = 2131296818;
        public static final int oc_titlebar = 2131296855;
        public static final int optionGroup1 = 2131296873;
        public static final int pb_upload_current_file_dialog = 2131296894;
        public static final int pb_upload_overall_dialog = 2131296895;
        public static final int radioGroup = 2131296926;
        public static final int submitButton = 2131297017;
        public static final int submit_records_button = 2131297019;
        public static final int textView = 2131297055;
        public static final int title = 2131297070;
        public static final int title_bar = 2131297073;
        public static final int tv_progress_current_file_dialog = 2131297123;
        public static final int tv_progress_overall_dialog = 2131297124;
        public static final int tv_progress_title_dialog = 2131297125;
        public static final int view = 2131297150;
        public static final int wifi_rssi = 2131297164;
        public static final int wrongOption = 2131297171;

        private id() {
        }
    }

    public static final class interpolator {
        public static final int decelerate_cubic = 2131427334;
        public static final int decelerate_quad = 2131427335;
        public static final int decelerate_quint = 2131427336;
        public static final int path_interpolator = 2131427349;

        private interpolator() {
        }
    }

    public static final class layout {
        public static final int activity_aware_feedback = 2131492892;
        public static final int activity_device_picker = 2131492893;
        public static final int activity_records = 2131493104;
        public static final int activity_user_tag = 2131492895;
        public static final int aware_current = 2131492896;
        public static final int aware_launcher = 2131492897;
        public static final int confirm_dialog = 2131492899;
        public static final int dialog_upload_progress = 2131492916;
        public static final int item_har_record = 2131493105;
        public static final int scan_result = 2131493101;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755037;
        public static final int bwdl_drop_devices_on_range = 2131755045;
        public static final int bwdl_drop_discovered_after_turn_on = 2131755046;
        public static final int bwdl_drop_in_process = 2131755047;
        public static final int bwdl_drop_picker_label = 2131755048;
        public static final int cae_supported_geofence_vendor_provider = 2131755049;
        public static final int cancel = 2131755050;
        public static final int device_select = 2131755060;
        public static final int discovering = 2131755061;
        public static final int discovery = 2131755062;
        public static final int drop_OK = 2131755063;
        public static final int drop_cancel = 2131755064;
        public static final int drop_confirm = 2131755065;
        public static final int drop_confirm_cancel_transfer = 2131755066;
        public static final int drop_confirm_interrupt_transfer = 2131755067;
        public static final int drop_continue = 2131755068;
        public static final int drop_hide = 2131755069;
        public static final int drop_incoming_file_info = 2131755070;
        public static final int drop_incoming_transfer_failed_info = 2131755071;
        public static final int drop_incoming_transfer_file_info = 2131755072;
        public static final int drop_incoming_transfer_success_info = 2131755073;
        public static final int drop_incoming_transfering = 2131755074;
        public static final int drop_name = 2131755075;
        public static final int drop_notification_close_button = 2131755076;
        public static final int drop_receive_incoming_file = 2131755077;
        public static final int drop_receiving = 2131755078;
        public static final int drop_refuse_incoming_file = 2131755079;
        public static final int drop_storage_insufficient_exit = 2131755080;
        public static final int drop_transfer_cancel = 2131755081;
        public static final int drop_transfer_continue = 2131755082;
        public static final int drop_transfer_failed = 2131755083;
        public static final int drop_transfer_failed_message = 2131755084;
        public static final int drop_transfer_file = 2131755085;
        public static final int drop_transfer_file_success_info = 2131755086;
        public static final int drop_transfer_interrupt = 2131755087;
        public static final int drop_transfer_success = 2131755088;
        public static final int drop_transfering = 2131755089;
        public static final int drop_transfering_file_info = 2131755090;
        public static final int drop_transfering_title_info = 2131755091;
        public static final int drop_transferring_notification_file_info = 2131755092;
        public static final int file_count_exceed = 2131755099;
        public static final int file_not_found = 2131755100;
        public static final int file_size_exceed = 2131755101;
        public static final int file_type_transmission_not_supported = 2131755102;
        public static final int hiding = 2131755104;
        public static final int p2p_fail_for_soft_ap = 2131755257;
        public static final int user_aware_aware_acc = 2131755273;
        public static final int user_aware_aware_collection_cancel = 2131755274;
        public static final int user_aware_aware_collection_confirm = 2131755275;
        public static final int user_aware_aware_collection_prompt = 2131755276;
        public static final int user_aware_aware_collection_start = 2131755277;
        public static final int user_aware_aware_collection_stop = 2131755278;
        public static final int user_aware_aware_collection_warning = 2131755279;
        public static final int user_aware_aware_geo_fence_company = 2131755280;
        public static final int user_aware_aware_geo_fence_home = 2131755281;
        public static final int user_aware_aware_geo_fence_in = 2131755282;
        public static final int user_aware_aware_geo_fence_mall = 2131755283;
        public static final int user_aware_aware_geo_fence_out = 2131755284;
        public static final int user_aware_aware_geo_fence_traffic = 2131755285;
        public static final int user_aware_aware_geo_fence_unknown = 2131755286;
        public static final int user_aware_aware_gyro = 2131755287;
        public static final int user_aware_aware_learning_company_done = 2131755288;
        public static final int user_aware_aware_learning_company_in_progress = 2131755289;
        public static final int user_aware_aware_learning_details = 2131755290;
        public static final int user_aware_aware_learning_home_done = 2131755291;
        public static final int user_aware_aware_learning_home_in_progress = 2131755292;
        public static final int user_aware_aware_local_state_change_into_company = 2131755293;
        public static final int user_aware_aware_local_state_change_into_home = 2131755294;
        public static final int user_aware_aware_local_state_change_out_company = 2131755295;
        public static final int user_aware_aware_local_state_change_out_home = 2131755296;
        public static final int user_aware_aware_local_state_change_unknown = 2131755297;
        public static final int user_aware_aware_local_state_company = 2131755298;
        public static final int user_aware_aware_local_state_company_door = 2131755299;
        public static final int user_aware_aware_local_state_company_indoor = 2131755300;
        public static final int user_aware_aware_local_state_home = 2131755301;
        public static final int user_aware_aware_local_state_home_door = 2131755302;
        public static final int user_aware_aware_local_state_home_indoor = 2131755303;
        public static final int user_aware_aware_local_state_learning = 2131755304;
        public static final int user_aware_aware_local_state_other = 2131755305;
        public static final int user_aware_aware_local_state_outside = 2131755306;
        public static final int user_aware_aware_local_state_unknown = 2131755307;
        public static final int user_aware_aware_local_state_update = 2131755308;
        public static final int user_aware_cancel_upload = 2131755309;
        public static final int user_aware_check_bicycle = 2131755310;
        public static final int user_aware_check_button_input_submit = 2131755311;
        public static final int user_aware_check_drive = 2131755312;
        public static final int user_aware_check_elevator = 2131755313;
        public static final int user_aware_check_hint_input_more = 2131755314;
        public static final int user_aware_check_hint_input_submit = 2131755315;
        public static final int user_aware_check_mall = 2131755316;
        public static final int user_aware_check_railway = 2131755317;
        public static final int user_aware_check_run = 2131755318;
        public static final int user_aware_check_stand = 2131755319;
        public static final int user_aware_check_subway = 2131755320;
        public static final int user_aware_check_taxi = 2131755321;
        public static final int user_aware_check_walk = 2131755322;
        public static final int user_aware_collect_confirm_title = 2131755323;
        public static final int user_aware_collect_data = 2131755324;
        public static final int user_aware_compress_file = 2131755325;
        public static final int user_aware_compress_file_progress_text = 2131755326;
        public static final int user_aware_current_file_progress_calculating = 2131755327;
        public static final int user_aware_enter_time = 2131755328;
        public static final int user_aware_feedback_abnormal_function = 2131755329;
        public static final int user_aware_feedback_detected = 2131755330;
        public static final int user_aware_feedback_select_context = 2131755331;
        public static final int user_aware_feedback_select_option = 2131755332;
        public static final int user_aware_feedback_submit_error = 2131755333;
        public static final int user_aware_file = 2131755334;
        public static final int user_aware_gps_info = 2131755335;
        public static final int user_aware_har_all_dates = 2131755376;
        public static final int user_aware_har_batch_update_success = 2131755377;
        public static final int user_aware_har_cancel = 2131755378;
        public static final int user_aware_har_clear_confirm = 2131755379;
        public static final int user_aware_har_clear_success = 2131755380;
        public static final int user_aware_har_clear_tile = 2131755381;
        public static final int user_aware_har_confirm = 2131755382;
        public static final int user_aware_har_feedback_updated = 2131755383;
        public static final int user_aware_har_no_feedback = 2131755384;
        public static final int user_aware_har_notification_content = 2131755385;
        public static final int user_aware_har_notification_title = 2131755386;
        public static final int user_aware_har_please_select_date = 2131755387;
        public static final int user_aware_har_please_select_record = 2131755388;
        public static final int user_aware_har_select_date = 2131755389;
        public static final int user_aware_har_select_false = 2131755390;
        public static final int user_aware_har_select_true = 2131755391;
        public static final int user_aware_har_status = 2131755392;
        public static final int user_aware_har_user_current_state = 2131755393;
        public static final int user_aware_har_user_select = 2131755394;
        public static final int user_aware_launcher_title = 2131755336;
        public static final int user_aware_more_title = 2131755337;
        public static final int user_aware_neighbor_wifi_info = 2131755338;
        public static final int user_aware_no_need_to_upload = 2131755339;
        public static final int user_aware_notification_content = 2131755340;
        public static final int user_aware_notification_title = 2131755341;
        public static final int user_aware_overall_progress_calculating = 2131755342;
        public static final int user_aware_prompt_connect_wifi = 2131755343;
        public static final int user_aware_scenario_current = 2131755344;
        public static final int user_aware_scenario_selected = 2131755345;
        public static final int user_aware_scenario_title = 2131755346;
        public static final int user_aware_scene_correction = 2131755347;
        public static final int user_aware_scene_correction_title = 2131755348;
        public static final int user_aware_scene_unknown = 2131755349;
        public static final int user_aware_sports_title = 2131755350;
        public static final int user_aware_stop_collect = 2131755351;
        public static final int user_aware_tag_submit_records = 2131755352;
        public static final int user_aware_tag_timestamp = 2131755353;
        public static final int user_aware_traffic_title = 2131755354;
        public static final int user_aware_upload_cancelled = 2131755355;
        public static final int user_aware_upload_cancelled_message = 2131755356;
        public static final int user_aware_upload_current_file_text = 2131755357;
        public static final int user_aware_upload_done = 2131755358;
        public static final int user_aware_upload_failed = 2131755359;
        public static final int user_aware_upload_in_background = 2131755360;
        public static final int user_aware_upload_overall_text = 2131755361;
        public static final int user_aware_uploading_title = 2131755362;
        public static final int user_aware_user_select_scene = 2131755363;
        public static final int user_aware_wifi_rssi = 2131755364;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_ActivityTranslucentStyle = 2131821510;
        public static final int Theme_CAE = 2131821533;
        public static final int Theme_MyApplication = 2131821614;
        public static final int Theme_MyApplication_AppBarOverlay = 2131821615;
        public static final int Theme_MyApplication_NoActionBar = 2131821616;
        public static final int Theme_MyApplication_PopupOverlay = 2131821617;
        public static final int TransparentTheme = 2131821739;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int smart_bluetooth_policy = 2131951618;

        private xml() {
        }
    }
}
