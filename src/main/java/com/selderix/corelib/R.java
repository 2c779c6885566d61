package com.selderix.corelib;

public final class R {

    public static final class anim {
        public static final int dropdownmenu_mask_in = 2130771980;
        public static final int dropdownmenu_mask_out = 2130771981;
        public static final int dropdownmenu_menu_in = 2130771982;
        public static final int dropdownmenu_menu_out = 2130771983;
        public static final int slide_in_from_bottom = 2130771984;
        public static final int slide_in_from_top = 2130771985;
        public static final int slide_out_to_bottom = 2130771986;
        public static final int slide_out_to_top = 2130771987;

        private anim() {
        }
    }

    public static final class attr {
        public static final int behindOffset = 2130903100;
        public static final int behindScrollScale = 2130903101;
        public static final int behindWidth = 2130903102;
        public static final int ddMenuLayout = 2130903185;
        public static final int dddividerColor = 2130903186;
        public static final int ddmaskColor = 2130903187;
        public static final int ddmenuBackgroundColor = 2130903188;
        public static final int ddmenuIconToRight = 2130903189;
        public static final int ddmenuSelectedIcon = 2130903190;
        public static final int ddmenuTextSize = 2130903191;
        public static final int ddmenuUnselectedIcon = 2130903192;
        public static final int ddtextSelectedColor = 2130903193;
        public static final int ddtextUnselectedColor = 2130903194;
        public static final int ddunderlineColor = 2130903195;
        public static final int fadeDegree = 2130903214;
        public static final int fadeEnabled = 2130903216;
        public static final int inner_corner_color = 2130903247;
        public static final int inner_corner_length = 2130903248;
        public static final int inner_corner_width = 2130903249;
        public static final int inner_height = 2130903250;
        public static final int inner_margintop = 2130903251;
        public static final int inner_scan_bitmap = 2130903252;
        public static final int inner_scan_iscircle = 2130903253;
        public static final int inner_scan_speed = 2130903254;
        public static final int inner_width = 2130903255;
        public static final int mode = 2130903332;
        public static final int numRows = 2130903337;
        public static final int ptrAdapterViewBackground = 2130903360;
        public static final int ptrAnimationStyle = 2130903361;
        public static final int ptrDrawable = 2130903362;
        public static final int ptrDrawableBottom = 2130903363;
        public static final int ptrDrawableEnd = 2130903364;
        public static final int ptrDrawableStart = 2130903365;
        public static final int ptrDrawableTop = 2130903366;
        public static final int ptrHeaderBackground = 2130903367;
        public static final int ptrHeaderSubTextColor = 2130903368;
        public static final int ptrHeaderTextAppearance = 2130903369;
        public static final int ptrHeaderTextColor = 2130903370;
        public static final int ptrListViewExtrasEnabled = 2130903371;
        public static final int ptrMode = 2130903372;
        public static final int ptrOverScroll = 2130903373;
        public static final int ptrRefreshableViewBackground = 2130903374;
        public static final int ptrRotateDrawableWhilePulling = 2130903375;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130903376;
        public static final int ptrShowIndicator = 2130903377;
        public static final int ptrSubHeaderTextAppearance = 2130903378;
        public static final int sb_handlerColor = 2130903398;
        public static final int sb_horizontal = 2130903399;
        public static final int sb_indicatorColor = 2130903400;
        public static final int sb_indicatorTextColor = 2130903401;
        public static final int selectorDrawable = 2130903408;
        public static final int selectorEnabled = 2130903409;
        public static final int shadowDrawable = 2130903410;
        public static final int shadowWidth = 2130903411;
        public static final int slideAnimationTime = 2130903417;
        public static final int slideLeftAction = 2130903418;
        public static final int slideMode = 2130903419;
        public static final int slideRightAction = 2130903420;
        public static final int touchModeAbove = 2130903477;
        public static final int touchModeBehind = 2130903478;
        public static final int viewAbove = 2130903482;
        public static final int viewBehind = 2130903484;

        private attr() {
        }
    }

