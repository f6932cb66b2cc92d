package com.CyriRix;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_menu_account_list=0x7f020000;
        public static final int ic_menu_add=0x7f020001;
        public static final int ic_menu_attachment=0x7f020002;
        public static final int ic_menu_batch=0x7f020003;
        public static final int ic_menu_cc=0x7f020004;
        public static final int ic_menu_clear=0x7f020005;
        public static final int ic_menu_close_clear_cancel=0x7f020006;
        public static final int ic_menu_compact=0x7f020007;
        public static final int ic_menu_compose=0x7f020008;
        public static final int ic_menu_delete=0x7f020009;
        public static final int ic_menu_edit=0x7f02000a;
        public static final int ic_menu_forward_mail=0x7f02000b;
        public static final int ic_menu_inbox=0x7f02000c;
        public static final int ic_menu_mark=0x7f02000d;
        public static final int ic_menu_navigate=0x7f02000e;
        public static final int ic_menu_preferences=0x7f02000f;
        public static final int ic_menu_refresh=0x7f020010;
        public static final int ic_menu_reply=0x7f020011;
        public static final int ic_menu_reply_all=0x7f020012;
        public static final int ic_menu_reverse_sort=0x7f020013;
        public static final int ic_menu_save_draft=0x7f020014;
        public static final int ic_menu_search=0x7f020015;
        public static final int ic_menu_send=0x7f020016;
        public static final int ic_menu_set_sort=0x7f020017;
        public static final int icon=0x7f020018;
    }
    public static final class id {
        public static final int ScrollView01=0x7f07000f;
        public static final int ScrollView02=0x7f070000;
        public static final int appsetting_btn_cancel=0x7f070002;
        public static final int appsetting_btn_ok=0x7f070001;
        public static final int appsetting_limitrows=0x7f070006;
        public static final int appsetting_limitrows_tv=0x7f070005;
        public static final int appsetting_textsizearticle=0x7f07000a;
        public static final int appsetting_textsizearticle_tv=0x7f070009;
        public static final int appsetting_textsizecontent=0x7f07000c;
        public static final int appsetting_textsizecontent_tv=0x7f07000b;
        public static final int appsetting_textsizerss=0x7f070008;
        public static final int appsetting_textsizerss_tv=0x7f070007;
        public static final int appsetting_timesupdate=0x7f070004;
        public static final int appsetting_timesupdate_tv=0x7f070003;
        public static final int appsetting_updatecount=0x7f07000e;
        public static final int appsetting_updatecount_tv=0x7f07000d;
        public static final int articlecontent_content=0x7f070011;
        public static final int articlecontent_url=0x7f070010;
        public static final int articlelistview_time=0x7f070013;
        public static final int articlelistview_title=0x7f070014;
        public static final int articlemain_list=0x7f070015;
        public static final int articleview_layout=0x7f070012;
        public static final int librarymain_btn_cancel=0x7f070018;
        public static final int librarymain_list=0x7f070019;
        public static final int libraryview_layout=0x7f070016;
        public static final int libraryview_title=0x7f070017;
        public static final int menu_context_delete=0x7f070028;
        public static final int menu_context_edit=0x7f070027;
        public static final int menu_context_refresh=0x7f070026;
        public static final int menu_rsslist_about=0x7f07002d;
        public static final int menu_rsslist_add=0x7f07002a;
        public static final int menu_rsslist_library=0x7f07002b;
        public static final int menu_rsslist_refresh=0x7f070029;
        public static final int menu_rsslist_setting=0x7f07002c;
        public static final int notification_tips=0x7f07001a;
        public static final int rssedit_btn_cancel=0x7f070020;
        public static final int rssedit_btn_ok=0x7f07001f;
        public static final int rssedit_et_title=0x7f07001c;
        public static final int rssedit_et_url=0x7f07001e;
        public static final int rssedit_tv_title=0x7f07001b;
        public static final int rssedit_tv_url=0x7f07001d;
        public static final int rsslistview_count=0x7f070023;
        public static final int rsslistview_title=0x7f070022;
        public static final int rssmain_rsslist=0x7f070024;
        public static final int rssview_layout=0x7f070021;
        public static final int titlebar_title=0x7f070025;
    }
    public static final class layout {
        public static final int appsetting=0x7f030000;
        public static final int articlecontent=0x7f030001;
        public static final int articlelistview=0x7f030002;
        public static final int articlemain=0x7f030003;
        public static final int librarylistview=0x7f030004;
        public static final int librarymain=0x7f030005;
        public static final int notification=0x7f030006;
        public static final int rssedit=0x7f030007;
        public static final int rsslistview=0x7f030008;
        public static final int rssmain=0x7f030009;
        public static final int titlebar=0x7f03000a;
    }
    public static final class menu {
        public static final int rsslist_view_context=0x7f060000;
        public static final int rsslist_view_option=0x7f060001;
    }
    public static final class string {
        public static final int app_exit_tips=0x7f05000a;
        public static final int app_name=0x7f050009;
        public static final int appsetting_btn_cancel=0x7f050007;
        public static final int appsetting_btn_ok=0x7f050006;
        public static final int appsetting_limitrows=0x7f050002;
        public static final int appsetting_textsizearticle=0x7f050004;
        public static final int appsetting_textsizecontent=0x7f050005;
        public static final int appsetting_textsizerss=0x7f050003;
        public static final int appsetting_timesupdate=0x7f050001;
        public static final int appsetting_titlebar_title=0x7f050000;
        public static final int appsetting_updatecount_tv=0x7f050008;
        public static final int articlecontent_titlebar_title=0x7f05000b;
        public static final int dialog_button_cancel=0x7f05000f;
        public static final int dialog_button_ok=0x7f05000e;
        public static final int librarylist_btn_cancel=0x7f050023;
        public static final int librarylist_btn_ok=0x7f050022;
        public static final int librarylist_titlebar_title=0x7f050021;
        public static final int memu_refresh=0x7f05001a;
        public static final int menu_about=0x7f050020;
        public static final int menu_add=0x7f05001b;
        public static final int menu_delete=0x7f05001d;
        public static final int menu_edit=0x7f05001c;
        public static final int menu_library=0x7f05001e;
        public static final int menu_setting=0x7f05001f;
        public static final int rssedit_btn_cancel=0x7f050017;
        public static final int rssedit_btn_delete=0x7f050016;
        public static final int rssedit_btn_ok=0x7f050015;
        public static final int rssedit_tips_empty=0x7f050019;
        public static final int rssedit_tips_ok=0x7f050018;
        public static final int rssedit_titlebar_title1=0x7f050010;
        public static final int rssedit_titlebar_title2=0x7f050011;
        public static final int rssedit_titlebar_title3=0x7f050012;
        public static final int rssedit_tv_title=0x7f050013;
        public static final int rssedit_tv_url=0x7f050014;
        public static final int rsslist_titlebar_refreshtip=0x7f05000d;
        public static final int rsslist_titlebar_title=0x7f05000c;
    }
    public static final class style {
        public static final int TextAppearance=0x7f040001;
        public static final int TextAppearance_Inverse=0x7f040002;
        public static final int TextAppearance_Large=0x7f040004;
        public static final int TextAppearance_Large_Inverse=0x7f040005;
        public static final int TextAppearance_Medium=0x7f040006;
        public static final int TextAppearance_Medium_Inverse=0x7f040007;
        public static final int TextAppearance_Small=0x7f040008;
        public static final int TextAppearance_Small_Inverse=0x7f040009;
        public static final int TextAppearance_Theme=0x7f040003;
        public static final int Widget_KeyboardView=0x7f040000;
    }
}
