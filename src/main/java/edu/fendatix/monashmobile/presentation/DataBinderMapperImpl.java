/*
 * Maps layout ids and root-view tags to ViewDataBinding objects for androidx data binding,
 * covering 93 layouts. A call to getDataBinder passes a layout id and an inflated root view.
 * INTERNAL_LAYOUT_ID_LOOKUP turns the id into a local number from 1 to 93, a switch on that number
 * picks the layout, and an exact match on the root's tag string picks the binding class, with
 * separate classes for the six layouts that also have a landscape variant. TAG_LAYOUT_IDS runs the
 * other way, from tag string back to layout id, for getLayoutId. Both tables are filled in static
 * blocks when the class loads, and collectDependencies names one further mapper from the data
 * binding library.
 */
package edu.fendatix.monashmobile.presentation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import edu.fendatix.monashmobile.R;

import app.binding.AccountDetailBinding;
import app.binding.AnnouncementBinding;
import app.binding.AnnouncementDetailBinding;
import app.binding.AnnouncementDetailBinding2;
import app.binding.AnnouncementDetailBinding3;
import app.binding.AnnouncementsBinding;
import app.binding.AnimatedMessageBinding;
import app.binding.AssessmentSubmissionBinding;
import app.binding.AvatarBinding2;
import app.binding.AvatarBinding3;
import app.binding.ButtonCardBinding;
import app.binding.ClassDetailTextBinding;
import app.binding.ColorCodedItemBinding;
import app.binding.ContainerBinding;
import app.binding.ContainerBinding2;
import app.binding.CardIconBinding;
import app.binding.CourseSummaryBinding;
import app.binding.DashboardBinding2;
import app.binding.DaysLabelBindingImpl;
import app.binding.DisclaimerBinding;
import app.binding.DisclaimerBinding2;
import app.binding.DisclaimerBindingImpl;
import app.binding.ActionDialogBinding;
import app.binding.EventDetailBinding;
import app.binding.EventDetailRowsBinding;
import app.binding.EventDetailsBinding2;
import app.binding.EventDetailsBinding3;
import app.binding.EventDetailsBinding5;
import app.binding.EventDetailsBinding6;
import app.binding.EventDetailsBindingImpl;
import app.binding.EventDetailsScreenBinding;
import app.binding.EventTitleBinding;
import app.binding.ExamResultsBindingImpl;
import app.binding.ExamScheduleBindingImpl;
import app.binding.FaqItemBinding;
import app.binding.FeedbackFragmentBinding;
import app.binding.FormLinkBinding;
import app.binding.FragmentAccountDetailsBinding;
import app.binding.FragmentZenveDexBinding;
import app.binding.FrequentlyAskedItemBinding;
import app.binding.HeaderBinding;
import app.binding.IconTextBinding;
import app.binding.ImageMessageBinding;
import app.binding.IntroPagerBinding;
import app.binding.ItemBinding;
import app.binding.ItemEventDetailsAppbarBinding;
import app.binding.LinkDetailBinding;
import app.binding.LinksBinding;
import app.binding.LoadingErrorBinding;
import app.binding.LoadingStateBinding;
import app.binding.LoginActivityBinding;
import app.binding.LottieLoadingBinding;
import app.binding.MainBinding;
import app.binding.MapPoiDetailBinding;
import app.binding.MaintenanceConfigBinding;
import app.binding.MazeMapBindingImpl;
import app.binding.TaldaNorBindingImpl;
import app.binding.PhoneButtonBinding;
import app.binding.PronounsItemBinding;
import app.binding.RecyclerLoadingBinding;
import app.binding.RelevantContentBinding;
import app.binding.ReportIncidentBinding;
import app.binding.ResultDetailBinding;
import app.binding.ResultStatusBinding;
import app.binding.ResultsHelpBinding;
import app.binding.ResultsScreenBinding;
import app.binding.RouteDetailsBinding;
import app.binding.SafetyContactBinding;
import app.binding.ScheduleListBinding;
import app.binding.ScheduleListBinding2;
import app.binding.SecurityLinkBinding;
import app.binding.SelectAvatarContentBinding;
import app.binding.SettingsBinding2;
import app.binding.ShareAppBinding;
import app.binding.ShimResultBinding;
import app.binding.ShimResultBinding2;
import app.binding.ShimmerBannerBinding;
import app.binding.SimpleTextBinding;
import app.binding.SingleTextBinding;
import app.binding.SmartNoticeBinding;
import app.binding.StatusCardBinding;
import app.binding.SwitchCardBinding;
import app.binding.TextPairBindingImpl;
import app.binding.TextRowBinding;
import app.binding.TimetableDisclaimerBinding;
import app.binding.TimetableEventDetailBindingImpl;
import app.binding.TimetableEventItemBinding;
import app.binding.TimetableEventItemBinding2;
import app.binding.TimetableEventBinding3;
import app.binding.TimetableEventBindingImpl;
import app.binding.TimetableEventLayoutBinding;
import app.binding.TimetableSettingsBinding;
import app.binding.ToolbarBinding3;
import app.binding.ToolbarTitleBinding;
import app.binding.TopUpBinding;
import app.binding.TopUpBinding2;
import app.binding.TopUpPaymentBinding;
import app.binding.TransactionDetailBinding;
import app.binding.UnitItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup goes through the two static tables and the two switches in getDataBinder.
 * Supporting one more layout therefore takes four matching edits: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry with the same number, a case in the right switch with one tag
 * check per variant, and one TAG_LAYOUT_IDS entry per variant tag. If any one of these is missed,
 * the new layout either falls through to null or throws on its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as a layout this mapper does not handle. The constants run as one
   * unbroken sequence from 1 to 93, and the literal numbers in the static block below must repeat
   * them exactly.
   */
  private static final int LAYOUT_ACTIVITYCONFIGURATIONGLANCEABLETIMETABLE = 1;
  private static final int LAYOUT_ACTIVITYFORCEUPGRADE = 2;
  private static final int LAYOUT_ACTIVITYMAIN = 3;
  private static final int LAYOUT_ACTIVITYMONASHSAFE = 4;
  private static final int LAYOUT_APPBAR = 5;
  private static final int LAYOUT_APPBARANNOUNCEMENTDETAIL = 6;
  private static final int LAYOUT_APPBARSCHEDULE = 7;
  private static final int LAYOUT_BOTTOMSHEETPOIDETAILS = 8;
  private static final int LAYOUT_FRAGMENTACADEMICRESULTS = 9;
  private static final int LAYOUT_FRAGMENTACCOUNTDETAILS = 10;
  private static final int LAYOUT_FRAGMENTANNOUNCEMENTDETAIL = 11;
  private static final int LAYOUT_FRAGMENTANNOUNCEMENTSLIST = 12;
  private static final int LAYOUT_FRAGMENTASSESSMENTDETAIL = 13;
  private static final int LAYOUT_FRAGMENTCLASSDETAIL = 14;
  private static final int LAYOUT_FRAGMENTEXAMDETAIL = 15;
  private static final int LAYOUT_FRAGMENTEXAMSCHEDULELIST = 16;
  private static final int LAYOUT_FRAGMENTFEEDBACK = 17;
  private static final int LAYOUT_FRAGMENTFREQUENTLYASKEDQUESTIONDETAIL = 18;
  private static final int LAYOUT_FRAGMENTGOOGLECALENDARINTRO = 19;
  private static final int LAYOUT_FRAGMENTGOOGLECALENDARSYNC = 20;
  private static final int LAYOUT_FRAGMENTLOGIN = 21;
  private static final int LAYOUT_FRAGMENTLOGINERROR = 22;
  private static final int LAYOUT_FRAGMENTMPASS = 23;
  private static final int LAYOUT_FRAGMENTMPASSTOPUP = 24;
  private static final int LAYOUT_FRAGMENTMAINTENANCEDETAILS = 25;
  private static final int LAYOUT_FRAGMENTMAP = 26;
  private static final int LAYOUT_FRAGMENTNEWSPOSTDETAILS = 27;
  private static final int LAYOUT_FRAGMENTPROFILEANDSETTINGS = 28;
  private static final int LAYOUT_FRAGMENTSCHEDULELIST = 29;
  private static final int LAYOUT_FRAGMENTSCHEDULEVIEW = 30;
  private static final int LAYOUT_FRAGMENTSELECTAVATAR = 31;
  private static final int LAYOUT_FRAGMENTSELECTPRONOUN = 32;
  private static final int LAYOUT_FRAGMENTTOPUPERROR = 33;
  /**
   * First of the item_ layouts. From here to 79 each constant stands for a piece of a list or a
   * card, but the mapping works the same way as for the activities and fragments above.
   */
  private static final int LAYOUT_ITEMADDTOCALENDAR = 34;
  private static final int LAYOUT_ITEMADMINFORM = 35;
  private static final int LAYOUT_ITEMANNOUNCEMENT = 36;
  private static final int LAYOUT_ITEMASSESSMENTDETAILCARD = 37;
  private static final int LAYOUT_ITEMASSESSMENTSDISCLAIMER = 38;
  private static final int LAYOUT_ITEMAVATAR = 39;
  private static final int LAYOUT_ITEMBADGEBUTTON = 40;
  private static final int LAYOUT_ITEMBANNER = 41;
  private static final int LAYOUT_ITEMCAMPUSHEADING = 42;
  private static final int LAYOUT_ITEMCLASSDETAILCARD = 43;
  private static final int LAYOUT_ITEMCOURSESELECTOR = 44;
  private static final int LAYOUT_ITEMEVENTDETAILSAPPBAR = 45;
  private static final int LAYOUT_ITEMEVENTDETAILSTITLE = 46;
  private static final int LAYOUT_ITEMEXAMDETAILCARD = 47;
  private static final int LAYOUT_ITEMEXAMEVENT = 48;
  private static final int LAYOUT_ITEMEXAMHELPLINKS = 49;
  /**
   * This value is the split point in getDataBinder. Numbers 1 to 50 have their cases in the first
   * switch, and 51 to 93 in the second, which is entered only for numbers above this one. If a
   * constant moves across this boundary, its case must move to the other switch as well.
   */
  private static final int LAYOUT_ITEMEXAMSCHEDULEFOOTER = 50;
  /**
   * First number handled by the second switch in getDataBinder, just past the split value 50.
   */
  private static final int LAYOUT_ITEMEXAMTIMETABLEMESSAGE = 51;
  private static final int LAYOUT_ITEMFORMSDISCLAIMER = 52;
  private static final int LAYOUT_ITEMFREQUENTLYASKEDQUESTIONTITLE = 53;
  private static final int LAYOUT_ITEMFREQUENTLYASKEDQUESTIONSHEADER = 54;
  private static final int LAYOUT_ITEMGOOGLECALENDARINTROPAGE = 55;
  private static final int LAYOUT_ITEMMAPVIEW = 56;
  private static final int LAYOUT_ITEMNEXTEXAMCOUNTDOWN = 57;
  private static final int LAYOUT_ITEMPHONECONTACT = 58;
  private static final int LAYOUT_ITEMREPORTINCIDENTBUTTON = 59;
  private static final int LAYOUT_ITEMRESULTSDISCLAIMER = 60;
  private static final int LAYOUT_ITEMRESULTSLINKS = 61;
  private static final int LAYOUT_ITEMSECURITYSERVICESLINK = 62;
  private static final int LAYOUT_ITEMSELECTPRONOUNSDISCLAIMER = 63;
  private static final int LAYOUT_ITEMSELECTPRONOUNSRADIOBUTTON = 64;
  private static final int LAYOUT_ITEMSHAREAPP = 65;
  private static final int LAYOUT_ITEMSMARTCARD = 66;
  private static final int LAYOUT_ITEMSUCCESSDISCLAIMER = 67;
  private static final int LAYOUT_ITEMTEACHINGPERIODHEADER = 68;
  private static final int LAYOUT_ITEMTESTINGOPTIN = 69;
  private static final int LAYOUT_ITEMTIMETABLEEVENTALLDAY = 70;
  private static final int LAYOUT_ITEMTIMETABLEEVENTASSIGNMENT = 71;
  private static final int LAYOUT_ITEMTIMETABLEEVENTCLASS = 72;
  private static final int LAYOUT_ITEMTIMETABLEEVENTDATE = 73;
  private static final int LAYOUT_ITEMTIMETABLEEVENTEXAM = 74;
  private static final int LAYOUT_ITEMTIMETABLEEVENTQUIZ = 75;
  private static final int LAYOUT_ITEMTIMETABLEEVENTSECTIONTITLE = 76;
  private static final int LAYOUT_ITEMTIMETABLEFOOTER = 77;
  private static final int LAYOUT_ITEMUNITRESULTS = 78;
  private static final int LAYOUT_ITEMUSERRELEVANTCONTENTCATEGORY = 79;
  /**
   * The two layout_m_pass_top_up_ pieces take 80 and 81. Their file names begin with "layout_", so
   * their tags begin with "layout/layout_".
   */
  private static final int LAYOUT_LAYOUTMPASSTOPUPPAYBUTTON = 80;
  private static final int LAYOUT_LAYOUTMPASSTOPUPPAYMENTINFO = 81;
  private static final int LAYOUT_LOADINGOVERLAY = 82;
  /**
   * The nine shim_result_ layouts take 83 to 91, each with a single default variant.
   */
  private static final int LAYOUT_SHIMRESULTACADEMICRESULTS = 83;
  private static final int LAYOUT_SHIMRESULTANNOUNCEMENTDETAIL = 84;
  private static final int LAYOUT_SHIMRESULTANNOUNCEMENTSLIST = 85;
  private static final int LAYOUT_SHIMRESULTEXAMSCHEDULE = 86;
  private static final int LAYOUT_SHIMRESULTGOOGLECALENDARSYNC = 87;
  private static final int LAYOUT_SHIMRESULTNEWSPOST = 88;
  private static final int LAYOUT_SHIMRESULTSCHEDULELIST = 89;
  private static final int LAYOUT_SHIMRESULTSELECTAVATAR = 90;
  private static final int LAYOUT_SHIMRESULTSELECTPRONOUN = 91;
  private static final int LAYOUT_VIEWMONASHSNACKBARMULTIPLEACTIONS = 92;
  /**
   * Highest local number. It equals both the count of layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_VIEWMONASHSNACKBARSINGLEACTION = 93;

  /**
   * Maps the layoutId passed to getDataBinder to its local number. SparseIntArray keeps its keys
   * sorted and finds them by binary search, so it avoids boxing the int keys a HashMap would need.
   * The capacity of 93 fits the 93 entries put in the static block below, so the arrays need not
   * grow while the class loads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(93);

  static {
    // Each entry pairs a layout with a literal number that must equal its LAYOUT_ constant. The
    // switch cases compare against the constants, so a wrong literal sends the layout to another
    // layout's case, where the tag check fails and an IllegalArgumentException is thrown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_configuration_glanceable_timetable, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_upgrade, 2);
    // Only one entry per layout is stored, whatever its variants. The landscape and default forms
    // of a layout share one layout id, and the tag check in the switch is what separates them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monash_safe, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_announcement_detail, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_schedule, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_poi_details, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_academic_results, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_details, 10);
    // fragment_announcement_detail has a landscape variant, yet it has just this one entry and the
    // number 11. The "layout-land/" prefix on the tag decides between its two binding classes
    // later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_announcement_detail, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_announcements_list, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assessment_detail, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_detail, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_detail, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_schedule_list, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_frequently_asked_question_detail, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_calendar_intro, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_calendar_sync, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_error, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_m_pass, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_m_pass_top_up, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maintenance_details, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_post_details, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_and_settings, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_list, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_view, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_avatar, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_pronoun, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_up_error, 33);
    // Item layouts begin here at 34. They use the same lookup and tag rule as the fragments above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_to_calendar, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_admin_form, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_announcement, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assessment_detail_card, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assessments_disclaimer, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_avatar, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_badge_button, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_campus_heading, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_detail_card, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_selector, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_details_appbar, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_details_title, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_detail_card, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_event, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_help_links, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_schedule_footer, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_timetable_message, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forms_disclaimer, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frequently_asked_question_title, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frequently_asked_questions_header, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_google_calendar_intro_page, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_view, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_next_exam_countdown, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_contact, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_incident_button, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_results_disclaimer, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_results_links, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_security_services_link, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_pronouns_disclaimer, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_pronouns_radio_button, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_app, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smart_card, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_success_disclaimer, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teaching_period_header, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_testing_opt_in, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_event_all_day, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_event_assignment, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_event_class, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_event_date, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_event_exam, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_event_quiz, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_event_section_title, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_footer, 77);
    // Number 78 is in the second switch, because it is above 50, even though it sits among the
    // item entries in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unit_results, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_relevant_content_category, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_m_pass_top_up_pay_button, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_m_pass_top_up_payment_info, 81);
    // loading_overlay takes 82. Like every layout here it accepts only the tag "layout/" plus the
    // file name plus "_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_overlay, 82);
    // Number 83 opens the shim_result_ group. Two of its file names run words together,
    // "announcementdetail" and "announcementslist", and the tags in the switch and in
    // TAG_LAYOUT_IDS spell them exactly the same way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shim_result_academic_results, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shim_result_announcementdetail, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shim_result_announcementslist, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shim_result_exam_schedule, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shim_result_google_calendar_sync, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shim_result_newspost, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shim_result_schedulelist, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shim_result_select_avatar, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shim_result_select_pronoun, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_monash_snackbar_multiple_actions, 92);
    // Last entry, 93. After this block the table holds exactly the numbers 1 to 93, and any other
    // key reads as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_monash_snackbar_single_action, 93);
  }

  /**
   * Returns a new one-element list on each call, naming the base-adapter mapper from the data
   * binding library. The library also consults the mappers listed here, so layouts and adapters it
   * owns are reachable alongside these 93. The capacity of 1 fits the single add.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves layoutId to a local number, requires the root view to carry a tag, and then creates
   * the binding class chosen by both the number and the exact tag text. For example, a layoutId of
   * R.layout.item_map_view gives 56. The first switch has no case for 56, 56 is above 50, and the
   * second switch returns a MazeMapBindingImpl when the tag is "layout/item_map_view_0". An
   * unknown layoutId returns null instead of throwing.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layoutId missing from the table reads as 0, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means the layout is not one of these 93. In that case the tag is never read and
    // the method goes straight to the null at the end.
    if(localizedLayoutId > 0) {
      // The tag on the inflated root names the layout file and its resource folder, for example
      // "layout/" or "layout-land/". It is read once here and then compared by equals in the
      // matching case.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any variant. It fails here with
      // a RuntimeException and never reaches a switch case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers local numbers 1 to 50. Every case in this switch either returns a binding or
      // throws, so control leaves the switch only when the number has no case here, which is true
      // of 51 to 93.
      switch(localizedLayoutId) {
        // Each case has the same shape: one equals check per tag variant, then an
        // IllegalArgumentException that quotes the tag received. The string literal is the
        // receiver of equals, so a tag that is not a String just fails the check rather than
        // causing an error in equals.
        case  LAYOUT_ACTIVITYCONFIGURATIONGLANCEABLETIMETABLE: {
          if ("layout/activity_configuration_glanceable_timetable_0".equals(tag)) {
            return new TimetableSettingsBinding(bindingComponent, view);
          }
          // Thrown when the root belongs to a known layout but its tag is not the expected text.
          // For example, a view tagged "layout/activity_main_0" reaching this case gives a message
          // ending "Received: layout/activity_main_0", which shows that a lookup number or an
          // inflated view was mixed up.
          throw new IllegalArgumentException("The tag for activity_configuration_glanceable_timetable is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCEUPGRADE: {
          if ("layout/activity_force_upgrade_0".equals(tag)) {
            return new SafetyContactBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_upgrade is invalid. Received: " + tag);
        }
        // Local number 3. Only the default tag "layout/activity_main_0" is accepted, which yields
        // MainBinding.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONASHSAFE: {
          if ("layout/activity_monash_safe_0".equals(tag)) {
            return new RecyclerLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_monash_safe is invalid. Received: " + tag);
        }
        // appbar (5) and item_event_details_appbar (45) are separate layouts with separate
        // numbers. Each case accepts only its own tag, so a view inflated from one layout never
        // binds through the other's class.
        case  LAYOUT_APPBAR: {
          if ("layout/appbar_0".equals(tag)) {
            return new ItemEventDetailsAppbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARANNOUNCEMENTDETAIL: {
          if ("layout/appbar_announcement_detail_0".equals(tag)) {
            return new AnnouncementDetailBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_announcement_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARSCHEDULE: {
          if ("layout/appbar_schedule_0".equals(tag)) {
            return new ToolbarBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPOIDETAILS: {
          if ("layout/bottom_sheet_poi_details_0".equals(tag)) {
            return new RouteDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_poi_details is invalid. Received: " + tag);
        }
        // Case 9. The result is returned as ViewDataBinding, and the caller casts it to the
        // concrete class it expects, here ResultsScreenBinding.
        case  LAYOUT_FRAGMENTACADEMICRESULTS: {
          if ("layout/fragment_academic_results_0".equals(tag)) {
            return new ResultsScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_academic_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTDETAILS: {
          if ("layout/fragment_account_details_0".equals(tag)) {
            return new FragmentAccountDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANNOUNCEMENTDETAIL: {
          // fragment_announcement_detail has two variants. The landscape tag with the
          // "layout-land/" prefix gets AnnouncementDetailBinding2, and the default "layout/" tag
          // gets AnnouncementDetailBinding. The two strings can never both match, so the order of
          // these checks does not change the result.
          if("layout-land/fragment_announcement_detail_0".equals(tag)) {
            return new AnnouncementDetailBinding2(bindingComponent, view);
          }
          if ("layout/fragment_announcement_detail_0".equals(tag)) {
            return new AnnouncementDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_announcement_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANNOUNCEMENTSLIST: {
          if ("layout/fragment_announcements_list_0".equals(tag)) {
            return new AnnouncementsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_announcements_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSESSMENTDETAIL: {
          // Same two-variant pattern for number 13: "layout-land/fragment_assessment_detail_0"
          // yields EventDetailsBinding2 and the default tag yields EventDetailsBindingImpl. Any
          // other tag, even one that differs only in its trailing number, throws below.
          if("layout-land/fragment_assessment_detail_0".equals(tag)) {
            return new EventDetailsBinding2(bindingComponent, view);
          }
          if ("layout/fragment_assessment_detail_0".equals(tag)) {
            return new EventDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assessment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSDETAIL: {
          // Landscape gives EventDetailsScreenBinding and the default gives EventDetailsBinding3.
          // Which concrete class comes back depends only on the variant that was inflated, so the
          // same layoutId can return two different types.
          if("layout-land/fragment_class_detail_0".equals(tag)) {
            return new EventDetailsScreenBinding(bindingComponent, view);
          }
          if ("layout/fragment_class_detail_0".equals(tag)) {
            return new EventDetailsBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMDETAIL: {
          // Here the default tag is tested before the landscape one, the reverse of the other
          // two-variant cases. Because the strings are distinct, the order has no effect on which
          // class is returned.
          if ("layout/fragment_exam_detail_0".equals(tag)) {
            return new EventDetailsBinding5(bindingComponent, view);
          }
          // Landscape variant of fragment_exam_detail, which yields EventDetailsBinding6.
          if("layout-land/fragment_exam_detail_0".equals(tag)) {
            return new EventDetailsBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMSCHEDULELIST: {
          if ("layout/fragment_exam_schedule_list_0".equals(tag)) {
            return new ExamScheduleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_schedule_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FeedbackFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFREQUENTLYASKEDQUESTIONDETAIL: {
          if ("layout/fragment_frequently_asked_question_detail_0".equals(tag)) {
            return new FaqItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_frequently_asked_question_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOOGLECALENDARINTRO: {
          if ("layout/fragment_google_calendar_intro_0".equals(tag)) {
            return new IntroPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_google_calendar_intro is invalid. Received: " + tag);
        }
        // Case 20, with a single default variant that yields FragmentZenveDexBinding.
        case  LAYOUT_FRAGMENTGOOGLECALENDARSYNC: {
          if ("layout/fragment_google_calendar_sync_0".equals(tag)) {
            return new FragmentZenveDexBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_google_calendar_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINERROR: {
          if ("layout/fragment_login_error_0".equals(tag)) {
            return new AccountDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMPASS: {
          if ("layout/fragment_m_pass_0".equals(tag)) {
            return new DashboardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_m_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMPASSTOPUP: {
          // fragment_m_pass_top_up has two variants. The landscape tag gives TopUpPaymentBinding
          // and the default tag below gives TaldaNorBindingImpl.
          if("layout-land/fragment_m_pass_top_up_0".equals(tag)) {
            return new TopUpPaymentBinding(bindingComponent, view);
          }
          if ("layout/fragment_m_pass_top_up_0".equals(tag)) {
            return new TaldaNorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_m_pass_top_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTENANCEDETAILS: {
          if ("layout/fragment_maintenance_details_0".equals(tag)) {
            return new MaintenanceConfigBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maintenance_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new MapPoiDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSPOSTDETAILS: {
          if ("layout/fragment_news_post_details_0".equals(tag)) {
            return new ShimResultBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_post_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEANDSETTINGS: {
          if ("layout/fragment_profile_and_settings_0".equals(tag)) {
            return new SettingsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_and_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULELIST: {
          if ("layout/fragment_schedule_list_0".equals(tag)) {
            return new ScheduleListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEVIEW: {
          if ("layout/fragment_schedule_view_0".equals(tag)) {
            return new ScheduleListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTAVATAR: {
          if ("layout/fragment_select_avatar_0".equals(tag)) {
            return new SelectAvatarContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_avatar is invalid. Received: " + tag);
        }
        // Case 32 accepts only "layout/fragment_select_pronoun_0". Its loading form,
        // shim_result_select_pronoun, is a separate layout numbered 91 and is handled in the
        // second switch.
        case  LAYOUT_FRAGMENTSELECTPRONOUN: {
          if ("layout/fragment_select_pronoun_0".equals(tag)) {
            return new ShimResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_pronoun is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPUPERROR: {
          if ("layout/fragment_top_up_error_0".equals(tag)) {
            return new TransactionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_up_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDTOCALENDAR: {
          if ("layout/item_add_to_calendar_0".equals(tag)) {
            return new EventTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_add_to_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADMINFORM: {
          if ("layout/item_admin_form_0".equals(tag)) {
            return new FormLinkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_admin_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANNOUNCEMENT: {
          if ("layout/item_announcement_0".equals(tag)) {
            return new AnnouncementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_announcement is invalid. Received: " + tag);
        }
        // Number 37. The card layouts for assessments, classes and exams (37, 43 and 47) each map
        // to their own binding class and accept only their default tag.
        case  LAYOUT_ITEMASSESSMENTDETAILCARD: {
          if ("layout/item_assessment_detail_card_0".equals(tag)) {
            return new TimetableEventDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_assessment_detail_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSESSMENTSDISCLAIMER: {
          if ("layout/item_assessments_disclaimer_0".equals(tag)) {
            return new TimetableDisclaimerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_assessments_disclaimer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVATAR: {
          if ("layout/item_avatar_0".equals(tag)) {
            return new AvatarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBADGEBUTTON: {
          if ("layout/item_badge_button_0".equals(tag)) {
            return new IconTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_badge_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNER: {
          if ("layout/item_banner_0".equals(tag)) {
            return new StatusCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAMPUSHEADING: {
          if ("layout/item_campus_heading_0".equals(tag)) {
            return new SimpleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_campus_heading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSDETAILCARD: {
          if ("layout/item_class_detail_card_0".equals(tag)) {
            return new EventDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_class_detail_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSESELECTOR: {
          if ("layout/item_course_selector_0".equals(tag)) {
            return new CourseSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_course_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTDETAILSAPPBAR: {
          if ("layout/item_event_details_appbar_0".equals(tag)) {
            return new ToolbarTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event_details_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTDETAILSTITLE: {
          // Unlike the other item layouts, item_event_details_title has a landscape variant.
          // "layout-land/" gives TextRowBinding and "layout/" gives ClassDetailTextBinding.
          if("layout-land/item_event_details_title_0".equals(tag)) {
            return new TextRowBinding(bindingComponent, view);
          }
          if ("layout/item_event_details_title_0".equals(tag)) {
            return new ClassDetailTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event_details_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXAMDETAILCARD: {
          if ("layout/item_exam_detail_card_0".equals(tag)) {
            return new EventDetailRowsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_exam_detail_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXAMEVENT: {
          if ("layout/item_exam_event_0".equals(tag)) {
            return new ColorCodedItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_exam_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXAMHELPLINKS: {
          if ("layout/item_exam_help_links_0".equals(tag)) {
            return new LinksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_exam_help_links is invalid. Received: " + tag);
        }
        // Number 50, the last case of the first switch and the value that the guard after this
        // switch compares against.
        case  LAYOUT_ITEMEXAMSCHEDULEFOOTER: {
          if ("layout/item_exam_schedule_footer_0".equals(tag)) {
            return new DisclaimerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_exam_schedule_footer is invalid. Received: " + tag);
        }
      }
      // Reached only when the first switch had no case, so the number here is between 51 and 93.
      // The guard is true for all of those numbers, and the second switch holds the matching case.
      // Numbers 1 to 50 never get here, because their cases all return or throw.
      if(localizedLayoutId > LAYOUT_ITEMEXAMSCHEDULEFOOTER) {
        // Covers 51 to 93 with the same per-case pattern as the first switch. A number in this
        // range with no case would fall out of both switches and return null instead of throwing.
        // Each number from 51 to 93 currently has a case.
        switch(localizedLayoutId) {
          // Number 51, the start of the second half of the table.
          case  LAYOUT_ITEMEXAMTIMETABLEMESSAGE: {
            if ("layout/item_exam_timetable_message_0".equals(tag)) {
              return new ItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_exam_timetable_message is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFORMSDISCLAIMER: {
            if ("layout/item_forms_disclaimer_0".equals(tag)) {
              return new DisclaimerBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_forms_disclaimer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFREQUENTLYASKEDQUESTIONTITLE: {
            if ("layout/item_frequently_asked_question_title_0".equals(tag)) {
              return new FrequentlyAskedItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_frequently_asked_question_title is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFREQUENTLYASKEDQUESTIONSHEADER: {
            if ("layout/item_frequently_asked_questions_header_0".equals(tag)) {
              return new ContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_frequently_asked_questions_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMGOOGLECALENDARINTROPAGE: {
            if ("layout/item_google_calendar_intro_page_0".equals(tag)) {
              return new AnimatedMessageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_google_calendar_intro_page is invalid. Received: " + tag);
          }
          // The example case for this method: number 56 reaches only this switch and yields
          // MazeMapBindingImpl for its single default tag.
          case  LAYOUT_ITEMMAPVIEW: {
            if ("layout/item_map_view_0".equals(tag)) {
              return new MazeMapBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_map_view is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMNEXTEXAMCOUNTDOWN: {
            if ("layout/item_next_exam_countdown_0".equals(tag)) {
              return new TextPairBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_next_exam_countdown is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPHONECONTACT: {
            if ("layout/item_phone_contact_0".equals(tag)) {
              return new PhoneButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_phone_contact is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMREPORTINCIDENTBUTTON: {
            if ("layout/item_report_incident_button_0".equals(tag)) {
              return new ReportIncidentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_report_incident_button is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESULTSDISCLAIMER: {
            if ("layout/item_results_disclaimer_0".equals(tag)) {
              return new DisclaimerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_results_disclaimer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESULTSLINKS: {
            if ("layout/item_results_links_0".equals(tag)) {
              return new ResultsHelpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_results_links is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSECURITYSERVICESLINK: {
            if ("layout/item_security_services_link_0".equals(tag)) {
              return new SecurityLinkBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_security_services_link is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSELECTPRONOUNSDISCLAIMER: {
            if ("layout/item_select_pronouns_disclaimer_0".equals(tag)) {
              return new ContainerBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_select_pronouns_disclaimer is invalid. Received: " + tag);
          }
          // The pronoun radio-button item (64) and the pronoun disclaimer (63) are separate
          // layouts with separate binding classes, ContainerBinding2 for 63 and
          // PronounsItemBinding for 64.
          case  LAYOUT_ITEMSELECTPRONOUNSRADIOBUTTON: {
            if ("layout/item_select_pronouns_radio_button_0".equals(tag)) {
              return new PronounsItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_select_pronouns_radio_button is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSHAREAPP: {
            if ("layout/item_share_app_0".equals(tag)) {
              return new ShareAppBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_share_app is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSMARTCARD: {
            if ("layout/item_smart_card_0".equals(tag)) {
              return new SmartNoticeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_smart_card is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSUCCESSDISCLAIMER: {
            if ("layout/item_success_disclaimer_0".equals(tag)) {
              return new CardIconBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_success_disclaimer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTEACHINGPERIODHEADER: {
            if ("layout/item_teaching_period_header_0".equals(tag)) {
              return new SingleTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_teaching_period_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTESTINGOPTIN: {
            if ("layout/item_testing_opt_in_0".equals(tag)) {
              return new SwitchCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_testing_opt_in is invalid. Received: " + tag);
          }
          // The seven item_timetable_event_ layouts, 70 to 76, each get their own binding class.
          // Each has only a default variant, so only the "layout/" tag is accepted.
          case  LAYOUT_ITEMTIMETABLEEVENTALLDAY: {
            if ("layout/item_timetable_event_all_day_0".equals(tag)) {
              return new TimetableEventBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_timetable_event_all_day is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTIMETABLEEVENTASSIGNMENT: {
            if ("layout/item_timetable_event_assignment_0".equals(tag)) {
              return new TimetableEventItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_timetable_event_assignment is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTIMETABLEEVENTCLASS: {
            if ("layout/item_timetable_event_class_0".equals(tag)) {
              return new TimetableEventItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_timetable_event_class is invalid. Received: " + tag);
          }
          // Number 73 sits inside the timetable event group but yields DaysLabelBindingImpl. The
          // class chosen is fixed per case, not by any naming pattern.
          case  LAYOUT_ITEMTIMETABLEEVENTDATE: {
            if ("layout/item_timetable_event_date_0".equals(tag)) {
              return new DaysLabelBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_timetable_event_date is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTIMETABLEEVENTEXAM: {
            if ("layout/item_timetable_event_exam_0".equals(tag)) {
              return new TimetableEventLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_timetable_event_exam is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTIMETABLEEVENTQUIZ: {
            if ("layout/item_timetable_event_quiz_0".equals(tag)) {
              return new TimetableEventBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_timetable_event_quiz is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTIMETABLEEVENTSECTIONTITLE: {
            if ("layout/item_timetable_event_section_title_0".equals(tag)) {
              return new HeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_timetable_event_section_title is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTIMETABLEFOOTER: {
            if ("layout/item_timetable_footer_0".equals(tag)) {
              return new ImageMessageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_timetable_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMUNITRESULTS: {
            if ("layout/item_unit_results_0".equals(tag)) {
              return new UnitItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_unit_results is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMUSERRELEVANTCONTENTCATEGORY: {
            if ("layout/item_user_relevant_content_category_0".equals(tag)) {
              return new RelevantContentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_user_relevant_content_category is invalid. Received: " + tag);
          }
          // For the layout_m_pass_top_up_ pieces (80 and 81), the file name itself starts with
          // "layout_". The full tag therefore reads "layout/layout_...", and both parts of that
          // prefix must be present for the match to succeed.
          case  LAYOUT_LAYOUTMPASSTOPUPPAYBUTTON: {
            if ("layout/layout_m_pass_top_up_pay_button_0".equals(tag)) {
              return new TopUpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_m_pass_top_up_pay_button is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMPASSTOPUPPAYMENTINFO: {
            if ("layout/layout_m_pass_top_up_payment_info_0".equals(tag)) {
              return new TopUpBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_m_pass_top_up_payment_info is invalid. Received: " + tag);
          }
          case  LAYOUT_LOADINGOVERLAY: {
            if ("layout/loading_overlay_0".equals(tag)) {
              return new LoadingErrorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for loading_overlay is invalid. Received: " + tag);
          }
          // Number 83 opens the nine shim_result_ cases. Each one accepts a single default tag and
          // yields its own binding class.
          case  LAYOUT_SHIMRESULTACADEMICRESULTS: {
            if ("layout/shim_result_academic_results_0".equals(tag)) {
              return new LinkDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shim_result_academic_results is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMRESULTANNOUNCEMENTDETAIL: {
            // The tag spells "announcementdetail" with no underscore, exactly as in the lookup and
            // tag tables. A tag written as "announcement_detail" here would land in the throw.
            if ("layout/shim_result_announcementdetail_0".equals(tag)) {
              return new AssessmentSubmissionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shim_result_announcementdetail is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMRESULTANNOUNCEMENTSLIST: {
            if ("layout/shim_result_announcementslist_0".equals(tag)) {
              return new ShimmerBannerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shim_result_announcementslist is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMRESULTEXAMSCHEDULE: {
            if ("layout/shim_result_exam_schedule_0".equals(tag)) {
              return new ExamResultsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shim_result_exam_schedule is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMRESULTGOOGLECALENDARSYNC: {
            if ("layout/shim_result_google_calendar_sync_0".equals(tag)) {
              return new LottieLoadingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shim_result_google_calendar_sync is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMRESULTNEWSPOST: {
            if ("layout/shim_result_newspost_0".equals(tag)) {
              return new ResultStatusBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shim_result_newspost is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMRESULTSCHEDULELIST: {
            if ("layout/shim_result_schedulelist_0".equals(tag)) {
              return new ResultDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shim_result_schedulelist is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMRESULTSELECTAVATAR: {
            if ("layout/shim_result_select_avatar_0".equals(tag)) {
              return new AvatarBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shim_result_select_avatar is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMRESULTSELECTPRONOUN: {
            if ("layout/shim_result_select_pronoun_0".equals(tag)) {
              return new LoadingStateBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shim_result_select_pronoun is invalid. Received: " + tag);
          }
          // The two snackbar layouts, 92 and 93, end the table. 93 is the highest number
          // INTERNAL_LAYOUT_ID_LOOKUP holds, so no larger value can reach this switch.
          case  LAYOUT_VIEWMONASHSNACKBARMULTIPLEACTIONS: {
            if ("layout/view_monash_snackbar_multiple_actions_0".equals(tag)) {
              return new ActionDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_monash_snackbar_multiple_actions is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWMONASHSNACKBARSINGLEACTION: {
            if ("layout/view_monash_snackbar_single_action_0".equals(tag)) {
              return new ButtonCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_monash_snackbar_single_action is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached for a layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP. Returning null instead of
    // throwing leaves the caller free to try other mappers, such as the one from
    // collectDependencies.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views, of which only the first one's tag is
   * inspected. An empty array returns null straight away. A known layout whose first view has no
   * tag throws a RuntimeException. Every other path returns null, since this overload has no
   * switch of cases.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, which would otherwise throw ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, including 0 for any layoutId that is not one of the
    // 93.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Applies the same tag rule as the single-view overload, but to the first view only.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check, turning a root tag back into its layout id through TAG_LAYOUT_IDS.
   * Both variant tags of a layout give the same id: for example,
   * "layout-land/fragment_exam_detail_0" and "layout/fragment_exam_detail_0" both give
   * R.layout.fragment_exam_detail. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is handled before the map is touched. No null key is ever stored, so skipping the
    // lookup gives the same answer.
    Integer layoutId = tag == null ? null : TAG_LAYOUT_IDS.get(tag);
    // The Integer is unboxed, with 0 standing in for a tag that has no entry.
    return layoutId == null ? 0 : layoutId;
  }

  /** No BR table: the app sets its bindings' variables through their setters. */
  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for every localId, whatever its value.
    return null;
  }

  /**
   * Declared below the methods that read it. Static initializers run in source order when the
   * class loads, before any method here can be called, so it is filled by the time getLayoutId
   * runs. It holds 99 entries, one per layout plus one extra for each of the six layouts with a
   * landscape variant (93 + 6), and that count fits the capacity passed in.
   */
  private static final HashMap<String, Integer> TAG_LAYOUT_IDS = new HashMap<>(99);

  static {
    // Keys are the exact tag strings that getDataBinder compares against, and values are the same
    // layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. Keeping the two tables in step means
    // that getLayoutId(tag) followed by getDataBinder(component, view, id) returns to the case
    // holding that tag.
    TAG_LAYOUT_IDS.put("layout/activity_configuration_glanceable_timetable_0", R.layout.activity_configuration_glanceable_timetable);
    TAG_LAYOUT_IDS.put("layout/activity_force_upgrade_0", R.layout.activity_force_upgrade);
    TAG_LAYOUT_IDS.put("layout/activity_main_0", R.layout.activity_main);
    TAG_LAYOUT_IDS.put("layout/activity_monash_safe_0", R.layout.activity_monash_safe);
    TAG_LAYOUT_IDS.put("layout/appbar_0", R.layout.appbar);
    TAG_LAYOUT_IDS.put("layout/appbar_announcement_detail_0", R.layout.appbar_announcement_detail);
    TAG_LAYOUT_IDS.put("layout/appbar_schedule_0", R.layout.appbar_schedule);
    TAG_LAYOUT_IDS.put("layout/bottom_sheet_poi_details_0", R.layout.bottom_sheet_poi_details);
    TAG_LAYOUT_IDS.put("layout/fragment_academic_results_0", R.layout.fragment_academic_results);
    TAG_LAYOUT_IDS.put("layout/fragment_account_details_0", R.layout.fragment_account_details);
    // The landscape and default tags of one layout both map to the same id, so getLayoutId cannot
    // tell the variants apart. Only getDataBinder, which compares the tag itself, picks a
    // different class for each.
    TAG_LAYOUT_IDS.put("layout-land/fragment_announcement_detail_0", R.layout.fragment_announcement_detail);
    TAG_LAYOUT_IDS.put("layout/fragment_announcement_detail_0", R.layout.fragment_announcement_detail);
    TAG_LAYOUT_IDS.put("layout/fragment_announcements_list_0", R.layout.fragment_announcements_list);
    TAG_LAYOUT_IDS.put("layout-land/fragment_assessment_detail_0", R.layout.fragment_assessment_detail);
    TAG_LAYOUT_IDS.put("layout/fragment_assessment_detail_0", R.layout.fragment_assessment_detail);
    TAG_LAYOUT_IDS.put("layout-land/fragment_class_detail_0", R.layout.fragment_class_detail);
    TAG_LAYOUT_IDS.put("layout/fragment_class_detail_0", R.layout.fragment_class_detail);
    TAG_LAYOUT_IDS.put("layout/fragment_exam_detail_0", R.layout.fragment_exam_detail);
    // The default and landscape entries for fragment_exam_detail appear in the same order as the
    // checks in its switch case. Order does not matter in a HashMap, but keeping them matched
    // makes the two places easy to compare.
    TAG_LAYOUT_IDS.put("layout-land/fragment_exam_detail_0", R.layout.fragment_exam_detail);
    TAG_LAYOUT_IDS.put("layout/fragment_exam_schedule_list_0", R.layout.fragment_exam_schedule_list);
    TAG_LAYOUT_IDS.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
    TAG_LAYOUT_IDS.put("layout/fragment_frequently_asked_question_detail_0", R.layout.fragment_frequently_asked_question_detail);
    TAG_LAYOUT_IDS.put("layout/fragment_google_calendar_intro_0", R.layout.fragment_google_calendar_intro);
    TAG_LAYOUT_IDS.put("layout/fragment_google_calendar_sync_0", R.layout.fragment_google_calendar_sync);
    TAG_LAYOUT_IDS.put("layout/fragment_login_0", R.layout.fragment_login);
    TAG_LAYOUT_IDS.put("layout/fragment_login_error_0", R.layout.fragment_login_error);
    TAG_LAYOUT_IDS.put("layout/fragment_m_pass_0", R.layout.fragment_m_pass);
    // Landscape tag for fragment_m_pass_top_up. In getDataBinder it selects TopUpPaymentBinding,
    // but here it maps to the same layout id as the default tag on the next line.
    TAG_LAYOUT_IDS.put("layout-land/fragment_m_pass_top_up_0", R.layout.fragment_m_pass_top_up);
    TAG_LAYOUT_IDS.put("layout/fragment_m_pass_top_up_0", R.layout.fragment_m_pass_top_up);
    TAG_LAYOUT_IDS.put("layout/fragment_maintenance_details_0", R.layout.fragment_maintenance_details);
    TAG_LAYOUT_IDS.put("layout/fragment_map_0", R.layout.fragment_map);
    TAG_LAYOUT_IDS.put("layout/fragment_news_post_details_0", R.layout.fragment_news_post_details);
    TAG_LAYOUT_IDS.put("layout/fragment_profile_and_settings_0", R.layout.fragment_profile_and_settings);
    TAG_LAYOUT_IDS.put("layout/fragment_schedule_list_0", R.layout.fragment_schedule_list);
    TAG_LAYOUT_IDS.put("layout/fragment_schedule_view_0", R.layout.fragment_schedule_view);
    TAG_LAYOUT_IDS.put("layout/fragment_select_avatar_0", R.layout.fragment_select_avatar);
    TAG_LAYOUT_IDS.put("layout/fragment_select_pronoun_0", R.layout.fragment_select_pronoun);
    TAG_LAYOUT_IDS.put("layout/fragment_top_up_error_0", R.layout.fragment_top_up_error);
    TAG_LAYOUT_IDS.put("layout/item_add_to_calendar_0", R.layout.item_add_to_calendar);
    TAG_LAYOUT_IDS.put("layout/item_admin_form_0", R.layout.item_admin_form);
    TAG_LAYOUT_IDS.put("layout/item_announcement_0", R.layout.item_announcement);
    TAG_LAYOUT_IDS.put("layout/item_assessment_detail_card_0", R.layout.item_assessment_detail_card);
    TAG_LAYOUT_IDS.put("layout/item_assessments_disclaimer_0", R.layout.item_assessments_disclaimer);
    TAG_LAYOUT_IDS.put("layout/item_avatar_0", R.layout.item_avatar);
    TAG_LAYOUT_IDS.put("layout/item_badge_button_0", R.layout.item_badge_button);
    TAG_LAYOUT_IDS.put("layout/item_banner_0", R.layout.item_banner);
    TAG_LAYOUT_IDS.put("layout/item_campus_heading_0", R.layout.item_campus_heading);
    TAG_LAYOUT_IDS.put("layout/item_class_detail_card_0", R.layout.item_class_detail_card);
    TAG_LAYOUT_IDS.put("layout/item_course_selector_0", R.layout.item_course_selector);
    TAG_LAYOUT_IDS.put("layout/item_event_details_appbar_0", R.layout.item_event_details_appbar);
    // Sixth and last landscape entry in this table. Together with the 93 default tags it makes up
    // the 99 keys.
    TAG_LAYOUT_IDS.put("layout-land/item_event_details_title_0", R.layout.item_event_details_title);
    TAG_LAYOUT_IDS.put("layout/item_event_details_title_0", R.layout.item_event_details_title);
    TAG_LAYOUT_IDS.put("layout/item_exam_detail_card_0", R.layout.item_exam_detail_card);
    TAG_LAYOUT_IDS.put("layout/item_exam_event_0", R.layout.item_exam_event);
    TAG_LAYOUT_IDS.put("layout/item_exam_help_links_0", R.layout.item_exam_help_links);
    TAG_LAYOUT_IDS.put("layout/item_exam_schedule_footer_0", R.layout.item_exam_schedule_footer);
    TAG_LAYOUT_IDS.put("layout/item_exam_timetable_message_0", R.layout.item_exam_timetable_message);
    TAG_LAYOUT_IDS.put("layout/item_forms_disclaimer_0", R.layout.item_forms_disclaimer);
    TAG_LAYOUT_IDS.put("layout/item_frequently_asked_question_title_0", R.layout.item_frequently_asked_question_title);
    TAG_LAYOUT_IDS.put("layout/item_frequently_asked_questions_header_0", R.layout.item_frequently_asked_questions_header);
    TAG_LAYOUT_IDS.put("layout/item_google_calendar_intro_page_0", R.layout.item_google_calendar_intro_page);
    TAG_LAYOUT_IDS.put("layout/item_map_view_0", R.layout.item_map_view);
    TAG_LAYOUT_IDS.put("layout/item_next_exam_countdown_0", R.layout.item_next_exam_countdown);
    TAG_LAYOUT_IDS.put("layout/item_phone_contact_0", R.layout.item_phone_contact);
    TAG_LAYOUT_IDS.put("layout/item_report_incident_button_0", R.layout.item_report_incident_button);
    TAG_LAYOUT_IDS.put("layout/item_results_disclaimer_0", R.layout.item_results_disclaimer);
    TAG_LAYOUT_IDS.put("layout/item_results_links_0", R.layout.item_results_links);
    TAG_LAYOUT_IDS.put("layout/item_security_services_link_0", R.layout.item_security_services_link);
    TAG_LAYOUT_IDS.put("layout/item_select_pronouns_disclaimer_0", R.layout.item_select_pronouns_disclaimer);
    TAG_LAYOUT_IDS.put("layout/item_select_pronouns_radio_button_0", R.layout.item_select_pronouns_radio_button);
    TAG_LAYOUT_IDS.put("layout/item_share_app_0", R.layout.item_share_app);
    TAG_LAYOUT_IDS.put("layout/item_smart_card_0", R.layout.item_smart_card);
    TAG_LAYOUT_IDS.put("layout/item_success_disclaimer_0", R.layout.item_success_disclaimer);
    TAG_LAYOUT_IDS.put("layout/item_teaching_period_header_0", R.layout.item_teaching_period_header);
    TAG_LAYOUT_IDS.put("layout/item_testing_opt_in_0", R.layout.item_testing_opt_in);
    TAG_LAYOUT_IDS.put("layout/item_timetable_event_all_day_0", R.layout.item_timetable_event_all_day);
    TAG_LAYOUT_IDS.put("layout/item_timetable_event_assignment_0", R.layout.item_timetable_event_assignment);
    TAG_LAYOUT_IDS.put("layout/item_timetable_event_class_0", R.layout.item_timetable_event_class);
    TAG_LAYOUT_IDS.put("layout/item_timetable_event_date_0", R.layout.item_timetable_event_date);
    TAG_LAYOUT_IDS.put("layout/item_timetable_event_exam_0", R.layout.item_timetable_event_exam);
    TAG_LAYOUT_IDS.put("layout/item_timetable_event_quiz_0", R.layout.item_timetable_event_quiz);
    TAG_LAYOUT_IDS.put("layout/item_timetable_event_section_title_0", R.layout.item_timetable_event_section_title);
    TAG_LAYOUT_IDS.put("layout/item_timetable_footer_0", R.layout.item_timetable_footer);
    TAG_LAYOUT_IDS.put("layout/item_unit_results_0", R.layout.item_unit_results);
    TAG_LAYOUT_IDS.put("layout/item_user_relevant_content_category_0", R.layout.item_user_relevant_content_category);
    // Tag for a file whose name begins "layout_", so the key starts "layout/layout_". The prefix
    // is part of the exact text that getDataBinder matches.
    TAG_LAYOUT_IDS.put("layout/layout_m_pass_top_up_pay_button_0", R.layout.layout_m_pass_top_up_pay_button);
    TAG_LAYOUT_IDS.put("layout/layout_m_pass_top_up_payment_info_0", R.layout.layout_m_pass_top_up_payment_info);
    TAG_LAYOUT_IDS.put("layout/loading_overlay_0", R.layout.loading_overlay);
    TAG_LAYOUT_IDS.put("layout/shim_result_academic_results_0", R.layout.shim_result_academic_results);
    TAG_LAYOUT_IDS.put("layout/shim_result_announcementdetail_0", R.layout.shim_result_announcementdetail);
    TAG_LAYOUT_IDS.put("layout/shim_result_announcementslist_0", R.layout.shim_result_announcementslist);
    TAG_LAYOUT_IDS.put("layout/shim_result_exam_schedule_0", R.layout.shim_result_exam_schedule);
    TAG_LAYOUT_IDS.put("layout/shim_result_google_calendar_sync_0", R.layout.shim_result_google_calendar_sync);
    TAG_LAYOUT_IDS.put("layout/shim_result_newspost_0", R.layout.shim_result_newspost);
    TAG_LAYOUT_IDS.put("layout/shim_result_schedulelist_0", R.layout.shim_result_schedulelist);
    TAG_LAYOUT_IDS.put("layout/shim_result_select_avatar_0", R.layout.shim_result_select_avatar);
    TAG_LAYOUT_IDS.put("layout/shim_result_select_pronoun_0", R.layout.shim_result_select_pronoun);
    TAG_LAYOUT_IDS.put("layout/view_monash_snackbar_multiple_actions_0", R.layout.view_monash_snackbar_multiple_actions);
    // Last of the 99 entries. A tag not listed above makes getLayoutId return 0.
    TAG_LAYOUT_IDS.put("layout/view_monash_snackbar_single_action_0", R.layout.view_monash_snackbar_single_action);
  }
}