    public static final class color {
        public static final int SelderixLib_ActionBar_Background = 2131034120;
        public static final int SelderixLib_ActionBar_Button_Font_Disabled_Color = 2131034121;
        public static final int SelderixLib_ActionBar_Button_Font_Normal_Color = 2131034122;
        public static final int SelderixLib_ActionBar_Button_Font_Pressed_Color = 2131034123;
        public static final int SelderixLib_ActionBar_Button_Pressed = 2131034124;
        public static final int SelderixLib_ActionBar_Title_Color = 2131034125;
        public static final int SelderixLib_Button_Color_Normal_Blue = 2131034126;
        public static final int SelderixLib_Button_Color_Normal_Gray = 2131034127;
        public static final int SelderixLib_Button_Color_Normal_Green = 2131034128;
        public static final int SelderixLib_Button_Color_Normal_Red = 2131034129;
        public static final int SelderixLib_Button_Color_Pressed_Blue = 2131034130;
        public static final int SelderixLib_Button_Color_Pressed_Gray = 2131034131;
        public static final int SelderixLib_Button_Color_Pressed_Green = 2131034132;
        public static final int SelderixLib_Button_Color_Pressed_Red = 2131034133;
        public static final int SelderixLib_View_Disabled_Color = 2131034134;
        public static final int White = 2131034136;
        public static final int black = 2131034168;
        public static final int check_bg = 2131034195;
        public static final int drop_down_selected = 2131034230;
        public static final int drop_down_unselected = 2131034231;
        public static final int gray = 2131034235;
        public static final int lightblue = 2131034243;
        public static final int possible_result_points = 2131034263;
        public static final int result_image_border = 2131034278;
        public static final int result_minor_text = 2131034279;
        public static final int result_points = 2131034280;
        public static final int result_text = 2131034281;
        public static final int result_view = 2131034282;
        public static final int viewfinder_frame = 2131034298;
        public static final int viewfinder_laser = 2131034299;
        public static final int viewfinder_mask = 2131034300;

        private color() {
        }
    }

    public static final class dimen {
        public static final int SelderixLib_ActionBar_Size = 2131099654;
        public static final int SelderixLib_Corners_Radius = 2131099655;
        public static final int SelderixLib_EditText_Padding = 2131099656;
        public static final int SelderixLib_FontSize_Normal = 2131099657;
        public static final int header_footer_left_right_padding = 2131099776;
        public static final int header_footer_top_bottom_padding = 2131099777;
        public static final int indicator_corner_radius = 2131099786;
        public static final int indicator_internal_padding = 2131099787;
        public static final int indicator_right_padding = 2131099788;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int actionbar_left = 2131165270;
        public static final int actionbar_right = 2131165271;
        public static final int checkbox_switch_off = 2131165290;
        public static final int checkbox_switch_on = 2131165291;
        public static final int custom_progress_background = 2131165295;
        public static final int dialog_circle_pic_list = 2131165299;
        public static final int dialog_circle_point_list = 2131165300;
        public static final int dialog_pic_ball_p1 = 2131165303;
        public static final int dialog_pic_ball_p2 = 2131165304;
        public static final int dialog_pic_ball_p3 = 2131165305;
        public static final int dialog_pic_ball_p4 = 2131165306;
        public static final int dialog_pic_ball_p5 = 2131165307;
        public static final int dialog_pic_ball_p6 = 2131165308;
        public static final int dialog_pic_circle_p1 = 2131165309;
        public static final int dialog_pic_circle_p2 = 2131165310;
        public static final int dialog_pic_circle_p3 = 2131165311;
        public static final int dialog_pic_circle_p4 = 2131165312;
        public static final int dialog_pic_list = 2131165313;
        public static final int dialog_pic_run_p1 = 2131165314;
        public static final int dialog_pic_run_p2 = 2131165315;
        public static final int dialog_pic_run_p3 = 2131165316;
        public static final int dialog_white_corner_background = 2131165317;
        public static final int dropdownmenu_drop_down_checked = 2131165322;
        public static final int dropdownmenu_shape_drop_down_check_bg = 2131165323;
        public static final int dropdownmenu_shape_drop_down_uncheck_bg = 2131165324;
        public static final int icon_activity_bg = 2131165412;
        public static final int pull2refresh_default_ptr_flip = 2131165448;
        public static final int pull2refresh_default_ptr_rotate = 2131165449;
        public static final int pull2refresh_indicator_arrow = 2131165450;
        public static final int pull2refresh_indicator_bg_bottom = 2131165451;
        public static final int pull2refresh_indicator_bg_top = 2131165452;
        public static final int urovolib_selector_actionbar_button_background = 2131165500;
        public static final int urovolib_selector_actionbar_button_textcolor = 2131165501;
        public static final int urovolib_selector_activity_background = 2131165502;
        public static final int urovolib_selector_activity_menu_background = 2131165503;
        public static final int urovolib_selector_button_background_blue = 2131165504;
        public static final int urovolib_selector_button_background_blue_nocorners = 2131165505;
        public static final int urovolib_selector_button_background_gray = 2131165506;
        public static final int urovolib_selector_button_background_gray_nocorners = 2131165507;
        public static final int urovolib_selector_button_background_green = 2131165508;
        public static final int urovolib_selector_button_background_green_nocorners = 2131165509;
        public static final int urovolib_selector_button_background_red = 2131165510;
        public static final int urovolib_selector_button_background_red_nocorners = 2131165511;
        public static final int urovolib_selector_button_background_transparent = 2131165512;
        public static final int urovolib_selector_button_background_transparent_nocorners = 2131165513;
        public static final int urovolib_selector_button_textcolor_black = 2131165514;
        public static final int urovolib_selector_button_textcolor_white = 2131165515;
        public static final int urovolib_selector_checkbox_switch = 2131165516;
        public static final int urovolib_selector_griditem_background_white = 2131165517;
        public static final int urovolib_shape_dialog_background = 2131165518;
        public static final int urovolib_shape_edittext_background = 2131165519;
        public static final int urovolib_shape_edittext_background_corners = 2131165520;
        public static final int urovolib_shape_edittext_blue_background = 2131165521;
        public static final int urovolib_shape_edittext_blue_background_corners = 2131165522;
        public static final int urovolib_shape_edittext_gray_background = 2131165523;
        public static final int urovolib_shape_edittext_gray_background_corners = 2131165524;
        public static final int urovolib_shape_edittext_white_background = 2131165525;
        public static final int urovolib_shape_edittext_white_background_corners = 2131165526;
        public static final int zxing_scan_light = 2131165536;

