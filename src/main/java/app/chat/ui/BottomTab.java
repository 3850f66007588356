/*
 * Declares nine shared tab constants, each built from a route string, a label string and an
 * integer icon value that the constructor hands unchanged to MainTab.
 */
package app.chat.ui;

public final class BottomTab extends MainTab {
   /**
    * ads, discover, reels and spaces pass the same icon value, so only their route and label
    * strings tell them apart.
    */
   public static final BottomTab ads = new BottomTab("tab_ads", "tab_name_iads", 2131230920);
   public static final BottomTab chat = new BottomTab("tab_chat", "tab_name_ichat", 2131230918);
   public static final BottomTab discover = new BottomTab("tab_discover", "Disc", 2131230920);
   public static final BottomTab health = new BottomTab("tab_health", "tab_name_ihealth", 2131230919);
   public static final BottomTab pay = new BottomTab("tab_pay", "tab_name_ipay", 2131230921);
   public static final BottomTab profile = new BottomTab("tab_profile", "tab_name_profile", 2131230922);
   public static final BottomTab reels = new BottomTab("tab_reels", "Reels", 2131230920);
   public static final BottomTab market = new BottomTab("tab_market", "tab_name_ishop", 2131230923);
   public static final BottomTab spaces = new BottomTab("tab_spaces", "tab_name_spaces", 2131230920);

   public BottomTab(String route, String labelKey, int iconRes) {
      super(route, labelKey, iconRes);
   }
}
