package com.caltaro.antimosquitoprank;

public final class R {
    public static final class array {
        public static final int array_freq=0x7f060000;
    }
    public static final class dimen {
        public static final int widget_margin=0x7f070000;
        public static final int textSize=0x7f070001;
        public static final int icon_wh=0x7f070002;
        public static final int top_icons_size=0x7f070003;
        public static final int othergames_title_size=0x7f070004;
        public static final int othergames_image_h=0x7f070005;
        public static final int othergames_hor_margin=0x7f070006;
        public static final int othergames_game_title_size=0x7f070007;
        public static final int othergames_margintopbottom=0x7f070008;
        public static final int othergames_icons_margin=0x7f070009;
        public static final int othergames_icons_title_padding=0x7f07000a;
        public static final int othergames_buttonTextSize=0x7f07000b;
        public static final int ha_fsize=0x7f07000c;
    }
    public static final class drawable {
        public static final int button=0x7f020000;
        public static final int button_pressed=0x7f020001;
        public static final int fireworks=0x7f020002;
        public static final int i=0x7f020003;
        public static final int off=0x7f020004;
        public static final int on=0x7f020005;
        public static final int othergame_1=0x7f020006;
        public static final int othergame_10=0x7f020007;
        public static final int othergame_11=0x7f020008;
        public static final int othergame_12=0x7f020009;
        public static final int othergame_13=0x7f02000a;
        public static final int othergame_14=0x7f02000b;
        public static final int othergame_15=0x7f02000c;
        public static final int othergame_16=0x7f02000d;
        public static final int othergame_2=0x7f02000e;
        public static final int othergame_3=0x7f02000f;
        public static final int othergame_4=0x7f020010;
        public static final int othergame_5=0x7f020011;
        public static final int othergame_6=0x7f020012;
        public static final int othergame_7=0x7f020013;
        public static final int othergame_8=0x7f020014;
        public static final int othergame_9=0x7f020015;
        public static final int seek_thumb_normal=0x7f020016;
        public static final int startapp_icon=0x7f020017;
        public static final int wallpaper=0x7f020018;
    }
    public static final class id {
        public static final int ha_image=0x7f090000;
        public static final int ha_desc=0x7f090001;
        public static final int lay_main=0x7f090002;
        public static final int startAppBanner=0x7f090003;
        public static final int linearLayout1=0x7f090004;
        public static final int button1=0x7f090005;
        public static final int button3=0x7f090006;
        public static final int linearLayout4=0x7f090007;
        public static final int iv_mosq=0x7f090008;
        public static final int linearLayout2=0x7f090009;
        public static final int textView1=0x7f09000a;
        public static final int onoff=0x7f09000b;
        public static final int linearLayout6=0x7f09000c;
        public static final int tv_freq=0x7f09000d;
        public static final int seekBar1=0x7f09000e;
        public static final int textView3=0x7f09000f;
        public static final int iv_widget=0x7f090010;
        public static final int tv_title=0x7f090011;
        public static final int lay_first_line=0x7f090012;
        public static final int other_games1=0x7f090013;
        public static final int other_gamesText1=0x7f090014;
        public static final int other_games2=0x7f090015;
        public static final int other_gamesText2=0x7f090016;
        public static final int other_games3=0x7f090017;
        public static final int other_gamesText3=0x7f090018;
        public static final int other_games4=0x7f090019;
        public static final int other_gamesText4=0x7f09001a;
        public static final int other_games5=0x7f09001b;
        public static final int other_gamesText5=0x7f09001c;
        public static final int other_games6=0x7f09001d;
        public static final int other_gamesText6=0x7f09001e;
    }
    public static final class layout {
        public static final int ha_layout=0x7f030000;
        public static final int main=0x7f030001;
        public static final int mosquito_appwidget=0x7f030002;
        public static final int other_games_layout=0x7f030003;
    }
    public static final class raw {
        public static final int sound10=0x7f050000;
        public static final int sound11=0x7f050001;
        public static final int sound12=0x7f050002;
        public static final int sound13=0x7f050003;
        public static final int sound14=0x7f050004;
        public static final int sound15=0x7f050005;
        public static final int sound16=0x7f050006;
        public static final int sound17=0x7f050007;
        public static final int sound175=0x7f050008;
        public static final int sound18=0x7f050009;
        public static final int sound19=0x7f05000a;
        public static final int sound20=0x7f05000b;
        public static final int sound21=0x7f05000c;
        public static final int sound22=0x7f05000d;
        public static final int sound9=0x7f05000e;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int more_apps=0x7f080001;
        public static final int onoff=0x7f080002;
        public static final int on=0x7f080003;
        public static final int off=0x7f080004;
        public static final int freq=0x7f080005;
        public static final int desc=0x7f080006;
        public static final int rateit=0x7f080007;
        public static final int rate=0x7f080008;
        public static final int ratenow=0x7f080009;
        public static final int ratelater=0x7f08000a;
        public static final int moreapps=0x7f08000b;
        public static final int check=0x7f08000c;
        public static final int later=0x7f08000d;
        public static final int wallpaperDesc=0x7f08000e;
        public static final int dialog_rate_title=0x7f08000f;
        public static final int othergames_title=0x7f080010;
        public static final int othergames_no=0x7f080011;
    }
    public static final class xml {
        public static final int bottom_bck=0x7f040000;
        public static final int button=0x7f040001;
        public static final int mosquitowidget_info=0x7f040002;
        public static final int progressbar=0x7f040003;
        public static final int wallpaper=0x7f040004;
    }
}