        private drawable() {
        }
    }

    public static final class id {
        public static final int auto_focus = 2131230762;
        public static final int btn = 2131230778;
        public static final int btn0 = 2131230779;
        public static final int btn1 = 2131230780;
        public static final int btnActionBarLeft = 2131230781;
        public static final int btnActionBarRight = 2131230782;
        public static final int both = 2131230766;
        public static final int decode = 2131230913;
        public static final int decode_failed = 2131230914;
        public static final int decode_succeeded = 2131230915;
        public static final int disabled = 2131230922;
        public static final int dropDownMenu_tabMenuView = 2131230925;
        public static final int dropDownMenu_underLine = 2131230926;
        public static final int encode_failed = 2131230942;
        public static final int encode_succeeded = 2131230943;
        public static final int etAmt = 2131230951;
        public static final int fl_inner = 2131231083;
        public static final int flip = 2131231084;
        public static final int fullscreen = 2131231089;
        public static final int gridview = 2131231091;
        public static final int gvKeys = 2131231093;
        public static final int gvMenu = 2131231094;
        public static final int imgActionBarRight = 2131231127;
        public static final int ivIcon = 2131231154;
        public static final int launch_product_query = 2131231164;
        public static final int left = 2131231175;
        public static final int llParent = 2131231193;
        public static final int manualOnly = 2131231248;
        public static final int margin = 2131231249;
        public static final int message = 2131231250;
        public static final int nkv = 2131231277;
        public static final int none = 2131231278;
        public static final int preview_view = 2131231297;
        public static final int pullDownFromTop = 2131231300;
        public static final int pullFromEnd = 2131231301;
        public static final int pullFromStart = 2131231302;
        public static final int pullUpFromBottom = 2131231303;
        public static final int pull_to_refresh_image = 2131231304;
        public static final int pull_to_refresh_progress = 2131231305;
        public static final int pull_to_refresh_sub_text = 2131231306;
        public static final int pull_to_refresh_text = 2131231307;
        public static final int quit = 2131231320;
        public static final int restart_preview = 2131231334;
        public static final int return_scan_result = 2131231335;
        public static final int reveal = 2131231336;
        public static final int right = 2131231339;
        public static final int rotate = 2131231344;
        public static final int scroll = 2131231346;
        public static final int scrollview = 2131231351;
        public static final int search_book_contents_failed = 2131231355;
        public static final int search_book_contents_succeeded = 2131231356;
        public static final int selected_view = 2131231370;
        public static final int slide_id_front_view = 2131231376;
        public static final int slide_id_left_back_view = 2131231377;
        public static final int slide_id_right_back_view = 2131231378;
        public static final int spinnerImageView = 2131231399;
        public static final int text = 2131231428;
        public static final int tv1 = 2131231503;
        public static final int tvActionBarTitle = 2131231509;
        public static final int tvContent = 2131231518;
        public static final int tvText = 2131231566;
        public static final int tvTitle = 2131231570;
        public static final int tv_dropDownMenu_tab = 2131231595;
        public static final int viewfinder_view = 2131231651;
        public static final int webview = 2131231653;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_amount_input = 2131361822;
        public static final int activity_grid_menu = 2131361846;
        public static final int dialog_circular_progress = 2131361930;
        public static final int dialog_one_button = 2131361936;
        public static final int dialog_two_buttons = 2131361941;
        public static final int dropdownmenu_grid_drop_down = 2131361944;
        public static final int dropdownmenu_item_grid_drop_down = 2131361945;
        public static final int dropdownmenu_item_list_icon_drop_down = 2131361946;
        public static final int dropdownmenu_item_list_text_drop_down = 2131361947;
        public static final int dropdownmenu_tab_menu_view = 2131361948;
        public static final int fragment_zxing_capture = 2131361956;
        public static final int progress_custom = 2131362025;
        public static final int progress_custom_circle = 2131362026;
        public static final int progress_custom_point = 2131362027;
        public static final int pull_to_refresh_header_horizontal = 2131362028;
        public static final int pull_to_refresh_header_vertical = 2131362029;
        public static final int view_custom_actionbar = 2131362051;
        public static final int view_custom_grid_menu_item = 2131362052;
        public static final int view_numerical_keyboard = 2131362053;
        public static final int view_numerical_keyboard_keys = 2131362054;

