package com.midalia.pokerodds;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking = 0x7f050000;
        public static final int ga_reportUncaughtExceptions = 0x7f050001;
    }
    public static final class drawable {
        public static final int b1fv = 0x7f020000;
        public static final int b2fv = 0x7f020001;
        public static final int backgroundsplash = 0x7f020002;
        public static final int clubace = 0x7f020003;
        public static final int clubeight = 0x7f020004;
        public static final int clubfive = 0x7f020005;
        public static final int clubfour = 0x7f020006;
        public static final int clubjack = 0x7f020007;
        public static final int clubking = 0x7f020008;
        public static final int clubnine = 0x7f020009;
        public static final int clubqueen = 0x7f02000a;
        public static final int clubseven = 0x7f02000b;
        public static final int clubsix = 0x7f02000c;
        public static final int clubten = 0x7f02000d;
        public static final int clubthree = 0x7f02000e;
        public static final int clubtwo = 0x7f02000f;
        public static final int diamondace = 0x7f020010;
        public static final int diamondeight = 0x7f020011;
        public static final int diamondfive = 0x7f020012;
        public static final int diamondfour = 0x7f020013;
        public static final int diamondjack = 0x7f020014;
        public static final int diamondking = 0x7f020015;
        public static final int diamondnine = 0x7f020016;
        public static final int diamondqueen = 0x7f020017;
        public static final int diamondseven = 0x7f020018;
        public static final int diamondsix = 0x7f020019;
        public static final int diamondten = 0x7f02001a;
        public static final int diamondthree = 0x7f02001b;
        public static final int diamondtwo = 0x7f02001c;
        public static final int heartace = 0x7f02001d;
        public static final int hearteight = 0x7f02001e;
        public static final int heartfive = 0x7f02001f;
        public static final int heartfour = 0x7f020020;
        public static final int heartjack = 0x7f020021;
        public static final int heartking = 0x7f020022;
        public static final int heartnine = 0x7f020023;
        public static final int heartqueen = 0x7f020024;
        public static final int heartseven = 0x7f020025;
        public static final int heartsix = 0x7f020026;
        public static final int heartten = 0x7f020027;
        public static final int heartthree = 0x7f020028;
        public static final int hearttwo = 0x7f020029;
        public static final int ic_launcher = 0x7f02002a;
        public static final int ic_options = 0x7f02002b;
        public static final int logo = 0x7f02002c;
        public static final int logo3636 = 0x7f02002d;
        public static final int poker2 = 0x7f02002e;
        public static final int spadeace = 0x7f02002f;
        public static final int spadeeight = 0x7f020030;
        public static final int spadefive = 0x7f020031;
        public static final int spadefour = 0x7f020032;
        public static final int spadejack = 0x7f020033;
        public static final int spadeking = 0x7f020034;
        public static final int spadenine = 0x7f020035;
        public static final int spadequeen = 0x7f020036;
        public static final int spadeseven = 0x7f020037;
        public static final int spadesix = 0x7f020038;
        public static final int spadeten = 0x7f020039;
        public static final int spadethree = 0x7f02003a;
        public static final int spadetwo = 0x7f02003b;
    }
    public static final class id {
        public static final int CheckButton = 0x7f080010;
        public static final int ClearButton = 0x7f08000e;
        public static final int CommCard1 = 0x7f08001e;
        public static final int CommCard2 = 0x7f08001d;
        public static final int CommCard3 = 0x7f08001b;
        public static final int CommCard4 = 0x7f08001a;
        public static final int CommCard5 = 0x7f08001c;
        public static final int HandCount = 0x7f080001;
        public static final int Middle = 0x7f080002;
        public static final int PlayerCard1 = 0x7f080028;
        public static final int PlayerCard2 = 0x7f080027;
        public static final int Playerloss = 0x7f08002b;
        public static final int Playerno = 0x7f080025;
        public static final int Players = 0x7f080003;
        public static final int PlayersButton = 0x7f08000f;
        public static final int Playertie = 0x7f08002a;
        public static final int Playerwin = 0x7f080029;
        public static final int RateButton = 0x7f080000;
        public static final int adView = 0x7f080011;
        public static final int cardUsed = 0x7f080018;
        public static final int carddialog_layout_root = 0x7f080013;
        public static final int carddialog_layout_root_top = 0x7f080014;
        public static final int checkbox_auto = 0x7f080012;
        public static final int checkbox_folded = 0x7f080026;
        public static final int commcards = 0x7f080019;
        public static final int dialog_layout_root = 0x7f08001f;
        public static final int handnumber = 0x7f080022;
        public static final int handnumbertext = 0x7f080023;
        public static final int menu_settings = 0x7f08002c;
        public static final int number = 0x7f080020;
        public static final int numbertext = 0x7f080021;
        public static final int oftext = 0x7f080016;
        public static final int player1 = 0x7f080004;
        public static final int player10 = 0x7f08000d;
        public static final int player2 = 0x7f080005;
        public static final int player3 = 0x7f080006;
        public static final int player4 = 0x7f080007;
        public static final int player5 = 0x7f080008;
        public static final int player6 = 0x7f080009;
        public static final int player7 = 0x7f08000a;
        public static final int player8 = 0x7f08000b;
        public static final int player9 = 0x7f08000c;
        public static final int rankspinner = 0x7f080015;
        public static final int settings = 0x7f080024;
        public static final int suitspinner = 0x7f080017;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int buttons = 0x7f030001;
        public static final int carddialog = 0x7f030002;
        public static final int communitycards = 0x7f030003;
        public static final int dialog = 0x7f030004;
        public static final int mainmenu = 0x7f030005;
        public static final int playerinfo = 0x7f030006;
    }
    public static final class string {
        public static final int app_name = 0x7f040001;
        public static final int ga_trackingId = 0x7f040000;
        public static final int hello_world = 0x7f040002;
        public static final int menu_settings = 0x7f040003;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
    }
    public static final class menu {
        public static final int activity_main = 0x7f070000;
        public static final int mainmenu = 0x7f070001;
    }
}
