/*
 * Copies view references from an inflated layout into the widget fields of SharingRideAty, and
 * clears them again. bind walks a fixed list of 47 resource ids. For each one it asks the
 * ButterKnife finder for the view inside source, casts it to the declared type of the matching
 * target field and assigns it. unbind sets the same 47 fields back to null in the same order.
 * Field names and types must agree with SharingRideAty, because each assignment writes the field
 * directly and castView takes its target type from the field it is assigned to.
 */
package net.galtenex.kkkc.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.util.ListViewForScrollView;

/**
 * Serves SharingRideAty and any subclass of it through T. It keeps no state of its own; every
 * result lives in the target's fields.
 */
public class SharingRideAty$$ViewBinder<T extends SharingRideAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from source, findRequiredView throws instead of
   * returning null, and the quoted "field '...'" text is what the error message names. A layout
   * missing any one of these ids therefore fails at bind time rather than leaving a null field. A
   * view of the wrong class fails in castView in the same way. Binding stops at the first failure,
   * so earlier fields stay set and later ones are left untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for each lookup; its value only matters between a findRequiredView
    // call and the castView right after it.
    View view;
    // The two title bar icons come first; the activity attaches click handlers to both right after
    // binding.
    view = finder.findRequiredView(source, R.id.title_bar_left_menu, "field 'titleBarLeftMenu'");
    target.titleBarLeftMenu = finder.castView(view, R.id.title_bar_left_menu, "field 'titleBarLeftMenu'");
    view = finder.findRequiredView(source, R.id.title_bar_right_menu, "field 'titleBarRightMenu'");
    target.titleBarRightMenu = finder.castView(view, R.id.title_bar_right_menu, "field 'titleBarRightMenu'");
    // Greeting text that the activity fills from the stored nickname followed by a fixed suffix.
    view = finder.findRequiredView(source, R.id.myuser_name, "field 'myuserName'");
    target.myuserName = finder.castView(view, R.id.myuser_name, "field 'myuserName'");
    // Each bus category is a pair: a TextView count (the ..._num id) and the LinearLayout row that
    // takes the click. The activity writes the count followed by "位" into the first and listens on
    // the second.
    view = finder.findRequiredView(source, R.id.long_distance_bus_num, "field 'longDistanceBusNum'");
    target.longDistanceBusNum = finder.castView(view, R.id.long_distance_bus_num, "field 'longDistanceBusNum'");
    view = finder.findRequiredView(source, R.id.long_distance_bus, "field 'longDistanceBus'");
    target.longDistanceBus = finder.castView(view, R.id.long_distance_bus, "field 'longDistanceBus'");
    view = finder.findRequiredView(source, R.id.local_bus_num, "field 'localBusNum'");
    target.localBusNum = finder.castView(view, R.id.local_bus_num, "field 'localBusNum'");
    view = finder.findRequiredView(source, R.id.local_bus, "field 'localBus'");
    target.localBus = finder.castView(view, R.id.local_bus, "field 'localBus'");
    view = finder.findRequiredView(source, R.id.nearby_bus_num, "field 'nearbyBusNum'");
    target.nearbyBusNum = finder.castView(view, R.id.nearby_bus_num, "field 'nearbyBusNum'");
    view = finder.findRequiredView(source, R.id.nearby_bus, "field 'nearbyBus'");
    target.nearbyBus = finder.castView(view, R.id.nearby_bus, "field 'nearbyBus'");
    // The view under this id must be a ListViewForScrollView or a subclass of it, or castView
    // fails; it is the trip list placed inside rideSharingSV.
    view = finder.findRequiredView(source, R.id.ride_sharing_list, "field 'rideSharingList'");
    target.rideSharingList = finder.castView(view, R.id.ride_sharing_list, "field 'rideSharingList'");
    view = finder.findRequiredView(source, R.id.commonly_address_manage, "field 'commonlyAddressManage'");
    target.commonlyAddressManage = finder.castView(view, R.id.commonly_address_manage, "field 'commonlyAddressManage'");
    view = finder.findRequiredView(source, R.id.add_commonly_used_address, "field 'addCommonlyUsedAddress'");
    target.addCommonlyUsedAddress = finder.castView(view, R.id.add_commonly_used_address, "field 'addCommonlyUsedAddress'");
    view = finder.findRequiredView(source, R.id.invitation_friends, "field 'invitationFriends'");
    target.invitationFriends = finder.castView(view, R.id.invitation_friends, "field 'invitationFriends'");
    // The id keeps its mixed-case spelling, ride_Sharing_SV, so the R constant and the layout id
    // must match it exactly.
    view = finder.findRequiredView(source, R.id.ride_Sharing_SV, "field 'rideSharingSV'");
    target.rideSharingSV = finder.castView(view, R.id.ride_Sharing_SV, "field 'rideSharingSV'");
    // Pull-to-refresh container whose refresh and load-more callbacks drive the paging of the trip
    // list in the activity.
    view = finder.findRequiredView(source, R.id.MDlayout, "field 'MDlayout'");
    target.MDlayout = finder.castView(view, R.id.MDlayout, "field 'MDlayout'");
    view = finder.findRequiredView(source, R.id.introduce_same_city_line, "field 'introduceSameCityLine'");
    target.introduceSameCityLine = finder.castView(view, R.id.introduce_same_city_line, "field 'introduceSameCityLine'");
    view = finder.findRequiredView(source, R.id.introduce_different_city_line, "field 'introduceDifferentCityLine'");
    target.introduceDifferentCityLine = finder.castView(view, R.id.introduce_different_city_line, "field 'introduceDifferentCityLine'");
    // From here through left, the views belong to the side drawer: avatar, name, age, trip count,
    // badge icons, counters and menu rows.
    view = finder.findRequiredView(source, R.id.left_avatar, "field 'leftAvatar'");
    target.leftAvatar = finder.castView(view, R.id.left_avatar, "field 'leftAvatar'");
    view = finder.findRequiredView(source, R.id.left_name, "field 'leftName'");
    target.leftName = finder.castView(view, R.id.left_name, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.left_num, "field 'leftNum'");
    target.leftNum = finder.castView(view, R.id.left_num, "field 'leftNum'");
    view = finder.findRequiredView(source, R.id.left_mileage, "field 'leftMileage'");
    target.leftMileage = finder.castView(view, R.id.left_mileage, "field 'leftMileage'");
    // Three badge icons in the drawer header. The activity changes the background of
    // paymentAuthentication depending on the stored donation flag.
    view = finder.findRequiredView(source, R.id.real_name_authentication, "field 'realNameAuthentication'");
    target.realNameAuthentication = finder.castView(view, R.id.real_name_authentication, "field 'realNameAuthentication'");
    view = finder.findRequiredView(source, R.id.credit_authentication, "field 'creditAuthentication'");
    target.creditAuthentication = finder.castView(view, R.id.credit_authentication, "field 'creditAuthentication'");
    view = finder.findRequiredView(source, R.id.payment_authentication, "field 'paymentAuthentication'");
    target.paymentAuthentication = finder.castView(view, R.id.payment_authentication, "field 'paymentAuthentication'");
    view = finder.findRequiredView(source, R.id.my_contribution_value, "field 'myContributionValue'");
    target.myContributionValue = finder.castView(view, R.id.my_contribution_value, "field 'myContributionValue'");
    view = finder.findRequiredView(source, R.id.my_contribution, "field 'myContribution'");
    target.myContribution = finder.castView(view, R.id.my_contribution, "field 'myContribution'");
    view = finder.findRequiredView(source, R.id.my_attention_value, "field 'myAttentionValue'");
    target.myAttentionValue = finder.castView(view, R.id.my_attention_value, "field 'myAttentionValue'");
    view = finder.findRequiredView(source, R.id.my_attention, "field 'myAttention'");
    target.myAttention = finder.castView(view, R.id.my_attention, "field 'myAttention'");
    view = finder.findRequiredView(source, R.id.left_wallet, "field 'leftWallet'");
    target.leftWallet = finder.castView(view, R.id.left_wallet, "field 'leftWallet'");
    view = finder.findRequiredView(source, R.id.left_order, "field 'leftOrder'");
    target.leftOrder = finder.castView(view, R.id.left_order, "field 'leftOrder'");
    view = finder.findRequiredView(source, R.id.left_evaluate, "field 'leftEvaluate'");
    target.leftEvaluate = finder.castView(view, R.id.left_evaluate, "field 'leftEvaluate'");
    view = finder.findRequiredView(source, R.id.left_coupon, "field 'leftCoupon'");
    target.leftCoupon = finder.castView(view, R.id.left_coupon, "field 'leftCoupon'");
    view = finder.findRequiredView(source, R.id.left_benefit, "field 'leftBenefit'");
    target.leftBenefit = finder.castView(view, R.id.left_benefit, "field 'leftBenefit'");
    view = finder.findRequiredView(source, R.id.left_setting, "field 'leftSetting'");
    target.leftSetting = finder.castView(view, R.id.left_setting, "field 'leftSetting'");
    view = finder.findRequiredView(source, R.id.left_invitefriends, "field 'leftInvitefriends'");
    target.leftInvitefriends = finder.castView(view, R.id.left_invitefriends, "field 'leftInvitefriends'");
    view = finder.findRequiredView(source, R.id.left_problem, "field 'leftProblem'");
    target.leftProblem = finder.castView(view, R.id.left_problem, "field 'leftProblem'");
    view = finder.findRequiredView(source, R.id.left_contactservice, "field 'leftContactservice'");
    target.leftContactservice = finder.castView(view, R.id.left_contactservice, "field 'leftContactservice'");
    // left is the drawer panel and drawerlayout its parent; the title bar's left icon opens the
    // drawer through drawerlayout.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    // Views of the home commonly-used route: departure time, start text and destination text, then
    // the row itself. The activity shows or hides the row once the user record arrives.
    view = finder.findRequiredView(source, R.id.ridesharing_common_address_home_time, "field 'ridesharingCommonAddressHomeTime'");
    target.ridesharingCommonAddressHomeTime = finder.castView(view, R.id.ridesharing_common_address_home_time, "field 'ridesharingCommonAddressHomeTime'");
    view = finder.findRequiredView(source, R.id.ridesharing_common_address_home_startaddress, "field 'ridesharingCommonAddressHomeStartaddress'");
    target.ridesharingCommonAddressHomeStartaddress = finder.castView(view, R.id.ridesharing_common_address_home_startaddress, "field 'ridesharingCommonAddressHomeStartaddress'");
    view = finder.findRequiredView(source, R.id.ridesharing_common_address_home_endaddress, "field 'ridesharingCommonAddressHomeEndaddress'");
    target.ridesharingCommonAddressHomeEndaddress = finder.castView(view, R.id.ridesharing_common_address_home_endaddress, "field 'ridesharingCommonAddressHomeEndaddress'");
    view = finder.findRequiredView(source, R.id.home_common_address, "field 'homeCommonAddress'");
    target.homeCommonAddress = finder.castView(view, R.id.home_common_address, "field 'homeCommonAddress'");
    // The same four views for the company route, filled by the activity from route entries of type
    // 1.
    view = finder.findRequiredView(source, R.id.ridesharing_common_address_company_time, "field 'ridesharingCommonAddressCompanyTime'");
    target.ridesharingCommonAddressCompanyTime = finder.castView(view, R.id.ridesharing_common_address_company_time, "field 'ridesharingCommonAddressCompanyTime'");
    view = finder.findRequiredView(source, R.id.ridesharing_common_address_company_startaddress, "field 'ridesharingCommonAddressCompanyStartaddress'");
    target.ridesharingCommonAddressCompanyStartaddress = finder.castView(view, R.id.ridesharing_common_address_company_startaddress, "field 'ridesharingCommonAddressCompanyStartaddress'");
    view = finder.findRequiredView(source, R.id.ridesharing_common_address_company_endaddress, "field 'ridesharingCommonAddressCompanyEndaddress'");
    target.ridesharingCommonAddressCompanyEndaddress = finder.castView(view, R.id.ridesharing_common_address_company_endaddress, "field 'ridesharingCommonAddressCompanyEndaddress'");
    view = finder.findRequiredView(source, R.id.company_common_address, "field 'companyCommonAddress'");
    target.companyCommonAddress = finder.castView(view, R.id.company_common_address, "field 'companyCommonAddress'");
  }

  /**
   * Reverses bind field by field so the target no longer holds any of the views. It does not check
   * whether bind ran; it only assigns null.
   */
  @Override public void unbind(T target) {
    target.titleBarLeftMenu = null;
    target.titleBarRightMenu = null;
    target.myuserName = null;
    target.longDistanceBusNum = null;
    target.longDistanceBus = null;
    target.localBusNum = null;
    target.localBus = null;
    target.nearbyBusNum = null;
    target.nearbyBus = null;
    target.rideSharingList = null;
    target.commonlyAddressManage = null;
    target.addCommonlyUsedAddress = null;
    target.invitationFriends = null;
    target.rideSharingSV = null;
    target.MDlayout = null;
    target.introduceSameCityLine = null;
    target.introduceDifferentCityLine = null;
    target.leftAvatar = null;
    target.leftName = null;
    target.leftNum = null;
    target.leftMileage = null;
    target.realNameAuthentication = null;
    target.creditAuthentication = null;
    target.paymentAuthentication = null;
    target.myContributionValue = null;
    target.myContribution = null;
    target.myAttentionValue = null;
    target.myAttention = null;
    target.leftWallet = null;
    target.leftOrder = null;
    target.leftEvaluate = null;
    target.leftCoupon = null;
    target.leftBenefit = null;
    target.leftSetting = null;
    target.leftInvitefriends = null;
    target.leftProblem = null;
    target.leftContactservice = null;
    // The drawer panel and the DrawerLayout are cleared too, so a later click handler that reaches
    // drawerlayout would see null.
    target.left = null;
    target.drawerlayout = null;
    target.ridesharingCommonAddressHomeTime = null;
    target.ridesharingCommonAddressHomeStartaddress = null;
    target.ridesharingCommonAddressHomeEndaddress = null;
    target.homeCommonAddress = null;
    target.ridesharingCommonAddressCompanyTime = null;
    target.ridesharingCommonAddressCompanyStartaddress = null;
    target.ridesharingCommonAddressCompanyEndaddress = null;
    // Last of the 47 fields, matching the final assignment in bind.
    target.companyCommonAddress = null;
  }
}
