// Written by hand in the form the data-binding compiler generates for layout/activity_daily_report.xml;
// this build has no such compiler. ActivityDailyReportBindingImpl extends it.
package cylanor.chase.employee.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import cylanor.chase.employee.utils.MyCustomSpinner;
import cylanor.chase.employee.vmClasses.DailyRportVM;
import java.lang.Object;

/**
 * Holds one public reference for each view of the daily-report layout, plus the handler variable.
 * The constructor is protected, so only a subclass or this package can create an instance.
 */
public abstract class ActivityDailyReportBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set only in the constructor, from the argument of the same
   * name, so the references never change afterwards.
   */
  @NonNull
  public final AppCompatButton addProducBtn;

  @NonNull
  public final LinearLayout addProductDetail;

  @NonNull
  public final EditText amount;

  /**
   * A RecyclerView shows no items until a LayoutManager and an adapter have been set on it.
   */
  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final LinearLayout attachmentRoot;

  @NonNull
  public final EditText autoCompleteAddress;

  /**
   * This is the only autoComplete-prefixed field typed as AutoCompleteTextView.
   * autoCompleteAddress, autoCompleteConcernedPerson, autoCompleteDesignation, autoCompleteEmail
   * and autoCompleteMobileNo are plain EditText, so they have no setAdapter.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteCompanyName;

  @NonNull
  public final EditText autoCompleteConcernedPerson;

  @NonNull
  public final EditText autoCompleteDesignation;

  @NonNull
  public final EditText autoCompleteEmail;

  @NonNull
  public final EditText autoCompleteMobileNo;

  /**
   * btnAdd, btnClose and callConcernedPerson are typed as ImageView, so only View and ImageView
   * methods are reachable through them.
   */
  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnMeetingI;

  @NonNull
  public final AppCompatButton btnMeetingOut;

  @NonNull
  public final ImageView callConcernedPerson;

  /**
   * cash, cheque and online are RadioButtons. The layout, not this class, decides which RadioGroup
   * holds each of them.
   */
  @NonNull
  public final RadioButton cash;

  @NonNull
  public final RadioButton cheque;

  @NonNull
  public final ProgressBar clientSearchProgress;

  @NonNull
  public final LinearLayout commonForInterestedRegDone1;

  @NonNull
  public final LinearLayout commonForInterestedRegDone2;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final RadioButton consultant;

  /**
   * This is one of five MyCustomSpinner fields, along with customSpn, district, state and village.
   * discountType is the only AppCompatSpinner.
   */
  @NonNull
  public final MyCustomSpinner country;

  @NonNull
  public final MyCustomSpinner customSpn;

  /**
   * discount and quantity are TextInputEditText. Only quantity has a matching TextInputLayout
   * field (quantityLayout).
   */
  @NonNull
  public final TextInputEditText discount;

  @NonNull
  public final AppCompatSpinner discountType;

  @NonNull
  public final MyCustomSpinner district;

  @NonNull
  public final CardView hise;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton institute;

  @NonNull
  public final RadioButton interested;

  @NonNull
  public final LinearLayout interestedBtnsLayout;

  @NonNull
  public final TextView interestedMeetingHeading;

  @NonNull
  public final AppCompatButton meetingTime;

  @NonNull
  public final AppCompatButton nextDate;

  @NonNull
  public final AppCompatButton nextTime;

  @NonNull
  public final RadioButton notInterested;

  @NonNull
  public final LinearLayout notInterestedLayout;

  @NonNull
  public final EditText notInterestedText;

  @NonNull
  public final RadioButton online;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView paymentModeText;

  @NonNull
  public final TextView probableClosingDateHeading;

  @NonNull
  public final AppCompatButton probableDate;

  @NonNull
  public final TextView productText;

  @NonNull
  public final TextInputEditText quantity;

  @NonNull
  public final TextInputLayout quantityLayout;

  /**
   * Three RadioGroups are declared: radioGroup, radioGroupDailyReport and
   * radioGroupPaymentDailyReport. Each one reports a checked id only for its own buttons.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupDailyReport;

  @NonNull
  public final RadioGroup radioGroupPaymentDailyReport;

  @NonNull
  public final RadioButton registrationDone;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A NestedScrollView accepts only one direct child, so any new content goes inside that child.
   */
  @NonNull
  public final NestedScrollView rootNested;

  @NonNull
  public final MyCustomSpinner state;

  @NonNull
  public final RadioButton student;

  @NonNull
  public final AppCompatButton submitAppointment;

  @NonNull
  public final TextView titleCompanyDetail;

  /**
   * This field is a TextInputLayout, not an EditText, so it holds no text of its own. Read an
   * entered value from an EditText field such as transactionIdText.
   */
  @NonNull
  public final TextInputLayout transactionId;

  @NonNull
  public final EditText transactionIdText;

  @NonNull
  public final AppCompatButton viewProducBtn;

  @NonNull
  public final MyCustomSpinner village;

  @NonNull
  public final EditText villageIfNotInList;

  /**
   * Nothing in this class assigns the field, so it stays null until a subclass or a class in this
   * package sets it.
   */
  @Bindable
  protected DailyRportVM mHandler;

  /**
   * The arguments are positional and must be passed in exactly this order. Many share a type, for
   * example ten EditText parameters, so swapping two of them still compiles but wires the wrong
   * view.
   */
  protected ActivityDailyReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addProducBtn, LinearLayout addProductDetail, EditText amount,
      RecyclerView attachmentList, LinearLayout attachmentRoot, EditText autoCompleteAddress,
      AutoCompleteTextView autoCompleteCompanyName, EditText autoCompleteConcernedPerson,
      EditText autoCompleteDesignation, EditText autoCompleteEmail, EditText autoCompleteMobileNo,
      ImageView btnAdd, ImageView btnClose, AppCompatButton btnMeetingI,
      AppCompatButton btnMeetingOut, ImageView callConcernedPerson, RadioButton cash,
      RadioButton cheque, ProgressBar clientSearchProgress,
      LinearLayout commonForInterestedRegDone1, LinearLayout commonForInterestedRegDone2,
      EditText companyName, RadioButton consultant, MyCustomSpinner country,
      MyCustomSpinner customSpn, TextInputEditText discount, AppCompatSpinner discountType,
      MyCustomSpinner district, CardView hise, ImageView imageView, RadioButton institute,
      RadioButton interested, LinearLayout interestedBtnsLayout, TextView interestedMeetingHeading,
      AppCompatButton meetingTime, AppCompatButton nextDate, AppCompatButton nextTime,
      RadioButton notInterested, LinearLayout notInterestedLayout, EditText notInterestedText,
      RadioButton online, RelativeLayout parent, TextView paymentModeText,
      TextView probableClosingDateHeading, AppCompatButton probableDate, TextView productText,
      TextInputEditText quantity, TextInputLayout quantityLayout, RadioGroup radioGroup,
      RadioGroup radioGroupDailyReport, RadioGroup radioGroupPaymentDailyReport,
      RadioButton registrationDone, LinearLayout rootLayout, NestedScrollView rootNested,
      MyCustomSpinner state, RadioButton student, AppCompatButton submitAppointment,
      TextView titleCompanyDetail, TextInputLayout transactionId, EditText transactionIdText,
      AppCompatButton viewProducBtn, MyCustomSpinner village, EditText villageIfNotInList) {
    // ViewDataBinding sizes its array of field observers from _localFieldCount. The call must come
    // first because Java requires the super call before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    // Java requires each final field to be assigned exactly once here. Deleting a line stops
    // compilation, which keeps this list in step with the fields.
    this.addProducBtn = addProducBtn;
    this.addProductDetail = addProductDetail;
    this.amount = amount;
    this.attachmentList = attachmentList;
    this.attachmentRoot = attachmentRoot;
    this.autoCompleteAddress = autoCompleteAddress;
    this.autoCompleteCompanyName = autoCompleteCompanyName;
    this.autoCompleteConcernedPerson = autoCompleteConcernedPerson;
    this.autoCompleteDesignation = autoCompleteDesignation;
    this.autoCompleteEmail = autoCompleteEmail;
    this.autoCompleteMobileNo = autoCompleteMobileNo;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.btnMeetingI = btnMeetingI;
    this.btnMeetingOut = btnMeetingOut;
    this.callConcernedPerson = callConcernedPerson;
    this.cash = cash;
    this.cheque = cheque;
    this.clientSearchProgress = clientSearchProgress;
    this.commonForInterestedRegDone1 = commonForInterestedRegDone1;
    this.commonForInterestedRegDone2 = commonForInterestedRegDone2;
    this.companyName = companyName;
    this.consultant = consultant;
    this.country = country;
    this.customSpn = customSpn;
    this.discount = discount;
    this.discountType = discountType;
    this.district = district;
    this.hise = hise;
    this.imageView = imageView;
    this.institute = institute;
    this.interested = interested;
    this.interestedBtnsLayout = interestedBtnsLayout;
    this.interestedMeetingHeading = interestedMeetingHeading;
    this.meetingTime = meetingTime;
    this.nextDate = nextDate;
    this.nextTime = nextTime;
    this.notInterested = notInterested;
    this.notInterestedLayout = notInterestedLayout;
    this.notInterestedText = notInterestedText;
    this.online = online;
    this.parent = parent;
    this.paymentModeText = paymentModeText;
    this.probableClosingDateHeading = probableClosingDateHeading;
    this.probableDate = probableDate;
    this.productText = productText;
    this.quantity = quantity;
    this.quantityLayout = quantityLayout;
    this.radioGroup = radioGroup;
    this.radioGroupDailyReport = radioGroupDailyReport;
    this.radioGroupPaymentDailyReport = radioGroupPaymentDailyReport;
    this.registrationDone = registrationDone;
    this.rootLayout = rootLayout;
    this.rootNested = rootNested;
    this.state = state;
    this.student = student;
    this.submitAppointment = submitAppointment;
    this.titleCompanyDetail = titleCompanyDetail;
    this.transactionId = transactionId;
    this.transactionIdText = transactionIdText;
    this.viewProducBtn = viewProducBtn;
    this.village = village;
    this.villageIfNotInList = villageIfNotInList;
  }

  /**
   * This is abstract here, so a handler can only be set through a concrete subclass, which decides
   * how it is stored and rebound.
   */
  public abstract void setHandler(@Nullable DailyRportVM handler);

  @Nullable
  public DailyRportVM getHandler() {
    // Returns the field directly, so the result is null before any handler has been assigned.
    return mHandler;
  }
}
