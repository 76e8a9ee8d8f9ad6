package com.obderel.common.res;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int one_wheel_entries = 2130903040;

        private array() {
        }
    }

    public static final class attr {
        public static final int extra_data = 2130969048;
        public static final int filter_group_title = 2130969063;
        public static final int viewType0 = 2130970202;

        private attr() {
        }
    }

    public static final class color {
        public static final int background = 2131099887;
        public static final int bg_dialog_cover = 2131099892;
        public static final int bg_divider_demo = 2131099893;
        public static final int black = 2131099894;
        public static final int black_10 = 2131099895;
        public static final int black_100 = 2131099896;
        public static final int black_10_non_transparent = 2131099897;
        public static final int black_1C1C1E = 2131099898;
        public static final int black_20 = 2131099899;
        public static final int black_30 = 2131099900;
        public static final int black_40 = 2131099901;
        public static final int black_50 = 2131099902;
        public static final int black_60 = 2131099903;
        public static final int black_70 = 2131099904;
        public static final int black_80 = 2131099905;
        public static final int black_90 = 2131099906;
        public static final int blue_2761f2_10 = 2131099907;
        public static final int blue_2761f2_100 = 2131099908;
        public static final int blue_2761f2_20 = 2131099909;
        public static final int blue_2761f2_30 = 2131099910;
        public static final int blue_2761f2_40 = 2131099911;
        public static final int blue_2761f2_50 = 2131099912;
        public static final int blue_2761f2_60 = 2131099913;
        public static final int blue_2761f2_70 = 2131099914;
        public static final int blue_2761f2_80 = 2131099915;
        public static final int blue_2761f2_90 = 2131099916;
        public static final int description_text = 2131099932;
        public static final int error = 2131099975;
        public static final int green_3fc730_100 = 2131099980;
        public static final int mask_color = 2131100416;
        public static final int on_background = 2131100697;
        public static final int on_error = 2131100698;
        public static final int on_primary = 2131100699;
        public static final int on_secondary = 2131100700;
        public static final int on_surface = 2131100701;
        public static final int oui_accent_1 = 2131100702;
        public static final int oui_accent_2 = 2131100703;
        public static final int oui_accent_3 = 2131100704;
        public static final int oui_accent_5 = 2131100705;
        public static final int oui_accent_6 = 2131100706;
        public static final int oui_accent_7 = 2131100707;
        public static final int oui_accent_bg = 2131100708;
        public static final int oui_accent_bg_high_contrast = 2131100709;
        public static final int oui_accent_bg_light = 2131100710;
        public static final int oui_accent_bg_light_large_area = 2131100711;
        public static final int oui_accent_bg_light_small_area = 2131100712;
        public static final int oui_accent_bg_low_contrast = 2131100713;
        public static final int oui_accent_bg_low_contrast_strong = 2131100714;
        public static final int oui_accent_bg_low_contrast_weak = 2131100715;
        public static final int oui_accent_fg = 2131100716;
        public static final int oui_accent_fg_light = 2131100717;
        public static final int oui_accent_fg_weak = 2131100718;
        public static final int oui_ai_a_2 = 2131100719;
        public static final int oui_ai_a_6 = 2131100720;
        public static final int oui_ai_a_7 = 2131100721;
        public static final int oui_ai_b_2 = 2131100722;
        public static final int oui_ai_b_6 = 2131100723;
        public static final int oui_ai_b_7 = 2131100724;
        public static final int oui_b_ai_a_2 = 2131100725;
        public static final int oui_b_ai_a_6 = 2131100726;
        public static final int oui_b_ai_a_7 = 2131100727;
        public static final int oui_b_ai_b_2 = 2131100728;
        public static final int oui_b_ai_b_6 = 2131100729;
        public static final int oui_b_ai_b_7 = 2131100730;
        public static final int oui_b_blue_1 = 2131100731;
        public static final int oui_b_blue_2 = 2131100732;
        public static final int oui_b_blue_3 = 2131100733;
        public static final int oui_b_blue_5 = 2131100734;
        public static final int oui_b_blue_6 = 2131100735;
        public static final int oui_b_blue_7 = 2131100736;
        public static final int oui_b_blue_bg = 2131100737;
        public static final int oui_b_blue_bg_light = 2131100738;
        public static final int oui_b_blue_bg_light_large_area = 2131100739;
        public static final int oui_b_blue_bg_light_small_area = 2131100740;
        public static final int oui_b_blue_fg = 2131100741;
        public static final int oui_b_blue_fg_light = 2131100742;
        public static final int oui_b_green_1 = 2131100743;
        public static final int oui_b_green_2 = 2131100744;
        public static final int oui_b_green_3 = 2131100745;
        public static final int oui_b_green_5 = 2131100746;
        public static final int oui_b_green_6 = 2131100747;
        public static final int oui_b_green_7 = 2131100748;
        public static final int oui_b_indigo_1 = 2131100749;
        public static final int oui_b_indigo_2 = 2131100750;
        public static final int oui_b_indigo_3 = 2131100751;
        public static final int oui_b_indigo_5 = 2131100752;
        public static final int oui_b_indigo_6 = 2131100753;
        public static final int oui_b_indigo_7 = 2131100754;
        public static final int oui_b_red_1 = 2131100755;
        public static final int oui_b_red_2 = 2131100756;
        public static final int oui_b_red_3 = 2131100757;
        public static final int oui_b_red_5 = 2131100758;
        public static final int oui_b_red_6 = 2131100759;
        public static final int oui_b_red_7 = 2131100760;
        public static final int oui_b_salmon_1 = 2131100761;
        public static final int oui_b_salmon_2 = 2131100762;
        public static final int oui_b_salmon_3 = 2131100763;
        public static final int oui_b_salmon_5 = 2131100764;
        public static final int oui_b_salmon_6 = 2131100765;
        public static final int oui_b_salmon_7 = 2131100766;
        public static final int oui_b_teal_1 = 2131100767;
        public static final int oui_b_teal_2 = 2131100768;
        public static final int oui_b_teal_3 = 2131100769;
        public static final int oui_b_teal_5 = 2131100770;
        public static final int oui_b_teal_6 = 2131100771;
        public static final int oui_b_teal_7 = 2131100772;
        public static final int oui_b_yellow_1 = 2131100773;
        public static final int oui_b_yellow_2 = 2131100774;
        public static final int oui_b_yellow_3 = 2131100775;
        public static final int oui_b_yellow_5 = 2131100776;
        public static final int oui_b_yellow_6 = 2131100777;
        public static final int oui_b_yellow_7 = 2131100778;
        public static final int oui_bg_base_1 = 2131100779;
        public static final int oui_bg_base_2_1_low_elevation = 2131100780;
        public static final int oui_bg_base_2_2_low_elevation = 2131100781;
        public static final int oui_bg_base_3_high_elevation = 2131100782;
        public static final int oui_bg_base_side_nav_1 = 2131100783;
        public static final int oui_bg_base_side_nav_1_opaque = 2131100784;
        public static final int oui_bg_base_side_nav_2 = 2131100785;
        public static final int oui_bg_base_translucent = 2131100786;
        public static final int oui_bg_base_transluscent = 2131100787;
        public static final int oui_bg_title_bar = 2131100788;
        public static final int oui_blue_1 = 2131100789;
        public static final int oui_blue_2 = 2131100790;
        public static final int oui_blue_3 = 2131100791;
        public static final int oui_blue_5 = 2131100792;
        public static final int oui_blue_6 = 2131100793;
        public static final int oui_blue_7 = 2131100794;
        public static final int oui_blue_bg_high_contrast = 2131100795;
        public static final int oui_blue_bg_low_contrast = 2131100796;
        public static final int oui_blue_bg_low_contrast_strong = 2131100797;
        public static final int oui_blue_bg_low_contrast_weak = 2131100798;
        public static final int oui_blue_fg = 2131100799;
        public static final int oui_blue_fg_weak = 2131100800;
        public static final int oui_blueish_gray_1 = 2131100801;
        public static final int oui_blueish_gray_2 = 2131100802;
        public static final int oui_blueish_gray_3 = 2131100803;
        public static final int oui_blueish_gray_5 = 2131100804;
        public static final int oui_blueish_gray_6 = 2131100805;
        public static final int oui_blueish_gray_7 = 2131100806;
        public static final int oui_bronze_1 = 2131100807;
        public static final int oui_bronze_2 = 2131100808;
        public static final int oui_bronze_3 = 2131100809;
        public static final int oui_bronze_5 = 2131100810;
        public static final int oui_bronze_6 = 2131100811;
        public static final int oui_bronze_7 = 2131100812;
        public static final int oui_fill_active = 2131100814;
        public static final int oui_fill_dark_overlay_1 = 2131100815;
        public static final int oui_fill_dark_overlay_2 = 2131100816;
        public static final int oui_fill_dark_overlay_3 = 2131100817;
        public static final int oui_fill_element_1 = 2131100818;
        public static final int oui_fill_element_2 = 2131100819;
        public static final int oui_fill_element_3 = 2131100820;
        public static final int oui_fill_high_contrast = 2131100821;
        public static final int oui_fill_high_contrast_1 = 2131100822;
        public static final int oui_fill_high_contrast_2 = 2131100823;
        public static final int oui_fill_high_contrast_light = 2131100824;
        public static final int oui_fill_highlighted = 2131100825;
        public static final int oui_fill_highlighted_1 = 2131100826;
        public static final int oui_fill_highlighted_2 = 2131100827;
        public static final int oui_fill_highlighted_light = 2131100828;
        public static final int oui_fill_icon_as_action = 2131100829;
        public static final int oui_fill_list_item_card = 2131100830;
        public static final int oui_fill_seg_selected = 2131100831;
        public static final int oui_fill_selected = 2131100832;
        public static final int oui_fill_sunken_constant = 2131100833;
        public static final int oui_fill_sunken_variable = 2131100834;
        public static final int oui_fill_toast_tooltip = 2131100835;
        public static final int oui_functional_blue_1 = 2131100836;
        public static final int oui_functional_blue_2 = 2131100837;
        public static final int oui_functional_blue_3 = 2131100838;
        public static final int oui_functional_blue_5 = 2131100839;
        public static final int oui_functional_blue_6 = 2131100840;
        public static final int oui_functional_blue_7 = 2131100841;
        public static final int oui_functional_bronze_1 = 2131100842;
        public static final int oui_functional_bronze_2 = 2131100843;
        public static final int oui_functional_bronze_3 = 2131100844;
        public static final int oui_functional_bronze_5 = 2131100845;
        public static final int oui_functional_bronze_6 = 2131100846;
        public static final int oui_functional_bronze_7 = 2131100847;
        public static final int oui_functional_gold_1 = 2131100848;
        public static final int oui_functional_gold_2 = 2131100849;
        public static final int oui_functional_gold_3 = 2131100850;
        public static final int oui_functional_gold_5 = 2131100851;
        public static final int oui_functional_gold_6 = 2131100852;
        public static final int oui_functional_gold_7 = 2131100853;
        public static final int oui_functional_graphite_1 = 2131100854;
        public static final int oui_functional_graphite_2 = 2131100855;
        public static final int oui_functional_graphite_3 = 2131100856;
        public static final int oui_functional_graphite_5 = 2131100857;
        public static final int oui_functional_graphite_6 = 2131100858;
        public static final int oui_functional_graphite_7 = 2131100859;
        public static final int oui_functional_green_1 = 2131100860;
        public static final int oui_functional_green_2 = 2131100861;
        public static final int oui_functional_green_3 = 2131100862;
        public static final int oui_functional_green_5 = 2131100863;
        public static final int oui_functional_green_6 = 2131100864;
        public static final int oui_functional_green_7 = 2131100865;
        public static final int oui_functional_orange_1 = 2131100866;
        public static final int oui_functional_orange_2 = 2131100867;
        public static final int oui_functional_orange_3 = 2131100868;
        public static final int oui_functional_orange_5 = 2131100869;
        public static final int oui_functional_orange_6 = 2131100870;
        public static final int oui_functional_orange_7 = 2131100871;
        public static final int oui_functional_purple_1 = 2131100872;
        public static final int oui_functional_purple_2 = 2131100873;
        public static final int oui_functional_purple_3 = 2131100874;
        public static final int oui_functional_purple_5 = 2131100875;
        public static final int oui_functional_purple_6 = 2131100876;
        public static final int oui_functional_purple_7 = 2131100877;
        public static final int oui_functional_red_1 = 2131100878;
        public static final int oui_functional_red_2 = 2131100879;
        public static final int oui_functional_red_3 = 2131100880;
        public static final int oui_functional_red_5 = 2131100881;
        public static final int oui_functional_red_6 = 2131100882;
        public static final int oui_functional_red_7 = 2131100883;
        public static final int oui_functional_silver_1 = 2131100884;
        public static final int oui_functional_silver_2 = 2131100885;
        public static final int oui_functional_silver_3 = 2131100886;
        public static final int oui_functional_silver_5 = 2131100887;
        public static final int oui_functional_silver_6 = 2131100888;
        public static final int oui_functional_silver_7 = 2131100889;
        public static final int oui_functional_teal_1 = 2131100890;
        public static final int oui_functional_teal_2 = 2131100891;
        public static final int oui_functional_teal_3 = 2131100892;
        public static final int oui_functional_teal_5 = 2131100893;
        public static final int oui_functional_teal_6 = 2131100894;
        public static final int oui_functional_teal_7 = 2131100895;
        public static final int oui_functional_yellow_1 = 2131100896;
        public static final int oui_functional_yellow_2 = 2131100897;
        public static final int oui_functional_yellow_3 = 2131100898;
        public static final int oui_functional_yellow_5 = 2131100899;
        public static final int oui_functional_yellow_6 = 2131100900;
        public static final int oui_functional_yellow_7 = 2131100901;
        public static final int oui_gold_1 = 2131100902;
        public static final int oui_gold_2 = 2131100903;
        public static final int oui_gold_3 = 2131100904;
        public static final int oui_gold_5 = 2131100905;
        public static final int oui_gold_6 = 2131100906;
        public static final int oui_gold_7 = 2131100907;
        public static final int oui_graphite_1 = 2131100908;
        public static final int oui_graphite_2 = 2131100909;
        public static final int oui_graphite_3 = 2131100910;
        public static final int oui_graphite_5 = 2131100911;
        public static final int oui_graphite_6 = 2131100912;
        public static final int oui_graphite_7 = 2131100913;
        public static final int oui_green_1 = 2131100914;
        public static final int oui_green_2 = 2131100915;
        public static final int oui_green_3 = 2131100916;
        public static final int oui_green_5 = 2131100917;
        public static final int oui_green_6 = 2131100918;
        public static final int oui_green_7 = 2131100919;
        public static final int oui_hover = 2131100920;
        public static final int oui_hover_on_color = 2131100921;
        public static final int oui_indigo_1 = 2131100922;
        public static final int oui_indigo_2 = 2131100923;
        public static final int oui_indigo_3 = 2131100924;
        public static final int oui_indigo_5 = 2131100925;
        public static final int oui_indigo_6 = 2131100926;
        public static final int oui_light_green_1 = 2131100927;
        public static final int oui_light_green_2 = 2131100928;
        public static final int oui_light_green_3 = 2131100929;
        public static final int oui_light_green_5 = 2131100930;
        public static final int oui_light_green_6 = 2131100931;
        public static final int oui_light_green_7 = 2131100932;
        public static final int oui_line_1 = 2131100933;
        public static final int oui_line_2 = 2131100934;
        public static final int oui_line_2_opaque = 2131100935;
        public static final int oui_line_3 = 2131100936;
        public static final int oui_line_3_opaque = 2131100937;
        public static final int oui_on_accent_default = 2131100938;
        public static final int oui_on_accent_fill_element_1 = 2131100939;
        public static final int oui_on_accent_fill_element_2 = 2131100940;
        public static final int oui_on_accent_line_2 = 2131100941;
        public static final int oui_on_accent_line_3 = 2131100942;
        public static final int oui_on_accent_text_1 = 2131100943;
        public static final int oui_on_accent_text_2 = 2131100944;
        public static final int oui_on_accent_text_3 = 2131100945;
        public static final int oui_on_accent_text_4 = 2131100946;
        public static final int oui_on_brand_color_default = 2131100947;
        public static final int oui_on_dark_fill_element_2 = 2131100948;
        public static final int oui_on_dark_text_1 = 2131100949;
        public static final int oui_on_dark_text_2 = 2131100950;
        public static final int oui_on_high_contrast_text_1 = 2131100951;
        public static final int oui_on_high_contrast_text_2 = 2131100952;
        public static final int oui_on_high_contrast_text_3 = 2131100953;
        public static final int oui_on_image_fill = 2131100954;
        public static final int oui_on_image_fill_heavy = 2131100955;
        public static final int oui_on_image_fill_light = 2131100956;
        public static final int oui_on_image_overlay = 2131100957;
        public static final int oui_on_image_overlay_heavy = 2131100958;
        public static final int oui_on_image_overlay_light = 2131100959;
        public static final int oui_orange_1 = 2131100960;
        public static final int oui_orange_2 = 2131100961;
        public static final int oui_orange_3 = 2131100962;
        public static final int oui_orange_5 = 2131100963;
        public static final int oui_orange_6 = 2131100964;
        public static final int oui_orange_7 = 2131100965;
        public static final int oui_pico_indigo_1 = 2131100966;
        public static final int oui_pico_indigo_2 = 2131100967;
        public static final int oui_pico_indigo_3 = 2131100968;
        public static final int oui_pico_indigo_5 = 2131100969;
        public static final int oui_pico_indigo_6 = 2131100970;
        public static final int oui_pico_indigo_7 = 2131100971;
        public static final int oui_pressed = 2131100972;
        public static final int oui_pressed_on_color = 2131100973;
        public static final int oui_purple_1 = 2131100974;
        public static final int oui_purple_2 = 2131100975;
        public static final int oui_purple_3 = 2131100976;
        public static final int oui_purple_5 = 2131100977;
        public static final int oui_purple_6 = 2131100978;
        public static final int oui_purple_7 = 2131100979;
        public static final int oui_red_1 = 2131100980;
        public static final int oui_red_2 = 2131100981;
        public static final int oui_red_3 = 2131100982;
        public static final int oui_red_5 = 2131100983;
        public static final int oui_red_6 = 2131100984;
        public static final int oui_red_7 = 2131100985;
        public static final int oui_salmon_1 = 2131100986;
        public static final int oui_salmon_2 = 2131100987;
        public static final int oui_salmon_3 = 2131100988;
        public static final int oui_salmon_5 = 2131100989;
        public static final int oui_salmon_6 = 2131100990;
        public static final int oui_salmon_7 = 2131100991;
        public static final int oui_scrim_dialog_alert = 2131100992;
        public static final int oui_scrim_sheet = 2131100993;
        public static final int oui_silver_1 = 2131100994;
        public static final int oui_silver_2 = 2131100995;
        public static final int oui_silver_3 = 2131100996;
        public static final int oui_silver_5 = 2131100997;
        public static final int oui_silver_6 = 2131100998;
        public static final int oui_silver_7 = 2131100999;
        public static final int oui_teal_1 = 2131101000;
        public static final int oui_teal_2 = 2131101001;
        public static final int oui_teal_3 = 2131101002;
        public static final int oui_teal_5 = 2131101003;
        public static final int oui_teal_6 = 2131101004;
        public static final int oui_teal_7 = 2131101005;
        public static final int oui_text_0 = 2131101006;
        public static final int oui_text_1 = 2131101007;
        public static final int oui_text_2 = 2131101008;
        public static final int oui_text_3 = 2131101009;
        public static final int oui_text_3b = 2131101010;
        public static final int oui_text_4 = 2131101011;
        public static final int oui_yellow_1 = 2131101012;
        public static final int oui_yellow_2 = 2131101013;
        public static final int oui_yellow_3 = 2131101014;
        public static final int oui_yellow_5 = 2131101015;
        public static final int oui_yellow_6 = 2131101016;
        public static final int oui_yellow_7 = 2131101017;
        public static final int primary = 2131101018;
        public static final int primary_text = 2131101023;
        public static final int primary_variant = 2131101028;
        public static final int red_f24c38_100 = 2131101035;
        public static final int red_f24c38_40 = 2131101036;
        public static final int secondary_text = 2131101039;
        public static final int surface = 2131101044;
        public static final int text_background = 2131101053;
        public static final int text_mask = 2131101054;
        public static final int text_separator = 2131101055;
        public static final int white = 2131101058;
        public static final int white_10 = 2131101059;
        public static final int white_100 = 2131101060;
        public static final int white_20 = 2131101061;
        public static final int white_30 = 2131101062;
        public static final int white_40 = 2131101063;
        public static final int white_50 = 2131101064;
        public static final int white_60 = 2131101065;
        public static final int white_70 = 2131101066;
        public static final int white_80 = 2131101067;
        public static final int white_90 = 2131101068;
        public static final int yellow_f2a737_100 = 2131101069;

        private color() {
        }
    }

    public static final class dimen {
        public static final int oui_animation_power_l = 2131165985;
        public static final int oui_animation_power_m = 2131165986;
        public static final int oui_animation_power_s = 2131165987;
        public static final int oui_animation_power_xl = 2131165988;
        public static final int oui_animation_speed_l = 2131165989;
        public static final int oui_animation_speed_m = 2131165990;
        public static final int oui_animation_speed_s = 2131165991;
        public static final int oui_animation_speed_xl = 2131165992;
        public static final int oui_animation_speed_xxl = 2131165993;
        public static final int oui_animation_speed_xxxl = 2131165994;
        public static final int oui_g_list_item_1 = 2131165998;
        public static final int oui_g_list_item_2 = 2131165999;
        public static final int oui_g_list_item_3 = 2131166000;
        public static final int oui_gh_button_l1 = 2131166001;
        public static final int oui_gh_button_m1 = 2131166002;
        public static final int oui_gh_button_m2 = 2131166003;
        public static final int oui_gv_button_l1 = 2131166004;
        public static final int oui_gv_list_item_card = 2131166005;
        public static final int oui_gv_list_item_menu = 2131166006;
        public static final int oui_gv_list_item_settings = 2131166007;
        public static final int oui_gv_section = 2131166008;
        public static final int oui_gv_section_1_s = 2131166009;
        public static final int oui_gv_section_2_m = 2131166010;
        public static final int oui_gv_section_3_l = 2131166011;
        public static final int oui_gv_section_4_xl = 2131166012;
        public static final int oui_h_icon_in_button_ic_m1 = 2131166013;
        public static final int oui_h_icon_in_button_ic_m2 = 2131166014;
        public static final int oui_h_icon_in_button_ic_trans_m1 = 2131166015;
        public static final int oui_h_icon_in_button_l1 = 2131166016;
        public static final int oui_h_icon_in_button_l2 = 2131166017;
        public static final int oui_h_icon_in_button_m1 = 2131166018;
        public static final int oui_h_icon_in_button_m2 = 2131166019;
        public static final int oui_h_icon_list_item_menu = 2131166020;
        public static final int oui_h_icon_list_item_sidenav = 2131166021;
        public static final int oui_h_l1 = 2131166022;
        public static final int oui_h_l2 = 2131166023;
        public static final int oui_h_l3 = 2131166024;
        public static final int oui_h_list_item_menu = 2131166025;
        public static final int oui_h_list_item_settings = 2131166026;
        public static final int oui_h_list_item_sidenav = 2131166027;
        public static final int oui_h_m1 = 2131166028;
        public static final int oui_h_m2 = 2131166029;
        public static final int oui_h_s1 = 2131166031;
        public static final int oui_h_s2 = 2131166032;
        public static final int oui_h_s3 = 2131166033;
        public static final int oui_h_title_bar_modal = 2131166034;
        public static final int oui_h_title_bar_window = 2131166035;
        public static final int oui_height_toolbar = 2131166036;
        public static final int oui_mw_button_m1 = 2131166042;
        public static final int oui_mw_button_m2 = 2131166043;
        public static final int oui_mw_dialog_alert = 2131166044;
        public static final int oui_mw_menu = 2131166045;
        public static final int oui_mw_sheet = 2131166046;
        public static final int oui_p_button_icon_m1 = 2131166047;
        public static final int oui_p_button_icon_m2 = 2131166048;
        public static final int oui_p_button_icon_trans_m1 = 2131166049;
        public static final int oui_p_button_m1 = 2131166050;
        public static final int oui_p_button_m2 = 2131166051;
        public static final int oui_p_container_1 = 2131166052;
        public static final int oui_p_container_2 = 2131166053;
        public static final int oui_p_container_3 = 2131166054;
        public static final int oui_p_container_large_1 = 2131166055;
        public static final int oui_p_container_large_2 = 2131166056;
        public static final int oui_p_container_tiny_1 = 2131166057;
        public static final int oui_p_container_tiny_2 = 2131166058;
        public static final int oui_p_dialog = 2131166059;
        public static final int oui_p_form_item_label = 2131166060;
        public static final int oui_p_list_item_1 = 2131166061;
        public static final int oui_p_list_item_2 = 2131166062;
        public static final int oui_p_list_item_3 = 2131166063;
        public static final int oui_p_sheet = 2131166064;
        public static final int oui_p_title_bar_default = 2131166065;
        public static final int oui_pv_button_icon_uds = 2131166070;
        public static final int oui_pv_button_icon_uds_s = 2131166071;
        public static final int oui_r_l1 = 2131166072;
        public static final int oui_r_l1_rect = 2131166073;
        public static final int oui_r_l2 = 2131166074;
        public static final int oui_r_l2_rect = 2131166075;
        public static final int oui_r_l3 = 2131166076;
        public static final int oui_r_l3_rect = 2131166077;
        public static final int oui_r_list_item_menu = 2131166078;
        public static final int oui_r_list_item_settings = 2131166079;
        public static final int oui_r_list_item_sidenav = 2131166080;
        public static final int oui_r_m1 = 2131166081;
        public static final int oui_r_m1_rect = 2131166082;
        public static final int oui_r_m2 = 2131166083;
        public static final int oui_r_m2_rect = 2131166084;
        public static final int oui_r_s1 = 2131166085;
        public static final int oui_r_s2 = 2131166086;
        public static final int oui_r_s3 = 2131166087;
        public static final int oui_r_xl1__menu = 2131166088;
        public static final int oui_r_xl1__menu_ = 2131166089;
        public static final int oui_r_xl2__sheet = 2131166090;
        public static final int oui_r_xl2__sheet_ = 2131166091;
        public static final int oui_r_xl3 = 2131166092;
        public static final int oui_text_margin = 2131166095;
        public static final int oui_w_button_icon_m1 = 2131166099;
        public static final int oui_w_button_icon_m2 = 2131166100;
        public static final int oui_w_button_icon_m3 = 2131166101;
        public static final int oui_w_chevron_in_button_l1 = 2131166102;
        public static final int oui_w_chevron_in_button_l2 = 2131166103;
        public static final int oui_w_chevron_in_button_m1 = 2131166104;
        public static final int oui_w_chevron_in_button_m2 = 2131166105;
        public static final int oui_w_dialog_alert = 2131166106;
        public static final int oui_w_menu = 2131166107;
        public static final int oui_w_sheet = 2131166108;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int icon_arrow_left = 2131230912;
        public static final int icon_arrow_right = 2131230913;
        public static final int icon_close_black = 2131230914;
        public static final int icon_close_blue = 2131230915;
        public static final int icon_done_black = 2131230916;
        public static final int o_s_plhdr_avatardefault_72 = 2131231137;
        public static final int oimg_illu_s_networkerror_w3h2 = 2131231160;
        public static final int oimg_illu_s_noitems_w3h2 = 2131231161;
        public static final int white_round_background = 2131231188;

        private drawable() {
        }
    }

    public static final class id {
        public static final int doubleColorBall = 2131296553;

        private id() {
        }
    }

    public static final class string {
        public static final int date_picker_date_format = 2131755056;
        public static final int date_picker_time_format = 2131755057;
        public static final int oui_demo_btn_content = 2131755217;
        public static final int oui_demo_btn_height = 2131755218;
        public static final int oui_demo_btn_level = 2131755219;
        public static final int oui_demo_btn_state = 2131755220;
        public static final int oui_demo_btn_textsize = 2131755221;
        public static final int oui_hello_blank_fragment = 2131755223;
        public static final int oui_title_button_activity = 2131755253;
        public static final int oui_title_checkbox_activity = 2131755254;
        public static final int oui_title_dialog_activity = 2131755255;
        public static final int oui_update_time = 2131755256;

        private string() {
        }
    }

    public static final class style {
        public static final int Body_L = 2131820834;
        public static final int Body_L_Thick = 2131820835;
        public static final int Body_M = 2131820836;
        public static final int Body_M_Thick = 2131820837;
        public static final int Body_S = 2131820838;
        public static final int Body_S_Thick = 2131820839;
        public static final int Body_Super_L = 2131820840;
        public static final int BtnLabel_M1 = 2131820841;
        public static final int BtnLabel_M1_Thin = 2131820842;
        public static final int BtnLabel_M2 = 2131820843;
        public static final int BtnLabel_M2_Thin = 2131820844;
        public static final int Label_L = 2131820848;
        public static final int Label_L_Thin = 2131820849;
        public static final int Label_M = 2131820850;
        public static final int Label_M_Thin = 2131820851;
        public static final int Label_S = 2131820852;
        public static final int Label_S_Thin = 2131820853;
        public static final int Title_Display = 2131821732;
        public static final int Title_Display_S = 2131821733;
        public static final int Title_Headline = 2131821734;
        public static final int Title_Title_L = 2131821735;
        public static final int Title_Title_L_Alt = 2131821736;
        public static final int Title_Title_M = 2131821737;
        public static final int Title_Title_M_Thin = 2131821738;

        private style() {
        }
    }

    public static final class styleable {
        public static final int DataFilter_extra_data = 0;
        public static final int FilterGroupContainer_filter_group_title = 0;
        public static final int ODynamicViewTemp_viewType0 = 0;
        public static final int[] DataFilter = {R.attr.extra_data};
        public static final int[] FilterGroupContainer = {R.attr.filter_group_title};
        public static final int[] ODynamicViewTemp = {R.attr.viewType0};

        private styleable() {
        }
    }
}
