/*
 * Maps Android layout resource ids and root-view tags to the binding classes that wrap inflated
 * views, for the data binding runtime. A static SparseIntArray narrows each supported R.layout id
 * to a local number from 1 to 148. getDataBinder switches on that number, checks that the root
 * view's tag string names the same layout, and then either constructs the matching ViewDataBinding
 * subclass or throws. getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. collectDependencies returns two other modules' mappers for layouts and ids not
 * listed here.
 */
package cn.com.bralavan.hayo;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.com.bralavan.hayo.databinding.PublicChatHallBinding;
import cn.com.bralavan.hayo.databinding.UserCenterBinding;
import cn.com.bralavan.hayo.databinding.MusicItemBinding;
import cn.com.bralavan.hayo.databinding.GiftDialogBinding;
import cn.com.bralavan.hayo.databinding.HeadWearItemBinding;
import cn.com.bralavan.hayo.databinding.ActivityPublicChatHallBinding;
import cn.com.bralavan.hayo.databinding.PublicChatHallMyMessageBinding;
import cn.com.bralavan.hayo.databinding.PrizeItemBinding;
import cn.com.bralavan.hayo.databinding.InviteTitleBarBinding;
import cn.com.bralavan.hayo.databinding.KeyBuyBinding;
import cn.com.bralavan.hayo.databinding.ItemRoomGameBinding;
import cn.com.bralavan.hayo.databinding.ActivityPublicChatHallRelatedToMeBinding;
import cn.com.bralavan.hayo.databinding.FragmentRankingBinding;
import cn.com.bralavan.hayo.databinding.ListItemPriceRecordBinding;
import cn.com.bralavan.hayo.databinding.ActivityCreateTeamMessageBindingImpl;
import cn.com.bralavan.hayo.databinding.DialogCreateRoomBinding;
import cn.com.bralavan.hayo.databinding.ItemTeamListBinding;
import cn.com.bralavan.hayo.databinding.ActivityPublicChatHallSearchFriendsBinding;
import cn.com.bralavan.hayo.databinding.FragmentRecyclerViewBindNoBgBinding;
import cn.com.bralavan.hayo.databinding.UserInfoGiftListLayoutBinding;
import cn.com.bralavan.hayo.databinding.ActivityDecorationSendBinding;
import cn.com.bralavan.hayo.databinding.DialogFiltrateBinding;
import cn.com.bralavan.hayo.databinding.ItemTeamMemberListBinding;
import cn.com.bralavan.hayo.databinding.RefreshListBindingImpl;
import cn.com.bralavan.hayo.databinding.StatusRefreshBindingImpl;
import cn.com.bralavan.hayo.databinding.CarBuyBindingImpl;
import cn.com.bralavan.hayo.databinding.ExitDialogBindingImpl;
import cn.com.bralavan.hayo.databinding.TeamRecordBindingImpl;
import cn.com.bralavan.hayo.databinding.FragmentContainerBinding;
import cn.com.bralavan.hayo.databinding.CharmRankingsBinding;
import cn.com.bralavan.hayo.databinding.RadioTabsBinding;
import cn.com.bralavan.hayo.databinding.GameResultBinding;
import cn.com.bralavan.hayo.databinding.GameWinBinding;
import cn.com.bralavan.hayo.databinding.LiveBannerBinding;
import cn.com.bralavan.hayo.databinding.RoomRankBinding;
import cn.com.bralavan.hayo.databinding.GiftPagerBinding;
import cn.com.bralavan.hayo.databinding.GiftGridBinding;
import cn.com.bralavan.hayo.databinding.BannerItemBinding;
import cn.com.bralavan.hayo.databinding.RoomSettingsBinding;
import cn.com.bralavan.hayo.databinding.FragmentTeamListBinding;
import cn.com.bralavan.hayo.databinding.ActivityKtvSearchSongBinding;
import cn.com.bralavan.hayo.databinding.DialogGiftAllServiceBinding;
import cn.com.bralavan.hayo.databinding.LayoutBgMusicEmptyBinding;
import cn.com.bralavan.hayo.databinding.ActivityRoomTitleEditBinding;
import cn.com.bralavan.hayo.databinding.FragmentUserInfoGiftBinding;
import cn.com.bralavan.hayo.databinding.DialogGiftAllServiceLevelOneBinding;
import cn.com.bralavan.hayo.databinding.LayoutFlickerAvatarBinding;
import cn.com.bralavan.hayo.databinding.ActivityKtvSelectSongBinding;
import cn.com.bralavan.hayo.databinding.ActivitySelectFriendBinding;
import cn.com.bralavan.hayo.databinding.FragmentWalletGoldBinding;
import cn.com.bralavan.hayo.databinding.DialogGiftAllServiceLevelThreeBinding;
import cn.com.bralavan.hayo.databinding.LayoutGameInviteOtherBinding;
import cn.com.bralavan.hayo.databinding.ActivityKtvSongListBinding;
import cn.com.bralavan.hayo.databinding.ActivitySetPasswordBinding;
import cn.com.bralavan.hayo.databinding.FragmentXrexylerviewBinding;
import cn.com.bralavan.hayo.databinding.DialogGiftAllServiceLevelTwoBinding;
import cn.com.bralavan.hayo.databinding.LayoutGameInviteSelfBinding;
import cn.com.bralavan.hayo.databinding.ActivityLanguageSelectBinding;
import cn.com.bralavan.hayo.databinding.ActivitySettingBinding;
import cn.com.bralavan.hayo.databinding.FrgMyDecorationCommonBinding;
import cn.com.bralavan.hayo.databinding.DialogKeyDeficiencyBinding;
import cn.com.bralavan.hayo.databinding.LayoutGamePlayingBinding;
import cn.com.bralavan.hayo.databinding.ActivityLocalMusicListBinding;
import cn.com.bralavan.hayo.databinding.ActivitySolutionBinding;
import cn.com.bralavan.hayo.databinding.HeaderTeamCurrencyBillBinding;
import cn.com.bralavan.hayo.databinding.DialogKtvCommitErrorBinding;
import cn.com.bralavan.hayo.databinding.LayoutGamePreparedBinding;
import cn.com.bralavan.hayo.databinding.ActivitySplashBindingImpl;
import cn.com.bralavan.hayo.databinding.ItemAddTeamMemberBinding;
import cn.com.bralavan.hayo.databinding.ActivityLoginBinding;
import cn.com.bralavan.hayo.databinding.DialogKtvSelectSongBinding;
import cn.com.bralavan.hayo.databinding.LayoutGameResultAudienceBinding;
import cn.com.bralavan.hayo.databinding.TeamSettingsBinding;
import cn.com.bralavan.hayo.databinding.CarItemBinding;
import cn.com.bralavan.hayo.databinding.ActivityLoginPhoneBindingImpl;
import cn.com.bralavan.hayo.databinding.DialogLevelUpBinding;
import cn.com.bralavan.hayo.databinding.LayoutGameResultBinding;
import cn.com.bralavan.hayo.databinding.ActivityAddMusicListBinding;
import cn.com.bralavan.hayo.databinding.ActivityTeamMemberListBinding;
import cn.com.bralavan.hayo.databinding.ItemCarShopBinding;
import cn.com.bralavan.hayo.databinding.ActivityLuckyMoneyCreationBinding;
import cn.com.bralavan.hayo.databinding.DialogLiveTagBinding;
import cn.com.bralavan.hayo.databinding.LayoutGameSelectBinding;
import cn.com.bralavan.hayo.databinding.ActivityAddTeamMemberBindingImpl;
import cn.com.bralavan.hayo.databinding.ActivityTeamMemberSearchListBinding;
import cn.com.bralavan.hayo.databinding.CountryItemBinding;
import cn.com.bralavan.hayo.databinding.LuckyMoneyDetailBindingImpl;
import cn.com.bralavan.hayo.databinding.MonsterNoticeBindingImpl;
import cn.com.bralavan.hayo.databinding.RoomKtvLayoutBindingImpl;
import cn.com.bralavan.hayo.databinding.SearchBarBindingImpl;
import cn.com.bralavan.hayo.databinding.FamilyCurrencyBindingImpl;
import cn.com.bralavan.hayo.databinding.CountryItemBindingImpl;
import cn.com.bralavan.hayo.databinding.LuckyWheelBinding;
import cn.com.bralavan.hayo.databinding.MoreMenuBinding;
import cn.com.bralavan.hayo.databinding.CardItemBinding;
import cn.com.bralavan.hayo.databinding.ProfileEditBinding;
import cn.com.bralavan.hayo.databinding.FamilyCurrencyListBinding;
import cn.com.bralavan.hayo.databinding.ItemHeadWearBindingImpl;
import cn.com.bralavan.hayo.databinding.MagicBangBindingImpl;
import cn.com.bralavan.hayo.databinding.CloseBarBinding;
import cn.com.bralavan.hayo.databinding.BackTitleBarBinding;
import cn.com.bralavan.hayo.databinding.VoiceRecordBinding;
import cn.com.bralavan.hayo.databinding.RandomBoxBinding;
import cn.com.bralavan.hayo.databinding.AttentionItemBindingImpl;
import cn.com.bralavan.hayo.databinding.GameMatchItemBindingImpl;
import cn.com.bralavan.hayo.databinding.RuleDialogBindingImpl;
import cn.com.bralavan.hayo.databinding.CarLayoutBindingImpl;
import cn.com.bralavan.hayo.databinding.BadgeMainBindingImpl;
import cn.com.bralavan.hayo.databinding.TeamNameBindingImpl;
import cn.com.bralavan.hayo.databinding.GameInfoItemBinding;
import cn.com.bralavan.hayo.databinding.MedalWallBinding;
import cn.com.bralavan.hayo.databinding.SimpleFrameBinding;
import cn.com.bralavan.hayo.databinding.MagicWallBinding;
import cn.com.bralavan.hayo.databinding.RefreshListBinding;
import cn.com.bralavan.hayo.databinding.UserInfoBinding;
import cn.com.bralavan.hayo.databinding.ItemImGameBinding;
import cn.com.bralavan.hayo.databinding.ChangePasswordBinding;
import cn.com.bralavan.hayo.databinding.SignInBinding;
import cn.com.bralavan.hayo.databinding.GiftItemBinding;
import cn.com.bralavan.hayo.databinding.UserCardBindingImpl;
import cn.com.bralavan.hayo.databinding.ItemImGameSelectBinding;
import cn.com.bralavan.hayo.databinding.MonsterHuntingBinding;
import cn.com.bralavan.hayo.databinding.AvroomRoomBinding;
import cn.com.bralavan.hayo.databinding.ListItemDialogMagicBinding;
import cn.com.bralavan.hayo.databinding.ActivityVerifyPhoneBinding;
import cn.com.bralavan.hayo.databinding.ItemImTipsBinding;
import cn.com.bralavan.hayo.databinding.ActivityMyDecorationBinding;
import cn.com.bralavan.hayo.databinding.RoomHeaderBinding;
import cn.com.bralavan.hayo.databinding.KtvRoomInfoBinding;
import cn.com.bralavan.hayo.databinding.ActivityWalletBinding;
import cn.com.bralavan.hayo.databinding.LiveTagBinding;
import cn.com.bralavan.hayo.databinding.ActivityMyVisitorsBinding;
import cn.com.bralavan.hayo.databinding.FragmentCommonWebViewBinding;
import cn.com.bralavan.hayo.databinding.ListItemKtvSearchBinding;
import cn.com.bralavan.hayo.databinding.ActivityWalletGoldBinding;
import cn.com.bralavan.hayo.databinding.ItemLiveTagDialogBinding;
import cn.com.bralavan.hayo.databinding.GameSeatBinding;
import cn.com.bralavan.hayo.databinding.HomeFragmentBinding;
import cn.com.bralavan.hayo.databinding.KtvMusicItemBinding;
import cn.com.bralavan.hayo.databinding.ActivityWithdrawBillsBinding;
import cn.com.bralavan.hayo.databinding.ItemLuckyMoneyMemberListBinding;
import cn.com.bralavan.hayo.databinding.SocialAccountsBinding;
import cn.com.bralavan.hayo.databinding.BillBinding;
import cn.com.bralavan.hayo.databinding.ActivityBoxHelpBinding;
import cn.com.bralavan.hayo.databinding.RecyclerRefreshBinding;
import cn.com.bralavan.hayo.databinding.ActivityBoxPrizeRecordBinding;
import cn.com.bralavan.hayo.databinding.SearchActivityBinding;
import cn.com.bralavan.hayo.databinding.SearchListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A Data Binder Mapper for the layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The LAYOUT_ constants are local ids used only inside this class, as switch labels and as
   * values in INTERNAL_LAYOUT_ID_LOOKUP. They run without gaps from 1 to 148, in alphabetical
   * order of the layout file names. None of them may be 0, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder reads 0 as a layout it does not handle. Because the
   * constants are private, renumbering them to insert a layout only requires the lookup table and
   * the switch to stay in step with each other.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTBIND = 1;

  private static final int LAYOUT_ACTIVITYADDMUSICLIST = 2;

  private static final int LAYOUT_ACTIVITYADDTEAMMEMBER = 3;

  private static final int LAYOUT_ACTIVITYADDTEAMMEMBERSEARCHLIST = 4;

  /**
   * Value 5 comes after activity_add_team_member_search_list because names are compared character
   * by character, and at the first difference '_' (0x5F) sorts before 'i' (0x69). The order
   * decides only the numbering, not the behaviour.
   */
  private static final int LAYOUT_ACTIVITYADDINFO = 5;

  private static final int LAYOUT_ACTIVITYAUDIORECORD = 6;

  private static final int LAYOUT_ACTIVITYBADGE = 7;

  private static final int LAYOUT_ACTIVITYBILLS = 8;

  /**
   * activity_bills_gift follows activity_bills because a name that is a prefix of another name
   * sorts first.
   */
  private static final int LAYOUT_ACTIVITYBILLSGIFT = 9;

  private static final int LAYOUT_ACTIVITYBOXHELP = 10;

  private static final int LAYOUT_ACTIVITYBOXPRIZE = 11;

  private static final int LAYOUT_ACTIVITYBOXPRIZERECORD = 12;

  private static final int LAYOUT_ACTIVITYCOUNTRY = 13;

  private static final int LAYOUT_ACTIVITYCOUNTRYHOME = 14;

  /**
   * activity_cp_room_invite takes 15, after activity_country_home, because "cp" sorts after "co".
   */
  private static final int LAYOUT_ACTIVITYCPROOMINVITE = 15;

  private static final int LAYOUT_ACTIVITYCREATETEAMMESSAGE = 16;

  private static final int LAYOUT_ACTIVITYDECORATIONSEND = 17;

  private static final int LAYOUT_ACTIVITYDECORATIONSTORE = 18;

  private static final int LAYOUT_ACTIVITYGENDERSELECT = 19;

  private static final int LAYOUT_ACTIVITYKTVROOMLIST = 20;

  private static final int LAYOUT_ACTIVITYKTVSEARCHSONG = 21;

  private static final int LAYOUT_ACTIVITYKTVSELECTSONG = 22;

  private static final int LAYOUT_ACTIVITYKTVSONGLIST = 23;

  private static final int LAYOUT_ACTIVITYLANGUAGESELECT = 24;

  private static final int LAYOUT_ACTIVITYLOCALMUSICLIST = 25;

  private static final int LAYOUT_ACTIVITYLOGIN = 26;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 27;

  private static final int LAYOUT_ACTIVITYLUCKYMONEYCREATION = 28;

  private static final int LAYOUT_ACTIVITYLUCKYMONEYDETAIL = 29;

  private static final int LAYOUT_ACTIVITYLUCKYWHEEL = 30;

  private static final int LAYOUT_ACTIVITYMAGICBANG = 31;

  private static final int LAYOUT_ACTIVITYMATCH = 32;

  private static final int LAYOUT_ACTIVITYMEDALWALL = 33;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 34;

  private static final int LAYOUT_ACTIVITYMONSTERHUNTING = 35;

  private static final int LAYOUT_ACTIVITYMYDECORATION = 36;

  private static final int LAYOUT_ACTIVITYMYVISITORS = 37;

  private static final int LAYOUT_ACTIVITYPLAYGAME = 38;

  /**
   * Local ids 39 to 42 cover the four public chat hall layouts. The binding classes for 39 and 40
   * are the pair that is easy to confuse in the switch below.
   */
  private static final int LAYOUT_ACTIVITYPUBLICCHATHALL = 39;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALLAITFRIENDS = 40;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALLRELATEDTOME = 41;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALLSEARCHFRIENDS = 42;

  private static final int LAYOUT_ACTIVITYRECYCLERVIEWBIND = 43;

  private static final int LAYOUT_ACTIVITYROOMONLINEUSER = 44;

  private static final int LAYOUT_ACTIVITYROOMRANKLIST = 45;

  private static final int LAYOUT_ACTIVITYROOMSETTING = 46;

  private static final int LAYOUT_ACTIVITYROOMTITLEEDIT = 47;

  private static final int LAYOUT_ACTIVITYSELECTFRIEND = 48;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 49;

  private static final int LAYOUT_ACTIVITYSETTING = 50;

  private static final int LAYOUT_ACTIVITYSOLUTION = 51;

  private static final int LAYOUT_ACTIVITYSPLASH = 52;

  private static final int LAYOUT_ACTIVITYTEAMMANAGEMENT = 53;

  private static final int LAYOUT_ACTIVITYTEAMMEMBERLIST = 54;

  private static final int LAYOUT_ACTIVITYTEAMMEMBERSEARCHLIST = 55;

  private static final int LAYOUT_ACTIVITYTEAMWEEKLYBILL = 56;

  private static final int LAYOUT_ACTIVITYTEAMWEEKLYBILLSEARCH = 57;

  private static final int LAYOUT_ACTIVITYTREASUREBOX = 58;

  private static final int LAYOUT_ACTIVITYUPDATETEAMNAME = 59;

  private static final int LAYOUT_ACTIVITYUSERINFO = 60;

  private static final int LAYOUT_ACTIVITYUSERMATCH = 61;

  private static final int LAYOUT_ACTIVITYVERIFYPHONE = 62;

  private static final int LAYOUT_ACTIVITYWALLET = 63;

  private static final int LAYOUT_ACTIVITYWALLETGOLD = 64;

  private static final int LAYOUT_ACTIVITYWITHDRAWBILLS = 65;

  /**
   * Dialog layouts start at 66, directly after the last activity_ layout at 65, and run through
   * 87.
   */
  private static final int LAYOUT_DIALOGBOTTOMGIFT = 66;

  private static final int LAYOUT_DIALOGBUYKEY = 67;

  private static final int LAYOUT_DIALOGCREATEROOM = 68;

  private static final int LAYOUT_DIALOGFILTRATE = 69;

  private static final int LAYOUT_DIALOGGAMEEXIT = 70;

  private static final int LAYOUT_DIALOGGAMERESULT = 71;

  private static final int LAYOUT_DIALOGGAMESELECT = 72;

  private static final int LAYOUT_DIALOGGIFTALLSERVICE = 73;

  /**
   * The three level layouts sort as one, three, two, so level three gets 75 and level two gets 76.
   * Code should use the constant names and not assume that the numeric order follows the level.
   */
  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELONE = 74;

  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE = 75;

  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELTWO = 76;

  private static final int LAYOUT_DIALOGKEYDEFICIENCY = 77;

  private static final int LAYOUT_DIALOGKTVCOMMITERROR = 78;

  private static final int LAYOUT_DIALOGKTVSELECTSONG = 79;

  private static final int LAYOUT_DIALOGLEVELUP = 80;

  private static final int LAYOUT_DIALOGLIVETAG = 81;

  private static final int LAYOUT_DIALOGMONSTER = 82;

  private static final int LAYOUT_DIALOGROOMIMPOSE = 83;

  private static final int LAYOUT_DIALOGROOMSHOWS = 84;

  private static final int LAYOUT_DIALOGRULE = 85;

  private static final int LAYOUT_DIALOGSAYHI = 86;

  private static final int LAYOUT_DIALOGSIGNIN = 87;

  /**
   * fragment_ layouts take 88 to 102. frg_my_decoration_common at 103 sorts after them because
   * "fra" comes before "frg".
   */
  private static final int LAYOUT_FRAGMENTAVROOMGAME = 88;

  private static final int LAYOUT_FRAGMENTCHATROOMGAMEMAIN = 89;

  private static final int LAYOUT_FRAGMENTCOMMONWEBVIEW = 90;

  private static final int LAYOUT_FRAGMENTGAMEHOME = 91;

  private static final int LAYOUT_FRAGMENTME = 92;

  private static final int LAYOUT_FRAGMENTPUBLICCHATHALLMYMESAGE = 93;

  private static final int LAYOUT_FRAGMENTRANKING = 94;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG = 95;

  /**
   * fragment_rexylerview_bind (96) and fragment_xrexylerview (102) are separate layouts, with
   * separate tags and binding classes. The leading x moves the second one near the end of the
   * fragment group.
   */
  private static final int LAYOUT_FRAGMENTREXYLERVIEWBIND = 96;

  private static final int LAYOUT_FRAGMENTROOMCHARMLIST = 97;

  private static final int LAYOUT_FRAGMENTROOMRANKLIST = 98;

  private static final int LAYOUT_FRAGMENTTEAMLIST = 99;

  private static final int LAYOUT_FRAGMENTUSERINFOGIFT = 100;

  private static final int LAYOUT_FRAGMENTWALLETGOLD = 101;

  private static final int LAYOUT_FRAGMENTXREXYLERVIEW = 102;

  private static final int LAYOUT_FRGMYDECORATIONCOMMON = 103;

  /**
   * The only header_ layout sits at 104, between the frg_ layout and the item_ layouts.
   */
  private static final int LAYOUT_HEADERTEAMCURRENCYBILL = 104;

  /**
   * item_ layouts use 105 to 125.
   */
  private static final int LAYOUT_ITEMADDTEAMMEMBER = 105;

  private static final int LAYOUT_ITEMCARGARAGENORMAL = 106;

  private static final int LAYOUT_ITEMCARSHOP = 107;

  /**
   * item_country (108) and item_country_home (109) keep separate ids even though both switch cases
   * build the same class. This way each case still checks its own tag string.
   */
  private static final int LAYOUT_ITEMCOUNTRY = 108;

  private static final int LAYOUT_ITEMCOUNTRYHOME = 109;

  private static final int LAYOUT_ITEMHEADWEAR = 110;

  private static final int LAYOUT_ITEMHOMEATTENTION = 111;

  private static final int LAYOUT_ITEMHOMEGAME = 112;

  private static final int LAYOUT_ITEMIMGAME = 113;

  private static final int LAYOUT_ITEMIMGAMESELECT = 114;

  private static final int LAYOUT_ITEMIMTIPS = 115;

  private static final int LAYOUT_ITEMLIVETAG = 116;

  private static final int LAYOUT_ITEMLIVETAGDIALOG = 117;

  private static final int LAYOUT_ITEMLUCKYMONEYMEMBERLIST = 118;

  private static final int LAYOUT_ITEMMYHEADWEAR = 119;

  private static final int LAYOUT_ITEMROOMGAME = 120;

  private static final int LAYOUT_ITEMTEAMLIST = 121;

  private static final int LAYOUT_ITEMTEAMMEMBERLIST = 122;

  private static final int LAYOUT_ITEMTEAMWEEKLYBILLTRANSCATIONRECORD = 123;

  private static final int LAYOUT_ITEMUSERGAME = 124;

  private static final int LAYOUT_ITEMVOICEWEAL = 125;

  /**
   * layout_ layouts use 126 to 139.
   */
  private static final int LAYOUT_LAYOUTBGMUSICEMPTY = 126;

  private static final int LAYOUT_LAYOUTFLICKERAVATAR = 127;

  private static final int LAYOUT_LAYOUTGAMEINVITEOTHER = 128;

  private static final int LAYOUT_LAYOUTGAMEINVITESELF = 129;

  private static final int LAYOUT_LAYOUTGAMEPLAYING = 130;

  private static final int LAYOUT_LAYOUTGAMEPREPARED = 131;

  private static final int LAYOUT_LAYOUTGAMERESULT = 132;

  private static final int LAYOUT_LAYOUTGAMERESULTAUDIENCE = 133;

  private static final int LAYOUT_LAYOUTGAMESELECT = 134;

  private static final int LAYOUT_LAYOUTMICROVIEW = 135;

  private static final int LAYOUT_LAYOUTROOMENTERDIALOGNEW = 136;

  private static final int LAYOUT_LAYOUTTITLEMUSIC = 137;

  private static final int LAYOUT_LAYOUTUSERCARSTORE = 138;

  private static final int LAYOUT_LAYOUTUSERMAGICWALL = 139;

  /**
   * list_item_ layouts use 140 to 147.
   */
  private static final int LAYOUT_LISTITEMDIALOGGIFT = 140;

  private static final int LAYOUT_LISTITEMDIALOGMAGIC = 141;

  private static final int LAYOUT_LISTITEMKTVROOM = 142;

  private static final int LAYOUT_LISTITEMKTVSEARCH = 143;

  private static final int LAYOUT_LISTITEMKTVSELECT = 144;

  private static final int LAYOUT_LISTITEMKTVSONG = 145;

  private static final int LAYOUT_LISTITEMPRICE = 146;

  private static final int LAYOUT_LISTITEMPRICERECORD = 147;

  /**
   * 148 is both the highest local id and the number of layouts, and it is also the capacity passed
   * to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Those capacities are only initial
   * sizes, so adding a layout stays correct even if they are not raised.
   */
  private static final int LAYOUT_USERINFOGIFTLISTLAYOUT = 148;

  /**
   * Keyed by R.layout resource id, with the local LAYOUT_ constant as the value. Lookups
   * binary-search the key array, and SparseIntArray keeps its keys sorted as they are inserted, so
   * the order of the puts below does not matter.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(148);

  static {
    // Runs once, when the class is initialized, so the table is filled before any getDataBinder
    // call can read it. Each layout must appear in three places: this block, the getDataBinder
    // switch and InnerLayoutIdLookup. A layout that has a switch case but no entry here is never
    // reached, because get returns 0 and the method falls through to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_bind, LAYOUT_ACTIVITYACCOUNTBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_music_list, LAYOUT_ACTIVITYADDMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_team_member, LAYOUT_ACTIVITYADDTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_team_member_search_list, LAYOUT_ACTIVITYADDTEAMMEMBERSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addinfo, LAYOUT_ACTIVITYADDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audiorecord, LAYOUT_ACTIVITYAUDIORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_badge, LAYOUT_ACTIVITYBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bills, LAYOUT_ACTIVITYBILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bills_gift, LAYOUT_ACTIVITYBILLSGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_box_help, LAYOUT_ACTIVITYBOXHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_box_prize, LAYOUT_ACTIVITYBOXPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_box_prize_record, LAYOUT_ACTIVITYBOXPRIZERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country, LAYOUT_ACTIVITYCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_home, LAYOUT_ACTIVITYCOUNTRYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cp_room_invite, LAYOUT_ACTIVITYCPROOMINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_team_message, LAYOUT_ACTIVITYCREATETEAMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_decoration_send, LAYOUT_ACTIVITYDECORATIONSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_decoration_store, LAYOUT_ACTIVITYDECORATIONSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gender_select, LAYOUT_ACTIVITYGENDERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ktv_room_list, LAYOUT_ACTIVITYKTVROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ktv_search_song, LAYOUT_ACTIVITYKTVSEARCHSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ktv_select_song, LAYOUT_ACTIVITYKTVSELECTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ktv_song_list, LAYOUT_ACTIVITYKTVSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_select, LAYOUT_ACTIVITYLANGUAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_music_list, LAYOUT_ACTIVITYLOCALMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lucky_money_creation, LAYOUT_ACTIVITYLUCKYMONEYCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lucky_money_detail, LAYOUT_ACTIVITYLUCKYMONEYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lucky_wheel, LAYOUT_ACTIVITYLUCKYWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_magic_bang, LAYOUT_ACTIVITYMAGICBANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match, LAYOUT_ACTIVITYMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medal_wall, LAYOUT_ACTIVITYMEDALWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monster_hunting, LAYOUT_ACTIVITYMONSTERHUNTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_decoration, LAYOUT_ACTIVITYMYDECORATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_visitors, LAYOUT_ACTIVITYMYVISITORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_game, LAYOUT_ACTIVITYPLAYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public_chat_hall, LAYOUT_ACTIVITYPUBLICCHATHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public_chat_hall_ait_friends, LAYOUT_ACTIVITYPUBLICCHATHALLAITFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public_chat_hall_related_to_me, LAYOUT_ACTIVITYPUBLICCHATHALLRELATEDTOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public_chat_hall_search_friends, LAYOUT_ACTIVITYPUBLICCHATHALLSEARCHFRIENDS);
    // activity_recyclerview_bind (43) and fragment_recycler_view_bind_no_bg (95) differ in prefix
    // and underscores. Each has its own key, constant and tag literal.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recyclerview_bind, LAYOUT_ACTIVITYRECYCLERVIEWBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_online_user, LAYOUT_ACTIVITYROOMONLINEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_rank_list, LAYOUT_ACTIVITYROOMRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_setting, LAYOUT_ACTIVITYROOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_title_edit, LAYOUT_ACTIVITYROOMTITLEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_friend, LAYOUT_ACTIVITYSELECTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_solution, LAYOUT_ACTIVITYSOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_management, LAYOUT_ACTIVITYTEAMMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_member_list, LAYOUT_ACTIVITYTEAMMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_member_search_list, LAYOUT_ACTIVITYTEAMMEMBERSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_weekly_bill, LAYOUT_ACTIVITYTEAMWEEKLYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_weekly_bill_search, LAYOUT_ACTIVITYTEAMWEEKLYBILLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_treasure_box, LAYOUT_ACTIVITYTREASUREBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_team_name, LAYOUT_ACTIVITYUPDATETEAMNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_match, LAYOUT_ACTIVITYUSERMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_phone, LAYOUT_ACTIVITYVERIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_gold, LAYOUT_ACTIVITYWALLETGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_bills, LAYOUT_ACTIVITYWITHDRAWBILLS);
    // The keys are R.layout values whose numbers are set in R, outside this class; only their
    // mapping to local ids is fixed here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_gift, LAYOUT_DIALOGBOTTOMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_key, LAYOUT_DIALOGBUYKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_room, LAYOUT_DIALOGCREATEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filtrate, LAYOUT_DIALOGFILTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_exit, LAYOUT_DIALOGGAMEEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_result, LAYOUT_DIALOGGAMERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_select, LAYOUT_DIALOGGAMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_all_service, LAYOUT_DIALOGGIFTALLSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_all_service_level_one, LAYOUT_DIALOGGIFTALLSERVICELEVELONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_all_service_level_three, LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_all_service_level_two, LAYOUT_DIALOGGIFTALLSERVICELEVELTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_key_deficiency, LAYOUT_DIALOGKEYDEFICIENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ktv_commit_error, LAYOUT_DIALOGKTVCOMMITERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ktv_select_song, LAYOUT_DIALOGKTVSELECTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_level_up, LAYOUT_DIALOGLEVELUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_tag, LAYOUT_DIALOGLIVETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_monster, LAYOUT_DIALOGMONSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_impose, LAYOUT_DIALOGROOMIMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_shows, LAYOUT_DIALOGROOMSHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rule, LAYOUT_DIALOGRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_say_hi, LAYOUT_DIALOGSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_in, LAYOUT_DIALOGSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_av_room_game, LAYOUT_FRAGMENTAVROOMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chatroom_game_main, LAYOUT_FRAGMENTCHATROOMGAMEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_web_view, LAYOUT_FRAGMENTCOMMONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_home, LAYOUT_FRAGMENTGAMEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_chat_hall_my_mesage, LAYOUT_FRAGMENTPUBLICCHATHALLMYMESAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view_bind_no_bg, LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rexylerview_bind, LAYOUT_FRAGMENTREXYLERVIEWBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_charm_list, LAYOUT_FRAGMENTROOMCHARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_rank_list, LAYOUT_FRAGMENTROOMRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_team_list, LAYOUT_FRAGMENTTEAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_info_gift, LAYOUT_FRAGMENTUSERINFOGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_gold, LAYOUT_FRAGMENTWALLETGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xrexylerview, LAYOUT_FRAGMENTXREXYLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_my_decoration_common, LAYOUT_FRGMYDECORATIONCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_team_currency_bill, LAYOUT_HEADERTEAMCURRENCYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_team_member, LAYOUT_ITEMADDTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_garage_normal, LAYOUT_ITEMCARGARAGENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_shop, LAYOUT_ITEMCARSHOP);
    // Two entries whose switch cases construct the same binding class. They stay separate so that
    // a tag from one layout is rejected when the other layout's id is passed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_home, LAYOUT_ITEMCOUNTRYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head_wear, LAYOUT_ITEMHEADWEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_attention, LAYOUT_ITEMHOMEATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_game, LAYOUT_ITEMHOMEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_game, LAYOUT_ITEMIMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_game_select, LAYOUT_ITEMIMGAMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_tips, LAYOUT_ITEMIMTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_tag, LAYOUT_ITEMLIVETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_tag_dialog, LAYOUT_ITEMLIVETAGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lucky_money_member_list, LAYOUT_ITEMLUCKYMONEYMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_head_wear, LAYOUT_ITEMMYHEADWEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_game, LAYOUT_ITEMROOMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_list, LAYOUT_ITEMTEAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_member_list, LAYOUT_ITEMTEAMMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_weekly_bill_transcation_record, LAYOUT_ITEMTEAMWEEKLYBILLTRANSCATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_game, LAYOUT_ITEMUSERGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_weal, LAYOUT_ITEMVOICEWEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bg_music_empty, LAYOUT_LAYOUTBGMUSICEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_flicker_avatar, LAYOUT_LAYOUTFLICKERAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_invite_other, LAYOUT_LAYOUTGAMEINVITEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_invite_self, LAYOUT_LAYOUTGAMEINVITESELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_playing, LAYOUT_LAYOUTGAMEPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_prepared, LAYOUT_LAYOUTGAMEPREPARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_result, LAYOUT_LAYOUTGAMERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_result_audience, LAYOUT_LAYOUTGAMERESULTAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_select, LAYOUT_LAYOUTGAMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_micro_view, LAYOUT_LAYOUTMICROVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_room_enter_dialog_new, LAYOUT_LAYOUTROOMENTERDIALOGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_music, LAYOUT_LAYOUTTITLEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_car_store, LAYOUT_LAYOUTUSERCARSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_magic_wall, LAYOUT_LAYOUTUSERMAGICWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dialog_gift, LAYOUT_LISTITEMDIALOGGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dialog_magic, LAYOUT_LISTITEMDIALOGMAGIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ktv_room, LAYOUT_LISTITEMKTVROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ktv_search, LAYOUT_LISTITEMKTVSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ktv_select, LAYOUT_LISTITEMKTVSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ktv_song, LAYOUT_LISTITEMKTVSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_price, LAYOUT_LISTITEMPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_price_record, LAYOUT_LISTITEMPRICERECORD);
    // Last of the 148 puts. A layout left out of this block can never reach its switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_gift_list_layout, LAYOUT_USERINFOGIFTLISTLAYOUT);
  }

  /**
   * Called with the root view of an inflated layout and that layout's R.layout id. Ids this mapper
   * does not know return null at once, before the tag is read, so untagged views from other
   * modules pass through without an exception. For a known id the root must carry the tag string
   * for that same layout. A null tag raises RuntimeException, and any other non-matching value
   * raises IllegalArgumentException naming the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id with no entry, for example a layout that belongs to a
    // library module. Every real local id is at least 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The positive check separates this mapper's layouts from all others. It also means the tag is
    // never inspected for layouts that belong elsewhere.
    if(localizedLayoutId > 0) {
      // The tag comes from the root view passed in, and the binding constructors below receive
      // that same view.
      final Object tag = view.getTag();
      // With no tag there is nothing to compare against the expected string. The result is an
      // unchecked exception, not a null return, so a caller can tell a bad view from an unknown
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the expected literal with equals, then constructs one binding class
      // from the component and view, or throws. A non-String tag, or the tag of a different
      // layout, fails the comparison. Example: R.layout.dialog_rule maps to 85, the tag
      // "layout/dialog_rule_0" matches, and a RuleDialogBindingImpl is returned. The tag
      // "layout/dialog_rule", without the suffix, would throw.
      switch(localizedLayoutId) {
        // The class built here, SocialAccountsBinding, does not follow the layout name. Many cases
        // in this switch are like that, so search by the class a case returns, not by a name
        // derived from the layout.
        case  LAYOUT_ACTIVITYACCOUNTBIND: {
          if ("layout/activity_account_bind_0".equals(tag)) {
            return new SocialAccountsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_bind is invalid. Received: " + tag);
        }
        // The tag literal, the exception message and the InnerLayoutIdLookup key all spell the
        // layout name. If they disagree, getLayoutId and this method would treat the same tag
        // differently.
        case  LAYOUT_ACTIVITYADDMUSICLIST: {
          if ("layout/activity_add_music_list_0".equals(tag)) {
            return new ActivityAddMusicListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_music_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTEAMMEMBER: {
          if ("layout/activity_add_team_member_0".equals(tag)) {
            // activity_add_team_member returns ActivityAddTeamMemberBindingImpl, while
            // item_add_team_member, further down, returns ItemAddTeamMemberBinding. The two must
            // not be swapped.
            return new ActivityAddTeamMemberBindingImpl(component, view);
          }
          // Thrown when the local id is 3 but the tag names another layout, for example
          // "layout/item_add_team_member_0". String concatenation puts the received tag's toString
          // into the message.
          throw new IllegalArgumentException("The tag for activity_add_team_member is invalid. Received: " + tag);
        }
        // activity_add_team_member_search_list returns SearchBarBindingImpl, while
        // activity_team_member_search_list (case 55) returns ActivityTeamMemberSearchListBinding.
        // Despite the similar names, the two layouts are separate entries.
        case  LAYOUT_ACTIVITYADDTEAMMEMBERSEARCHLIST: {
          if ("layout/activity_add_team_member_search_list_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_team_member_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDINFO: {
          if ("layout/activity_addinfo_0".equals(tag)) {
            return new ProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIORECORD: {
          if ("layout/activity_audiorecord_0".equals(tag)) {
            return new VoiceRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audiorecord is invalid. Received: " + tag);
        }
        // The result is declared as ViewDataBinding, but its concrete type here is
        // BadgeMainBindingImpl. Any cast a caller makes must target a type that this class is
        // assignable to, or a ClassCastException follows.
        case  LAYOUT_ACTIVITYBADGE: {
          if ("layout/activity_badge_0".equals(tag)) {
            return new BadgeMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_badge is invalid. Received: " + tag);
        }
        // activity_bills returns RefreshListBinding, while activity_recyclerview_bind (case 43)
        // returns RefreshListBindingImpl. Both classes are imported, and the two cases must not
        // trade them.
        case  LAYOUT_ACTIVITYBILLS: {
          if ("layout/activity_bills_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bills is invalid. Received: " + tag);
        }
        // BillBinding is built only for activity_bills_gift, not for activity_bills in the case
        // above.
        case  LAYOUT_ACTIVITYBILLSGIFT: {
          if ("layout/activity_bills_gift_0".equals(tag)) {
            return new BillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bills_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOXHELP: {
          if ("layout/activity_box_help_0".equals(tag)) {
            return new ActivityBoxHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_box_help is invalid. Received: " + tag);
        }
        // activity_box_prize and activity_box_prize_record share a prefix but map to unrelated
        // classes: RecyclerRefreshBinding here and ActivityBoxPrizeRecordBinding in the next case.
        case  LAYOUT_ACTIVITYBOXPRIZE: {
          if ("layout/activity_box_prize_0".equals(tag)) {
            return new RecyclerRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_box_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOXPRIZERECORD: {
          if ("layout/activity_box_prize_record_0".equals(tag)) {
            return new ActivityBoxPrizeRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_box_prize_record is invalid. Received: " + tag);
        }
        // activity_country and activity_country_home are separate layouts, backed by
        // SearchActivityBinding and SearchListBinding respectively.
        case  LAYOUT_ACTIVITYCOUNTRY: {
          if ("layout/activity_country_0".equals(tag)) {
            return new SearchActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYHOME: {
          if ("layout/activity_country_home_0".equals(tag)) {
            return new SearchListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_home is invalid. Received: " + tag);
        }
        // InviteTitleBarBinding is built only when the tag matches the cp_room_invite literal
        // exactly. A tag for any other activity throws, even though the local id is correct.
        case  LAYOUT_ACTIVITYCPROOMINVITE: {
          if ("layout/activity_cp_room_invite_0".equals(tag)) {
            return new InviteTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cp_room_invite is invalid. Received: " + tag);
        }
        // One of several cases that construct an Impl class directly instead of a class with a
        // plain Binding suffix.
        case  LAYOUT_ACTIVITYCREATETEAMMESSAGE: {
          if ("layout/activity_create_team_message_0".equals(tag)) {
            return new ActivityCreateTeamMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_team_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDECORATIONSEND: {
          if ("layout/activity_decoration_send_0".equals(tag)) {
            return new ActivityDecorationSendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_decoration_send is invalid. Received: " + tag);
        }
        // activity_decoration_store returns CarBuyBindingImpl, while activity_decoration_send
        // (case 17) returns ActivityDecorationSendBinding.
        case  LAYOUT_ACTIVITYDECORATIONSTORE: {
          if ("layout/activity_decoration_store_0".equals(tag)) {
            return new CarBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_decoration_store is invalid. Received: " + tag);
        }
        // The gender selection layout is backed by RadioTabsBinding.
        case  LAYOUT_ACTIVITYGENDERSELECT: {
          if ("layout/activity_gender_select_0".equals(tag)) {
            return new RadioTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gender_select is invalid. Received: " + tag);
        }
        // The KTV room list layout is backed by GiftPagerBinding, while the three activity_ktv_
        // cases that follow use Activity-prefixed classes.
        case  LAYOUT_ACTIVITYKTVROOMLIST: {
          if ("layout/activity_ktv_room_list_0".equals(tag)) {
            return new GiftPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_room_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKTVSEARCHSONG: {
          if ("layout/activity_ktv_search_song_0".equals(tag)) {
            return new ActivityKtvSearchSongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_search_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKTVSELECTSONG: {
          if ("layout/activity_ktv_select_song_0".equals(tag)) {
            return new ActivityKtvSelectSongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_select_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKTVSONGLIST: {
          if ("layout/activity_ktv_song_list_0".equals(tag)) {
            return new ActivityKtvSongListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESELECT: {
          if ("layout/activity_language_select_0".equals(tag)) {
            return new ActivityLanguageSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALMUSICLIST: {
          if ("layout/activity_local_music_list_0".equals(tag)) {
            return new ActivityLocalMusicListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_music_list is invalid. Received: " + tag);
        }
        // activity_login uses ActivityLoginBinding, while activity_login_phone in the next case
        // uses the Impl class ActivityLoginPhoneBindingImpl.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPHONE: {
          if ("layout/activity_login_phone_0".equals(tag)) {
            return new ActivityLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
        }
        // The creation layout returns ActivityLuckyMoneyCreationBinding, and the detail layout in
        // the next case returns LuckyMoneyDetailBindingImpl.
        case  LAYOUT_ACTIVITYLUCKYMONEYCREATION: {
          if ("layout/activity_lucky_money_creation_0".equals(tag)) {
            return new ActivityLuckyMoneyCreationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lucky_money_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLUCKYMONEYDETAIL: {
          if ("layout/activity_lucky_money_detail_0".equals(tag)) {
            return new LuckyMoneyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lucky_money_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLUCKYWHEEL: {
          if ("layout/activity_lucky_wheel_0".equals(tag)) {
            return new LuckyWheelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lucky_wheel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAGICBANG: {
          if ("layout/activity_magic_bang_0".equals(tag)) {
            return new MagicBangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_magic_bang is invalid. Received: " + tag);
        }
        // activity_match is backed by GameMatchItemBindingImpl, a class whose name suggests a list
        // item even though it serves this activity layout.
        case  LAYOUT_ACTIVITYMATCH: {
          if ("layout/activity_match_0".equals(tag)) {
            return new GameMatchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDALWALL: {
          if ("layout/activity_medal_wall_0".equals(tag)) {
            return new MedalWallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medal_wall is invalid. Received: " + tag);
        }
        // activity_modify_pwd maps to ChangePasswordBinding, a different class from
        // ActivitySetPasswordBinding, which serves activity_set_password at case 49.
        case  LAYOUT_ACTIVITYMODIFYPWD: {
          if ("layout/activity_modify_pwd_0".equals(tag)) {
            return new ChangePasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        // activity_monster_hunting returns MonsterHuntingBinding, while dialog_monster (case 82)
        // returns MonsterNoticeBindingImpl.
        case  LAYOUT_ACTIVITYMONSTERHUNTING: {
          if ("layout/activity_monster_hunting_0".equals(tag)) {
            return new MonsterHuntingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monster_hunting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDECORATION: {
          if ("layout/activity_my_decoration_0".equals(tag)) {
            return new ActivityMyDecorationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_decoration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYVISITORS: {
          if ("layout/activity_my_visitors_0".equals(tag)) {
            return new ActivityMyVisitorsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_visitors is invalid. Received: " + tag);
        }
        // activity_play_game is backed by GameSeatBinding.
        case  LAYOUT_ACTIVITYPLAYGAME: {
          if ("layout/activity_play_game_0".equals(tag)) {
            return new GameSeatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICCHATHALL: {
          if ("layout/activity_public_chat_hall_0".equals(tag)) {
            // activity_public_chat_hall returns ActivityPublicChatHallBinding, and
            // activity_public_chat_hall_ait_friends returns PublicChatHallBinding. If the two
            // returns were swapped, the tag check would still pass, and the wrong class would be
            // constructed over the view.
            return new ActivityPublicChatHallBinding(component, view);
          }
          // Thrown, for example, for the tag "layout/activity_public_chat_hall_ait_friends_0" when
          // the local id is 39. The two names share a prefix, but equals compares whole strings.
          throw new IllegalArgumentException("The tag for activity_public_chat_hall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICCHATHALLAITFRIENDS: {
          if ("layout/activity_public_chat_hall_ait_friends_0".equals(tag)) {
            // This is the counterpart of the case above: PublicChatHallBinding
            // belongs to activity_public_chat_hall_ait_friends.
            return new PublicChatHallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_chat_hall_ait_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICCHATHALLRELATEDTOME: {
          if ("layout/activity_public_chat_hall_related_to_me_0".equals(tag)) {
            return new ActivityPublicChatHallRelatedToMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_chat_hall_related_to_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICCHATHALLSEARCHFRIENDS: {
          if ("layout/activity_public_chat_hall_search_friends_0".equals(tag)) {
            return new ActivityPublicChatHallSearchFriendsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_chat_hall_search_friends is invalid. Received: " + tag);
        }
        // This is the case that returns RefreshListBindingImpl; activity_bills (case 8) returns
        // RefreshListBinding.
        case  LAYOUT_ACTIVITYRECYCLERVIEWBIND: {
          if ("layout/activity_recyclerview_bind_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recyclerview_bind is invalid. Received: " + tag);
        }
        // activity_room_online_user is backed by FragmentContainerBinding.
        case  LAYOUT_ACTIVITYROOMONLINEUSER: {
          if ("layout/activity_room_online_user_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_online_user is invalid. Received: " + tag);
        }
        // activity_room_rank_list returns LiveBannerBinding, while fragment_room_rank_list (case
        // 98) returns RoomRankBinding. Check the prefix before editing either case.
        case  LAYOUT_ACTIVITYROOMRANKLIST: {
          if ("layout/activity_room_rank_list_0".equals(tag)) {
            return new LiveBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_rank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMSETTING: {
          if ("layout/activity_room_setting_0".equals(tag)) {
            return new RoomSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMTITLEEDIT: {
          if ("layout/activity_room_title_edit_0".equals(tag)) {
            return new ActivityRoomTitleEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_title_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFRIEND: {
          if ("layout/activity_select_friend_0".equals(tag)) {
            return new ActivitySelectFriendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_friend is invalid. Received: " + tag);
        }
        // activity_set_password and activity_setting in the next case are separate layouts with
        // separate binding classes.
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOLUTION: {
          if ("layout/activity_solution_0".equals(tag)) {
            return new ActivitySolutionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_solution is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // activity_team_management is backed by TeamSettingsBinding.
        case  LAYOUT_ACTIVITYTEAMMANAGEMENT: {
          if ("layout/activity_team_management_0".equals(tag)) {
            return new TeamSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMMEMBERLIST: {
          if ("layout/activity_team_member_list_0".equals(tag)) {
            return new ActivityTeamMemberListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMMEMBERSEARCHLIST: {
          if ("layout/activity_team_member_search_list_0".equals(tag)) {
            return new ActivityTeamMemberSearchListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_member_search_list is invalid. Received: " + tag);
        }
        // The weekly bill layout returns FamilyCurrencyBindingImpl, and its search layout in the
        // next case returns FamilyCurrencyListBinding.
        case  LAYOUT_ACTIVITYTEAMWEEKLYBILL: {
          if ("layout/activity_team_weekly_bill_0".equals(tag)) {
            return new FamilyCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_weekly_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMWEEKLYBILLSEARCH: {
          if ("layout/activity_team_weekly_bill_search_0".equals(tag)) {
            return new FamilyCurrencyListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_weekly_bill_search is invalid. Received: " + tag);
        }
        // activity_treasure_box is backed by RandomBoxBinding.
        case  LAYOUT_ACTIVITYTREASUREBOX: {
          if ("layout/activity_treasure_box_0".equals(tag)) {
            return new RandomBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_treasure_box is invalid. Received: " + tag);
        }
        // activity_update_team_name is backed by TeamNameBindingImpl.
        case  LAYOUT_ACTIVITYUPDATETEAMNAME: {
          if ("layout/activity_update_team_name_0".equals(tag)) {
            return new TeamNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_team_name is invalid. Received: " + tag);
        }
        // activity_user_info returns UserInfoBinding. fragment_user_info_gift and
        // user_info_gift_list_layout, further down, each have their own classes.
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new UserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        // activity_user_match is backed by UserCardBindingImpl.
        case  LAYOUT_ACTIVITYUSERMATCH: {
          if ("layout/activity_user_match_0".equals(tag)) {
            return new UserCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYPHONE: {
          if ("layout/activity_verify_phone_0".equals(tag)) {
            return new ActivityVerifyPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            // activity_wallet returns ActivityWalletBinding, while activity_wallet_gold returns
            // ActivityWalletGoldBinding.
            return new ActivityWalletBinding(component, view);
          }
          // Thrown, for example, when activity_wallet's id arrives with the tag
          // "layout/activity_wallet_gold_0".
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETGOLD: {
          if ("layout/activity_wallet_gold_0".equals(tag)) {
            return new ActivityWalletGoldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWBILLS: {
          if ("layout/activity_withdraw_bills_0".equals(tag)) {
            return new ActivityWithdrawBillsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_bills is invalid. Received: " + tag);
        }
        // dialog_bottom_gift returns GiftDialogBinding. The other gift-named classes,
        // GiftPagerBinding, GiftGridBinding and GiftItemBinding, belong to other layouts.
        case  LAYOUT_DIALOGBOTTOMGIFT: {
          if ("layout/dialog_bottom_gift_0".equals(tag)) {
            return new GiftDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_gift is invalid. Received: " + tag);
        }
        // dialog_buy_key is backed by KeyBuyBinding, while dialog_key_deficiency (case 77) has its
        // own class.
        case  LAYOUT_DIALOGBUYKEY: {
          if ("layout/dialog_buy_key_0".equals(tag)) {
            return new KeyBuyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_key is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEROOM: {
          if ("layout/dialog_create_room_0".equals(tag)) {
            return new DialogCreateRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILTRATE: {
          if ("layout/dialog_filtrate_0".equals(tag)) {
            return new DialogFiltrateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filtrate is invalid. Received: " + tag);
        }
        // dialog_game_exit is backed by ExitDialogBindingImpl.
        case  LAYOUT_DIALOGGAMEEXIT: {
          if ("layout/dialog_game_exit_0".equals(tag)) {
            return new ExitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_exit is invalid. Received: " + tag);
        }
        // dialog_game_result returns GameResultBinding, while layout_game_result (case 132)
        // returns LayoutGameResultBinding.
        case  LAYOUT_DIALOGGAMERESULT: {
          if ("layout/dialog_game_result_0".equals(tag)) {
            return new GameResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_result is invalid. Received: " + tag);
        }
        // dialog_game_select returns GiftGridBinding, while layout_game_select (case 134) returns
        // LayoutGameSelectBinding.
        case  LAYOUT_DIALOGGAMESELECT: {
          if ("layout/dialog_game_select_0".equals(tag)) {
            return new GiftGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_select is invalid. Received: " + tag);
        }
        // The base all-service dialog and its three level variants each have their own class. The
        // level cases follow in the alphabetical order one, three, two.
        case  LAYOUT_DIALOGGIFTALLSERVICE: {
          if ("layout/dialog_gift_all_service_0".equals(tag)) {
            return new DialogGiftAllServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service is invalid. Received: " + tag);
        }
        // Level one has local id 74. Level three (75) comes before level two (76) because of the
        // alphabetical numbering.
        case  LAYOUT_DIALOGGIFTALLSERVICELEVELONE: {
          if ("layout/dialog_gift_all_service_level_one_0".equals(tag)) {
            return new DialogGiftAllServiceLevelOneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_one is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE: {
          if ("layout/dialog_gift_all_service_level_three_0".equals(tag)) {
            return new DialogGiftAllServiceLevelThreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_three is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTALLSERVICELEVELTWO: {
          if ("layout/dialog_gift_all_service_level_two_0".equals(tag)) {
            return new DialogGiftAllServiceLevelTwoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_two is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKEYDEFICIENCY: {
          if ("layout/dialog_key_deficiency_0".equals(tag)) {
            return new DialogKeyDeficiencyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_key_deficiency is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKTVCOMMITERROR: {
          if ("layout/dialog_ktv_commit_error_0".equals(tag)) {
            return new DialogKtvCommitErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ktv_commit_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKTVSELECTSONG: {
          if ("layout/dialog_ktv_select_song_0".equals(tag)) {
            return new DialogKtvSelectSongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ktv_select_song is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEVELUP: {
          if ("layout/dialog_level_up_0".equals(tag)) {
            return new DialogLevelUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_level_up is invalid. Received: " + tag);
        }
        // dialog_live_tag returns DialogLiveTagBinding, item_live_tag returns LiveTagBinding and
        // item_live_tag_dialog returns ItemLiveTagDialogBinding. These are three separate layouts.
        case  LAYOUT_DIALOGLIVETAG: {
          if ("layout/dialog_live_tag_0".equals(tag)) {
            return new DialogLiveTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMONSTER: {
          if ("layout/dialog_monster_0".equals(tag)) {
            return new MonsterNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_monster is invalid. Received: " + tag);
        }
        // dialog_room_impose is backed by MoreMenuBinding.
        case  LAYOUT_DIALOGROOMIMPOSE: {
          if ("layout/dialog_room_impose_0".equals(tag)) {
            return new MoreMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_impose is invalid. Received: " + tag);
        }
        // dialog_room_shows is backed by CloseBarBinding.
        case  LAYOUT_DIALOGROOMSHOWS: {
          if ("layout/dialog_room_shows_0".equals(tag)) {
            return new CloseBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_shows is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRULE: {
          if ("layout/dialog_rule_0".equals(tag)) {
            return new RuleDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rule is invalid. Received: " + tag);
        }
        // dialog_say_hi is backed by SimpleFrameBinding.
        case  LAYOUT_DIALOGSAYHI: {
          if ("layout/dialog_say_hi_0".equals(tag)) {
            return new SimpleFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_say_hi is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNIN: {
          if ("layout/dialog_sign_in_0".equals(tag)) {
            return new SignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_in is invalid. Received: " + tag);
        }
        // fragment_av_room_game is backed by AvroomRoomBinding.
        case  LAYOUT_FRAGMENTAVROOMGAME: {
          if ("layout/fragment_av_room_game_0".equals(tag)) {
            return new AvroomRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_av_room_game is invalid. Received: " + tag);
        }
        // fragment_chatroom_game_main is backed by RoomHeaderBinding.
        case  LAYOUT_FRAGMENTCHATROOMGAMEMAIN: {
          if ("layout/fragment_chatroom_game_main_0".equals(tag)) {
            return new RoomHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chatroom_game_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONWEBVIEW: {
          if ("layout/fragment_common_web_view_0".equals(tag)) {
            return new FragmentCommonWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_web_view is invalid. Received: " + tag);
        }
        // fragment_game_home returns HomeFragmentBinding.
        case  LAYOUT_FRAGMENTGAMEHOME: {
          if ("layout/fragment_game_home_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_home is invalid. Received: " + tag);
        }
        // fragment_me returns UserCenterBinding.
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new UserCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        // The tag literal must match the layout file name character for character, not the name of
        // the class constructed.
        case  LAYOUT_FRAGMENTPUBLICCHATHALLMYMESAGE: {
          if ("layout/fragment_public_chat_hall_my_mesage_0".equals(tag)) {
            return new PublicChatHallMyMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_public_chat_hall_my_mesage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKING: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            return new FragmentRankingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG: {
          if ("layout/fragment_recycler_view_bind_no_bg_0".equals(tag)) {
            return new FragmentRecyclerViewBindNoBgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view_bind_no_bg is invalid. Received: " + tag);
        }
        // fragment_rexylerview_bind returns StatusRefreshBindingImpl, while fragment_xrexylerview
        // (case 102) returns FragmentXrexylerviewBinding.
        case  LAYOUT_FRAGMENTREXYLERVIEWBIND: {
          if ("layout/fragment_rexylerview_bind_0".equals(tag)) {
            return new StatusRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rexylerview_bind is invalid. Received: " + tag);
        }
        // fragment_room_charm_list is backed by CharmRankingsBinding.
        case  LAYOUT_FRAGMENTROOMCHARMLIST: {
          if ("layout/fragment_room_charm_list_0".equals(tag)) {
            return new CharmRankingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_charm_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMRANKLIST: {
          if ("layout/fragment_room_rank_list_0".equals(tag)) {
            return new RoomRankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_rank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEAMLIST: {
          if ("layout/fragment_team_list_0".equals(tag)) {
            return new FragmentTeamListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_team_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFOGIFT: {
          if ("layout/fragment_user_info_gift_0".equals(tag)) {
            return new FragmentUserInfoGiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETGOLD: {
          if ("layout/fragment_wallet_gold_0".equals(tag)) {
            return new FragmentWalletGoldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXREXYLERVIEW: {
          if ("layout/fragment_xrexylerview_0".equals(tag)) {
            return new FragmentXrexylerviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xrexylerview is invalid. Received: " + tag);
        }
        // frg_my_decoration_common and activity_my_decoration (case 36) have separate classes. The
        // frg_ prefix places this case after all fragment_ cases.
        case  LAYOUT_FRGMYDECORATIONCOMMON: {
          if ("layout/frg_my_decoration_common_0".equals(tag)) {
            return new FrgMyDecorationCommonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_my_decoration_common is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERTEAMCURRENCYBILL: {
          if ("layout/header_team_currency_bill_0".equals(tag)) {
            return new HeaderTeamCurrencyBillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_team_currency_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDTEAMMEMBER: {
          if ("layout/item_add_team_member_0".equals(tag)) {
            return new ItemAddTeamMemberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_team_member is invalid. Received: " + tag);
        }
        // item_car_garage_normal returns CarItemBinding and item_car_shop returns
        // ItemCarShopBinding. layout_user_car_store (case 138) returns CarLayoutBindingImpl.
        case  LAYOUT_ITEMCARGARAGENORMAL: {
          if ("layout/item_car_garage_normal_0".equals(tag)) {
            return new CarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_garage_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARSHOP: {
          if ("layout/item_car_shop_0".equals(tag)) {
            return new ItemCarShopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_shop is invalid. Received: " + tag);
        }
        // This case and the next both return CountryItemBindingImpl. Only the tag literal tells
        // them apart.
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new CountryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        // Same class as item_country above, but the view must carry the item_country_home tag. An
        // item_country tag arriving with this layout id throws.
        case  LAYOUT_ITEMCOUNTRYHOME: {
          if ("layout/item_country_home_0".equals(tag)) {
            return new CountryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADWEAR: {
          if ("layout/item_head_wear_0".equals(tag)) {
            // item_head_wear returns ItemHeadWearBindingImpl, while item_my_head_wear returns
            // HeadWearItemBinding.
            return new ItemHeadWearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_head_wear is invalid. Received: " + tag);
        }
        // item_home_attention is backed by AttentionItemBindingImpl.
        case  LAYOUT_ITEMHOMEATTENTION: {
          if ("layout/item_home_attention_0".equals(tag)) {
            return new AttentionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEGAME: {
          if ("layout/item_home_game_0".equals(tag)) {
            // item_home_game returns GameInfoItemBinding, item_im_game returns ItemImGameBinding,
            // and item_im_game_select returns ItemImGameSelectBinding.
            return new GameInfoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMGAME: {
          if ("layout/item_im_game_0".equals(tag)) {
            return new ItemImGameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMGAMESELECT: {
          if ("layout/item_im_game_select_0".equals(tag)) {
            return new ItemImGameSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_game_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMTIPS: {
          if ("layout/item_im_tips_0".equals(tag)) {
            return new ItemImTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVETAG: {
          if ("layout/item_live_tag_0".equals(tag)) {
            return new LiveTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVETAGDIALOG: {
          if ("layout/item_live_tag_dialog_0".equals(tag)) {
            return new ItemLiveTagDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_tag_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLUCKYMONEYMEMBERLIST: {
          if ("layout/item_lucky_money_member_list_0".equals(tag)) {
            return new ItemLuckyMoneyMemberListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lucky_money_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYHEADWEAR: {
          if ("layout/item_my_head_wear_0".equals(tag)) {
            // This is the counterpart of item_head_wear: HeadWearItemBinding
            // belongs to item_my_head_wear.
            return new HeadWearItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_head_wear is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMGAME: {
          if ("layout/item_room_game_0".equals(tag)) {
            return new ItemRoomGameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMLIST: {
          if ("layout/item_team_list_0".equals(tag)) {
            return new ItemTeamListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMMEMBERLIST: {
          if ("layout/item_team_member_list_0".equals(tag)) {
            return new ItemTeamMemberListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_member_list is invalid. Received: " + tag);
        }
        // item_team_weekly_bill_transcation_record is backed by TeamRecordBindingImpl.
        case  LAYOUT_ITEMTEAMWEEKLYBILLTRANSCATIONRECORD: {
          if ("layout/item_team_weekly_bill_transcation_record_0".equals(tag)) {
            return new TeamRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_weekly_bill_transcation_record is invalid. Received: " + tag);
        }
        // item_user_game is backed by GameWinBinding.
        case  LAYOUT_ITEMUSERGAME: {
          if ("layout/item_user_game_0".equals(tag)) {
            return new GameWinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_game is invalid. Received: " + tag);
        }
        // item_voice_weal is backed by BannerItemBinding.
        case  LAYOUT_ITEMVOICEWEAL: {
          if ("layout/item_voice_weal_0".equals(tag)) {
            return new BannerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_weal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBGMUSICEMPTY: {
          if ("layout/layout_bg_music_empty_0".equals(tag)) {
            return new LayoutBgMusicEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bg_music_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLICKERAVATAR: {
          if ("layout/layout_flicker_avatar_0".equals(tag)) {
            return new LayoutFlickerAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flicker_avatar is invalid. Received: " + tag);
        }
        // The two invite layouts, other and self, have separate classes, so a view tagged for one
        // never yields the other's binding.
        case  LAYOUT_LAYOUTGAMEINVITEOTHER: {
          if ("layout/layout_game_invite_other_0".equals(tag)) {
            return new LayoutGameInviteOtherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_invite_other is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMEINVITESELF: {
          if ("layout/layout_game_invite_self_0".equals(tag)) {
            return new LayoutGameInviteSelfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_invite_self is invalid. Received: " + tag);
        }
        // The game state layouts from 130 to 134 each return a class named after the layout,
        // unlike the dialog_game_ cases.
        case  LAYOUT_LAYOUTGAMEPLAYING: {
          if ("layout/layout_game_playing_0".equals(tag)) {
            return new LayoutGamePlayingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_playing is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMEPREPARED: {
          if ("layout/layout_game_prepared_0".equals(tag)) {
            return new LayoutGamePreparedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_prepared is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMERESULT: {
          if ("layout/layout_game_result_0".equals(tag)) {
            return new LayoutGameResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMERESULTAUDIENCE: {
          if ("layout/layout_game_result_audience_0".equals(tag)) {
            return new LayoutGameResultAudienceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_result_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMESELECT: {
          if ("layout/layout_game_select_0".equals(tag)) {
            return new LayoutGameSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_select is invalid. Received: " + tag);
        }
        // layout_micro_view is backed by RoomKtvLayoutBindingImpl.
        case  LAYOUT_LAYOUTMICROVIEW: {
          if ("layout/layout_micro_view_0".equals(tag)) {
            return new RoomKtvLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_micro_view is invalid. Received: " + tag);
        }
        // layout_room_enter_dialog_new is backed by CardItemBinding.
        case  LAYOUT_LAYOUTROOMENTERDIALOGNEW: {
          if ("layout/layout_room_enter_dialog_new_0".equals(tag)) {
            return new CardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_room_enter_dialog_new is invalid. Received: " + tag);
        }
        // layout_title_music is backed by BackTitleBarBinding.
        case  LAYOUT_LAYOUTTITLEMUSIC: {
          if ("layout/layout_title_music_0".equals(tag)) {
            return new BackTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_music is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERCARSTORE: {
          if ("layout/layout_user_car_store_0".equals(tag)) {
            return new CarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_car_store is invalid. Received: " + tag);
        }
        // layout_user_magic_wall returns MagicWallBinding, while list_item_dialog_magic (case 141)
        // returns ListItemDialogMagicBinding.
        case  LAYOUT_LAYOUTUSERMAGICWALL: {
          if ("layout/layout_user_magic_wall_0".equals(tag)) {
            return new MagicWallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_magic_wall is invalid. Received: " + tag);
        }
        // list_item_dialog_gift is backed by GiftItemBinding.
        case  LAYOUT_LISTITEMDIALOGGIFT: {
          if ("layout/list_item_dialog_gift_0".equals(tag)) {
            return new GiftItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dialog_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDIALOGMAGIC: {
          if ("layout/list_item_dialog_magic_0".equals(tag)) {
            return new ListItemDialogMagicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dialog_magic is invalid. Received: " + tag);
        }
        // list_item_ktv_room is backed by KtvRoomInfoBinding.
        case  LAYOUT_LISTITEMKTVROOM: {
          if ("layout/list_item_ktv_room_0".equals(tag)) {
            return new KtvRoomInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_room is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMKTVSEARCH: {
          if ("layout/list_item_ktv_search_0".equals(tag)) {
            return new ListItemKtvSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_search is invalid. Received: " + tag);
        }
        // list_item_ktv_select returns KtvMusicItemBinding, and list_item_ktv_song in the next
        // case returns MusicItemBinding.
        case  LAYOUT_LISTITEMKTVSELECT: {
          if ("layout/list_item_ktv_select_0".equals(tag)) {
            return new KtvMusicItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMKTVSONG: {
          if ("layout/list_item_ktv_song_0".equals(tag)) {
            return new MusicItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_song is invalid. Received: " + tag);
        }
        // list_item_price returns PrizeItemBinding, while list_item_price_record in the next case
        // returns ListItemPriceRecordBinding.
        case  LAYOUT_LISTITEMPRICE: {
          if ("layout/list_item_price_0".equals(tag)) {
            return new PrizeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_price is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRICERECORD: {
          if ("layout/list_item_price_record_0".equals(tag)) {
            return new ListItemPriceRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_price_record is invalid. Received: " + tag);
        }
        // The last case, local id 148.
        case  LAYOUT_USERINFOGIFTLISTLAYOUT: {
          if ("layout/user_info_gift_list_layout_0".equals(tag)) {
            return new UserInfoGiftListLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_gift_list_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP, because each case
    // in the switch either returns or throws.
    return null;
  }

  /**
   * Overload taking an array of root views. Only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Narrows the id the same way as the single-view overload. 0 means the layout does not belong
    // to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted; the tags of later views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // For a known layout whose first view has a tag, the method ends here with null, because the
    // switch above lists no layouts. A null first-view tag for a known layout still throws first.
    return null;
  }

  /**
   * The reverse of the tag check: maps a tag string to the R.layout id it names. Example:
   * "layout/dialog_rule_0" returns R.layout.dialog_rule. "layout/dialog_rule", or a tag from
   * another module, returns 0, which is never a valid resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that holder class's static initializer.
    // The 148-entry map is therefore built on the first call, not when DataBinderMapperImpl loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding variable id into its property name. Example: 1 returns "userInfo", 19
   * returns "viewmodel" and 26 returns "viewModel". Ids with no entry, such as 30 or a negative
   * number, return null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access initializes InnerBrLookup, just as getLayoutId does for the layout map.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding two mappers: the data binding library's base adapters
   * mapper and a library module's mapper. Layouts and ids defined in those modules are answered by
   * their own mappers, while this class returns null or 0 for them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both mappers are new instances on every call, and the list keeps them in the order they are
    // added.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratavan.xchat_android_library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the tag-to-layout map in a nested class so it is built lazily. The JVM initializes a
   * static nested class on the first use of its field, and here that use is in getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 148 gives a table of 256 buckets with a resize threshold of 192 at the default
     * load factor of 0.75. The 148 puts below therefore never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(148);

    static {
      // Each key must equal, character for character, the literal that the matching getDataBinder
      // case compares the tag with. A tag resolved here to an id then leads back to a case that
      // accepts the same tag.
      sKeys.put("layout/activity_account_bind_0", R.layout.activity_account_bind);
      sKeys.put("layout/activity_add_music_list_0", R.layout.activity_add_music_list);
      sKeys.put("layout/activity_add_team_member_0", R.layout.activity_add_team_member);
      sKeys.put("layout/activity_add_team_member_search_list_0", R.layout.activity_add_team_member_search_list);
      sKeys.put("layout/activity_addinfo_0", R.layout.activity_addinfo);
      sKeys.put("layout/activity_audiorecord_0", R.layout.activity_audiorecord);
      sKeys.put("layout/activity_badge_0", R.layout.activity_badge);
      sKeys.put("layout/activity_bills_0", R.layout.activity_bills);
      sKeys.put("layout/activity_bills_gift_0", R.layout.activity_bills_gift);
      sKeys.put("layout/activity_box_help_0", R.layout.activity_box_help);
      sKeys.put("layout/activity_box_prize_0", R.layout.activity_box_prize);
      sKeys.put("layout/activity_box_prize_record_0", R.layout.activity_box_prize_record);
      sKeys.put("layout/activity_country_0", R.layout.activity_country);
      sKeys.put("layout/activity_country_home_0", R.layout.activity_country_home);
      sKeys.put("layout/activity_cp_room_invite_0", R.layout.activity_cp_room_invite);
      sKeys.put("layout/activity_create_team_message_0", R.layout.activity_create_team_message);
      sKeys.put("layout/activity_decoration_send_0", R.layout.activity_decoration_send);
      sKeys.put("layout/activity_decoration_store_0", R.layout.activity_decoration_store);
      sKeys.put("layout/activity_gender_select_0", R.layout.activity_gender_select);
      sKeys.put("layout/activity_ktv_room_list_0", R.layout.activity_ktv_room_list);
      sKeys.put("layout/activity_ktv_search_song_0", R.layout.activity_ktv_search_song);
      sKeys.put("layout/activity_ktv_select_song_0", R.layout.activity_ktv_select_song);
      sKeys.put("layout/activity_ktv_song_list_0", R.layout.activity_ktv_song_list);
      sKeys.put("layout/activity_language_select_0", R.layout.activity_language_select);
      sKeys.put("layout/activity_local_music_list_0", R.layout.activity_local_music_list);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_phone_0", R.layout.activity_login_phone);
      sKeys.put("layout/activity_lucky_money_creation_0", R.layout.activity_lucky_money_creation);
      sKeys.put("layout/activity_lucky_money_detail_0", R.layout.activity_lucky_money_detail);
      sKeys.put("layout/activity_lucky_wheel_0", R.layout.activity_lucky_wheel);
      sKeys.put("layout/activity_magic_bang_0", R.layout.activity_magic_bang);
      sKeys.put("layout/activity_match_0", R.layout.activity_match);
      sKeys.put("layout/activity_medal_wall_0", R.layout.activity_medal_wall);
      sKeys.put("layout/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_monster_hunting_0", R.layout.activity_monster_hunting);
      sKeys.put("layout/activity_my_decoration_0", R.layout.activity_my_decoration);
      sKeys.put("layout/activity_my_visitors_0", R.layout.activity_my_visitors);
      sKeys.put("layout/activity_play_game_0", R.layout.activity_play_game);
      sKeys.put("layout/activity_public_chat_hall_0", R.layout.activity_public_chat_hall);
      sKeys.put("layout/activity_public_chat_hall_ait_friends_0", R.layout.activity_public_chat_hall_ait_friends);
      sKeys.put("layout/activity_public_chat_hall_related_to_me_0", R.layout.activity_public_chat_hall_related_to_me);
      sKeys.put("layout/activity_public_chat_hall_search_friends_0", R.layout.activity_public_chat_hall_search_friends);
      sKeys.put("layout/activity_recyclerview_bind_0", R.layout.activity_recyclerview_bind);
      sKeys.put("layout/activity_room_online_user_0", R.layout.activity_room_online_user);
      sKeys.put("layout/activity_room_rank_list_0", R.layout.activity_room_rank_list);
      sKeys.put("layout/activity_room_setting_0", R.layout.activity_room_setting);
      sKeys.put("layout/activity_room_title_edit_0", R.layout.activity_room_title_edit);
      sKeys.put("layout/activity_select_friend_0", R.layout.activity_select_friend);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_solution_0", R.layout.activity_solution);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_team_management_0", R.layout.activity_team_management);
      sKeys.put("layout/activity_team_member_list_0", R.layout.activity_team_member_list);
      sKeys.put("layout/activity_team_member_search_list_0", R.layout.activity_team_member_search_list);
      sKeys.put("layout/activity_team_weekly_bill_0", R.layout.activity_team_weekly_bill);
      sKeys.put("layout/activity_team_weekly_bill_search_0", R.layout.activity_team_weekly_bill_search);
      sKeys.put("layout/activity_treasure_box_0", R.layout.activity_treasure_box);
      sKeys.put("layout/activity_update_team_name_0", R.layout.activity_update_team_name);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_user_match_0", R.layout.activity_user_match);
      sKeys.put("layout/activity_verify_phone_0", R.layout.activity_verify_phone);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/activity_wallet_gold_0", R.layout.activity_wallet_gold);
      sKeys.put("layout/activity_withdraw_bills_0", R.layout.activity_withdraw_bills);
      sKeys.put("layout/dialog_bottom_gift_0", R.layout.dialog_bottom_gift);
      sKeys.put("layout/dialog_buy_key_0", R.layout.dialog_buy_key);
      sKeys.put("layout/dialog_create_room_0", R.layout.dialog_create_room);
      sKeys.put("layout/dialog_filtrate_0", R.layout.dialog_filtrate);
      sKeys.put("layout/dialog_game_exit_0", R.layout.dialog_game_exit);
      sKeys.put("layout/dialog_game_result_0", R.layout.dialog_game_result);
      sKeys.put("layout/dialog_game_select_0", R.layout.dialog_game_select);
      sKeys.put("layout/dialog_gift_all_service_0", R.layout.dialog_gift_all_service);
      sKeys.put("layout/dialog_gift_all_service_level_one_0", R.layout.dialog_gift_all_service_level_one);
      sKeys.put("layout/dialog_gift_all_service_level_three_0", R.layout.dialog_gift_all_service_level_three);
      sKeys.put("layout/dialog_gift_all_service_level_two_0", R.layout.dialog_gift_all_service_level_two);
      sKeys.put("layout/dialog_key_deficiency_0", R.layout.dialog_key_deficiency);
      sKeys.put("layout/dialog_ktv_commit_error_0", R.layout.dialog_ktv_commit_error);
      sKeys.put("layout/dialog_ktv_select_song_0", R.layout.dialog_ktv_select_song);
      sKeys.put("layout/dialog_level_up_0", R.layout.dialog_level_up);
      sKeys.put("layout/dialog_live_tag_0", R.layout.dialog_live_tag);
      sKeys.put("layout/dialog_monster_0", R.layout.dialog_monster);
      sKeys.put("layout/dialog_room_impose_0", R.layout.dialog_room_impose);
      sKeys.put("layout/dialog_room_shows_0", R.layout.dialog_room_shows);
      sKeys.put("layout/dialog_rule_0", R.layout.dialog_rule);
      sKeys.put("layout/dialog_say_hi_0", R.layout.dialog_say_hi);
      sKeys.put("layout/dialog_sign_in_0", R.layout.dialog_sign_in);
      sKeys.put("layout/fragment_av_room_game_0", R.layout.fragment_av_room_game);
      sKeys.put("layout/fragment_chatroom_game_main_0", R.layout.fragment_chatroom_game_main);
      sKeys.put("layout/fragment_common_web_view_0", R.layout.fragment_common_web_view);
      sKeys.put("layout/fragment_game_home_0", R.layout.fragment_game_home);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_public_chat_hall_my_mesage_0", R.layout.fragment_public_chat_hall_my_mesage);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/fragment_recycler_view_bind_no_bg_0", R.layout.fragment_recycler_view_bind_no_bg);
      sKeys.put("layout/fragment_rexylerview_bind_0", R.layout.fragment_rexylerview_bind);
      sKeys.put("layout/fragment_room_charm_list_0", R.layout.fragment_room_charm_list);
      sKeys.put("layout/fragment_room_rank_list_0", R.layout.fragment_room_rank_list);
      sKeys.put("layout/fragment_team_list_0", R.layout.fragment_team_list);
      sKeys.put("layout/fragment_user_info_gift_0", R.layout.fragment_user_info_gift);
      sKeys.put("layout/fragment_wallet_gold_0", R.layout.fragment_wallet_gold);
      sKeys.put("layout/fragment_xrexylerview_0", R.layout.fragment_xrexylerview);
      sKeys.put("layout/frg_my_decoration_common_0", R.layout.frg_my_decoration_common);
      sKeys.put("layout/header_team_currency_bill_0", R.layout.header_team_currency_bill);
      sKeys.put("layout/item_add_team_member_0", R.layout.item_add_team_member);
      sKeys.put("layout/item_car_garage_normal_0", R.layout.item_car_garage_normal);
      sKeys.put("layout/item_car_shop_0", R.layout.item_car_shop);
      // item_country and item_country_home have separate keys, so getLayoutId returns a different
      // resource id for each, even though getDataBinder builds the same class for both.
      sKeys.put("layout/item_country_0", R.layout.item_country);
      sKeys.put("layout/item_country_home_0", R.layout.item_country_home);
      sKeys.put("layout/item_head_wear_0", R.layout.item_head_wear);
      sKeys.put("layout/item_home_attention_0", R.layout.item_home_attention);
      sKeys.put("layout/item_home_game_0", R.layout.item_home_game);
      sKeys.put("layout/item_im_game_0", R.layout.item_im_game);
      sKeys.put("layout/item_im_game_select_0", R.layout.item_im_game_select);
      sKeys.put("layout/item_im_tips_0", R.layout.item_im_tips);
      sKeys.put("layout/item_live_tag_0", R.layout.item_live_tag);
      sKeys.put("layout/item_live_tag_dialog_0", R.layout.item_live_tag_dialog);
      sKeys.put("layout/item_lucky_money_member_list_0", R.layout.item_lucky_money_member_list);
      sKeys.put("layout/item_my_head_wear_0", R.layout.item_my_head_wear);
      sKeys.put("layout/item_room_game_0", R.layout.item_room_game);
      sKeys.put("layout/item_team_list_0", R.layout.item_team_list);
      sKeys.put("layout/item_team_member_list_0", R.layout.item_team_member_list);
      sKeys.put("layout/item_team_weekly_bill_transcation_record_0", R.layout.item_team_weekly_bill_transcation_record);
      sKeys.put("layout/item_user_game_0", R.layout.item_user_game);
      sKeys.put("layout/item_voice_weal_0", R.layout.item_voice_weal);
      sKeys.put("layout/layout_bg_music_empty_0", R.layout.layout_bg_music_empty);
      sKeys.put("layout/layout_flicker_avatar_0", R.layout.layout_flicker_avatar);
      sKeys.put("layout/layout_game_invite_other_0", R.layout.layout_game_invite_other);
      sKeys.put("layout/layout_game_invite_self_0", R.layout.layout_game_invite_self);
      sKeys.put("layout/layout_game_playing_0", R.layout.layout_game_playing);
      sKeys.put("layout/layout_game_prepared_0", R.layout.layout_game_prepared);
      sKeys.put("layout/layout_game_result_0", R.layout.layout_game_result);
      sKeys.put("layout/layout_game_result_audience_0", R.layout.layout_game_result_audience);
      sKeys.put("layout/layout_game_select_0", R.layout.layout_game_select);
      sKeys.put("layout/layout_micro_view_0", R.layout.layout_micro_view);
      sKeys.put("layout/layout_room_enter_dialog_new_0", R.layout.layout_room_enter_dialog_new);
      sKeys.put("layout/layout_title_music_0", R.layout.layout_title_music);
      sKeys.put("layout/layout_user_car_store_0", R.layout.layout_user_car_store);
      sKeys.put("layout/layout_user_magic_wall_0", R.layout.layout_user_magic_wall);
      sKeys.put("layout/list_item_dialog_gift_0", R.layout.list_item_dialog_gift);
      sKeys.put("layout/list_item_dialog_magic_0", R.layout.list_item_dialog_magic);
      sKeys.put("layout/list_item_ktv_room_0", R.layout.list_item_ktv_room);
      sKeys.put("layout/list_item_ktv_search_0", R.layout.list_item_ktv_search);
      sKeys.put("layout/list_item_ktv_select_0", R.layout.list_item_ktv_select);
      sKeys.put("layout/list_item_ktv_song_0", R.layout.list_item_ktv_song);
      sKeys.put("layout/list_item_price_0", R.layout.list_item_price);
      sKeys.put("layout/list_item_price_record_0", R.layout.list_item_price_record);
      // The last of the 148 keys, one for each local id in the switch.
      sKeys.put("layout/user_info_gift_list_layout_0", R.layout.user_info_gift_list_layout);
    }
  }

  /**
   * Name table for binding variable ids, built lazily on first use by convertBrIdToString. The ids
   * run from 0 to 29 without gaps.
   */
  private static class InnerBrLookup {
    /**
     * Sized for at least 31 entries, which is more than the 30 stored, so the arrays do not grow
     * during the puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Id 0 is "_all", the name the data binding library's BR._all uses to stand for every
      // property at once. It is not an ordinary variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "userInfo");
      sKeys.put(2, "ktvModel");
      sKeys.put(3, "bannerInfo");
      sKeys.put(4, "gameInfo");
      sKeys.put(5, "type");
      sKeys.put(6, "tagInfo");
      sKeys.put(7, "musicInfo");
      sKeys.put(8, "roomInfo");
      sKeys.put(9, "selectPosition");
      sKeys.put(10, "attentionInfo");
      sKeys.put(11, "walletInfo");
      sKeys.put(12, "giftBean");
      sKeys.put(13, "carInfo");
      sKeys.put(14, "countryInfo");
      sKeys.put(15, "hasAnimationEffect");
      sKeys.put(16, "ktvRoomInfo");
      sKeys.put(17, "memberInfo");
      sKeys.put(18, "item");
      // Both entries are needed: 19 and 26 map to names that differ only in the case of one
      // letter, and each id converts back to its own spelling.
      sKeys.put(19, "viewmodel");
      sKeys.put(20, "prizeRecord");
      sKeys.put(21, "click");
      sKeys.put(22, "teamInfo");
      sKeys.put(23, "transactionRecordInfo");
      sKeys.put(24, "headWearInfo");
      sKeys.put(25, "monsterInfo");
      sKeys.put(26, "viewModel");
      sKeys.put(27, "position");
      sKeys.put(28, "isSelf");
      // Highest id in the table. convertBrIdToString returns null for any id above 29.
      sKeys.put(29, "isRoomLocked");
    }
  }
}