        private layout() {
        }
    }

    public static final class raw {
        public static final int beep = 2131492865;
        public static final int wrong = 2131492867;

        private raw() {
        }
    }

    public static final class string {
        public static final int AppName = 2131558414;
        public static final int Dialog_AppUpdate_DownloadCom = 2131558429;
        public static final int Dialog_AppUpdate_Downloading = 2131558430;
        public static final int Dialog_Button0_Default = 2131558431;
        public static final int Dialog_LastButton_Default = 2131558432;
        public static final int Dialog_Title_Default = 2131558433;
        public static final int DisplayException_Text_NetworkDisconnected = 2131558434;
        public static final int DisplayException_Text_NetworkException = 2131558435;
        public static final int InputAmt_Text1 = 2131558445;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131558966;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131558967;
        public static final int pull_to_refresh_from_bottom_release_label = 2131558968;
        public static final int pull_to_refresh_pull_label = 2131558969;
        public static final int pull_to_refresh_refreshing_label = 2131558970;
        public static final int pull_to_refresh_release_label = 2131558971;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomProgressDialog = 2131624105;
        public static final int SelderixLib_ActionBar_Button_Style = 2131624231;
        public static final int SelderixLib_ActionBar_Style = 2131624232;
        public static final int SelderixLib_App_Theme = 2131624233;
        public static final int SelderixLib_App_Theme_Without_ActionBar = 2131624234;
        public static final int SelderixLib_Base_App_Theme = 2131624235;
        public static final int SelderixLib_Button_Style = 2131624236;
        public static final int SelderixLib_Dialog_Theme = 2131624237;
        public static final int SelderixLib_EditText_Style = 2131624238;
        public static final int SelderixLib_GridView_Style = 2131624239;
        public static final int SelderixLib_GridView_Style_Without_OverScrollStyle = 2131624240;
        public static final int SelderixLib_Screen_Style = 2131624241;
        public static final int SelderixLib_TextView_Style = 2131624242;
        public static final int SelderixLib_TextView_Style_Right = 2131624243;
        public static final int SelderixLib_TextView_Tips_Style = 2131624244;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] DropDownMenu = {R.attr.ddMenuLayout, R.attr.dddividerColor, R.attr.ddmaskColor, R.attr.ddmenuBackgroundColor, R.attr.ddmenuIconToRight, R.attr.ddmenuSelectedIcon, R.attr.ddmenuTextSize, R.attr.ddmenuUnselectedIcon, R.attr.ddtextSelectedColor, R.attr.ddtextUnselectedColor, R.attr.ddunderlineColor};
        public static final int DropDownMenu_ddMenuLayout = 0;
        public static final int DropDownMenu_dddividerColor = 1;
        public static final int DropDownMenu_ddmaskColor = 2;
        public static final int DropDownMenu_ddmenuBackgroundColor = 3;
        public static final int DropDownMenu_ddmenuIconToRight = 4;
        public static final int DropDownMenu_ddmenuSelectedIcon = 5;
        public static final int DropDownMenu_ddmenuTextSize = 6;
        public static final int DropDownMenu_ddmenuUnselectedIcon = 7;
        public static final int DropDownMenu_ddtextSelectedColor = 8;
        public static final int DropDownMenu_ddtextUnselectedColor = 9;
        public static final int DropDownMenu_ddunderlineColor = 10;
        public static final int[] FitRowsGridView = {R.attr.numRows};
        public static final int FitRowsGridView_numRows = 0;
        public static final int[] PullToRefresh = {R.attr.ptrAdapterViewBackground, R.attr.ptrAnimationStyle, R.attr.ptrDrawable, R.attr.ptrDrawableBottom, R.attr.ptrDrawableEnd, R.attr.ptrDrawableStart, R.attr.ptrDrawableTop, R.attr.ptrHeaderBackground, R.attr.ptrHeaderSubTextColor, R.attr.ptrHeaderTextAppearance, R.attr.ptrHeaderTextColor, R.attr.ptrListViewExtrasEnabled, R.attr.ptrMode, R.attr.ptrOverScroll, R.attr.ptrRefreshableViewBackground, R.attr.ptrRotateDrawableWhilePulling, R.attr.ptrScrollingWhileRefreshingEnabled, R.attr.ptrShowIndicator, R.attr.ptrSubHeaderTextAppearance};
        public static final int PullToRefresh_ptrAdapterViewBackground = 0;
        public static final int PullToRefresh_ptrAnimationStyle = 1;
        public static final int PullToRefresh_ptrDrawable = 2;
        public static final int PullToRefresh_ptrDrawableBottom = 3;
        public static final int PullToRefresh_ptrDrawableEnd = 4;
        public static final int PullToRefresh_ptrDrawableStart = 5;
        public static final int PullToRefresh_ptrDrawableTop = 6;
        public static final int PullToRefresh_ptrHeaderBackground = 7;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 8;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 9;
        public static final int PullToRefresh_ptrHeaderTextColor = 10;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;
        public static final int PullToRefresh_ptrMode = 12;
        public static final int PullToRefresh_ptrOverScroll = 13;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;
        public static final int PullToRefresh_ptrShowIndicator = 17;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 18;
        public static final int[] ScrollBar = {R.attr.sb_handlerColor, R.attr.sb_horizontal, R.attr.sb_indicatorColor, R.attr.sb_indicatorTextColor};
        public static final int ScrollBar_sb_handlerColor = 0;
        public static final int ScrollBar_sb_horizontal = 1;
        public static final int ScrollBar_sb_indicatorColor = 2;
        public static final int ScrollBar_sb_indicatorTextColor = 3;
        public static final int[] SlideListView = {R.attr.slideAnimationTime, R.attr.slideLeftAction, R.attr.slideMode, R.attr.slideRightAction};
        public static final int SlideListView_slideAnimationTime = 0;
        public static final int SlideListView_slideLeftAction = 1;
        public static final int SlideListView_slideMode = 2;
        public static final int SlideListView_slideRightAction = 3;
        public static final int[] SlidingMenu = {R.attr.behindOffset, R.attr.behindScrollScale, R.attr.behindWidth, R.attr.fadeDegree, R.attr.fadeEnabled, R.attr.mode, R.attr.selectorDrawable, R.attr.selectorEnabled, R.attr.shadowDrawable, R.attr.shadowWidth, R.attr.touchModeAbove, R.attr.touchModeBehind, R.attr.viewAbove, R.attr.viewBehind};
        public static final int SlidingMenu_behindOffset = 0;
        public static final int SlidingMenu_behindScrollScale = 1;
        public static final int SlidingMenu_behindWidth = 2;
        public static final int SlidingMenu_fadeDegree = 3;
        public static final int SlidingMenu_fadeEnabled = 4;
        public static final int SlidingMenu_mode = 5;
        public static final int SlidingMenu_selectorDrawable = 6;
        public static final int SlidingMenu_selectorEnabled = 7;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_touchModeAbove = 10;
        public static final int SlidingMenu_touchModeBehind = 11;
        public static final int SlidingMenu_viewAbove = 12;
        public static final int SlidingMenu_viewBehind = 13;
        public static final int[] innerrect = {R.attr.inner_corner_color, R.attr.inner_corner_length, R.attr.inner_corner_width, R.attr.inner_height, R.attr.inner_margintop, R.attr.inner_scan_bitmap, R.attr.inner_scan_iscircle, R.attr.inner_scan_speed, R.attr.inner_width};
        public static final int innerrect_inner_corner_color = 0;
        public static final int innerrect_inner_corner_length = 1;
        public static final int innerrect_inner_corner_width = 2;
        public static final int innerrect_inner_height = 3;
        public static final int innerrect_inner_margintop = 4;
        public static final int innerrect_inner_scan_bitmap = 5;
        public static final int innerrect_inner_scan_iscircle = 6;
        public static final int innerrect_inner_scan_speed = 7;
        public static final int innerrect_inner_width = 8;

        private styleable() {
        }
    }

    private R() {
    }
}
