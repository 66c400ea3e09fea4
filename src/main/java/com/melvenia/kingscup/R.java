package com.melvenia.kingscup;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int apptheme_color=0x7f050008;
        public static final int base=0x7f050001;
        public static final int black=0x7f050004;
        public static final int grey=0x7f050003;
        public static final int opaquebase=0x7f050002;
        public static final int opaqueblack=0x7f050005;
        public static final int opaquewhite=0x7f050006;
        public static final int red=0x7f050000;
        public static final int redblack_color=0x7f050009;
        public static final int white=0x7f050007;
    }
    public static final class dimen {
        public static final int button_padding=0x7f060002;
        public static final int card_font_size=0x7f060005;
        public static final int change_rule_rank_font_size=0x7f060007;
        public static final int change_rule_rule_font_size=0x7f060008;
        public static final int edit_rule_button_width=0x7f06000b;
        public static final int edit_rule_rule_font_size=0x7f060009;
        public static final int edit_rule_rule_width=0x7f06000a;
        public static final int main_card_button_font_size=0x7f060006;
        public static final int menu_button_width=0x7f060000;
        public static final int menu_font_size=0x7f060001;
        public static final int rule_font_size=0x7f060004;
        public static final int rule_name_font_size=0x7f060003;
    }
    public static final class string {
        public static final int about_dialog_email=0x7f070017;
        public static final int about_dialog_text=0x7f070016;
        public static final int app_name=0x7f070000;
        public static final int back_to_main_card_text=0x7f07001a;
        public static final int cancel=0x7f070012;
        public static final int change_rules=0x7f07000d;
        public static final int custom_rules=0x7f07000b;
        public static final int default_rule_dialog_text=0x7f070015;
        public static final int default_rules=0x7f07000e;
        public static final int delete_custom_rule=0x7f07000c;
        public static final int delete_rule=0x7f070014;
        public static final int edit_rule=0x7f070013;
        public static final int example=0x7f070002;
        public static final int new_card_button=0x7f070008;
        public static final int new_game_button=0x7f070003;
        public static final int new_game_text=0x7f070018;
        public static final int ok=0x7f070011;
        public static final int pref_default_display_name=0x7f070020;
        public static final int pref_description_social_recommendations=0x7f07001e;
        public static final int pref_header_about=0x7f07001c;
        public static final int pref_header_data_sync=0x7f070022;
        public static final int pref_header_general=0x7f07001b;
        public static final int pref_header_rules=0x7f070025;
        public static final int pref_ringtone_silent=0x7f07002a;
        public static final int pref_title_add_friends_to_messages=0x7f070021;
        public static final int pref_title_change_rule=0x7f070028;
        public static final int pref_title_default_rule=0x7f070029;
        public static final int pref_title_display_name=0x7f07001f;
        public static final int pref_title_edit_custom_rule=0x7f070027;
        public static final int pref_title_new_rule=0x7f070026;
        public static final int pref_title_social_recommendations=0x7f07001d;
        public static final int pref_title_sync_frequency=0x7f070023;
        public static final int pref_title_system_sync_settings=0x7f070024;
        public static final int pref_title_vibrate=0x7f07002b;
        public static final int resume_game_button=0x7f070004;
        public static final int rule_description=0x7f070010;
        public static final int rule_name=0x7f07000f;
        public static final int rules=0x7f07000a;
        public static final int settings_button=0x7f070005;
        public static final int start_text=0x7f070019;
        public static final int title=0x7f070001;
        public static final int title_activity_game=0x7f070006;
        public static final int title_activity_game_setup=0x7f070007;
        public static final int title_activity_settings=0x7f070009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int ButtonAppTheme=0x7f080002;
        public static final int ButtonRedBlack=0x7f080004;
        public static final int ImageButtonAppTheme=0x7f080003;
        public static final int ImageButtonRedBlack=0x7f080005;
        public static final int RedBlack=0x7f080007;
        public static final int _AppTheme=0x7f080006;
        public static final int _RedBlack=0x7f080008;
    }
    public static final class xml {
        public static final int pref_about=0x7f040000;
        public static final int pref_data_sync=0x7f040001;
        public static final int pref_general=0x7f040002;
        public static final int pref_headers=0x7f040003;
        public static final int pref_rules=0x7f040004;
    }
    public static final class id {
        public static final int bottom_layout=0x7f09000b;
        public static final int card_text_view=0x7f090006;
        public static final int card_text_view2=0x7f090009;
        public static final int cards_left_text_view=0x7f090001;
        public static final int change_rule_list_view=0x7f090012;
        public static final int edit_rule_delete_button=0x7f090018;
        public static final int edit_rule_edit_button=0x7f090017;
        public static final int edit_rule_list_view=0x7f090015;
        public static final int edit_rule_rule_name=0x7f090016;
        public static final int imageView=0x7f090000;
        public static final int imageView2=0x7f090002;
        public static final int kings_left_text_view=0x7f090003;
        public static final int linear_layout=0x7f090004;
        public static final int main_card_button=0x7f09000c;
        public static final int new_game_button=0x7f09000d;
        public static final int rank=0x7f090013;
        public static final int resume_game_button=0x7f09000e;
        public static final int rule=0x7f090014;
        public static final int rule_description_edit_text=0x7f090011;
        public static final int rule_name_edit_text=0x7f090010;
        public static final int rule_name_text_view=0x7f090007;
        public static final int rule_text_view=0x7f090008;
        public static final int settings_button=0x7f09000f;
        public static final int suit_image_view=0x7f090005;
        public static final int suit_image_view2=0x7f09000a;
    }
    public static final class drawable {
        public static final int apptheme_btn_default_disabled_focused_holo_dark=0x7f020000;
        public static final int apptheme_btn_default_disabled_focused_holo_light=0x7f020001;
        public static final int apptheme_btn_default_disabled_holo_dark=0x7f020002;
        public static final int apptheme_btn_default_disabled_holo_light=0x7f020003;
        public static final int apptheme_btn_default_focused_holo_dark=0x7f020004;
        public static final int apptheme_btn_default_focused_holo_light=0x7f020005;
        public static final int apptheme_btn_default_holo_dark=0x7f020006;
        public static final int apptheme_btn_default_holo_light=0x7f020007;
        public static final int apptheme_btn_default_normal_holo_dark=0x7f020008;
        public static final int apptheme_btn_default_normal_holo_light=0x7f020009;
        public static final int apptheme_btn_default_pressed_holo_dark=0x7f02000a;
        public static final int apptheme_btn_default_pressed_holo_light=0x7f02000b;
        public static final int background=0x7f02000c;
        public static final int background_game=0x7f02000d;
        public static final int card=0x7f02000e;
        public static final int card_small=0x7f02000f;
        public static final int card_start=0x7f020010;
        public static final int crown_small=0x7f020011;
        public static final int ic_clubs_small=0x7f020012;
        public static final int ic_diamond_small=0x7f020013;
        public static final int ic_hearts_small=0x7f020014;
        public static final int ic_launcher=0x7f020015;
        public static final int ic_launchert=0x7f020016;
        public static final int ic_spade_small=0x7f020017;
        public static final int redblack_btn_default_disabled_focused_holo_light=0x7f020018;
        public static final int redblack_btn_default_disabled_holo_light=0x7f020019;
        public static final int redblack_btn_default_focused_holo_light=0x7f02001a;
        public static final int redblack_btn_default_holo_light=0x7f02001b;
        public static final int redblack_btn_default_normal_holo_light=0x7f02001c;
        public static final int redblack_btn_default_pressed_holo_light=0x7f02001d;
    }
    public static final class layout {
        public static final int about_dialog=0x7f030000;
        public static final int activity_game=0x7f030001;
        public static final int activity_home=0x7f030002;
        public static final int add_rule_dialog=0x7f030003;
        public static final int change_rule_dialog=0x7f030004;
        public static final int change_rule_list_view=0x7f030005;
        public static final int default_rule_dialog=0x7f030006;
        public static final int edit_rule_dialog=0x7f030007;
        public static final int edit_rule_list_view=0x7f030008;
    }
    public static final class array {
        public static final int pref_example_list_titles=0x7f0a0000;
        public static final int pref_example_list_values=0x7f0a0001;
        public static final int pref_sync_frequency_titles=0x7f0a0002;
        public static final int pref_sync_frequency_values=0x7f0a0003;
    }
}
