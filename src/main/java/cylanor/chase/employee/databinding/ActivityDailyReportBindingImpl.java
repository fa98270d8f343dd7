/*
 * Binds the daily report screen's views to a DailyRportVM handler in both directions. setHandler
 * stores the handler, watches it and requests a rebind. Each change to one of the handler's
 * ObservableFields sets one bit in mDirtyFlags through onFieldChange. executeBindings takes and
 * clears those bits under the lock, re-reads only the handler fields whose own bit, the handler
 * bit or the full-invalidate bit is set, and pushes text, errors, hints, checked states, enabled
 * states and visibility into the views. Text watchers copy edits back into the handler's fields,
 * and click and checked-change callbacks call handler methods by numeric source id, doing nothing
 * while no handler is set.
 */
package cylanor.chase.employee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cylanor.chase.employee.R;

/**
 * Implements both callback listener interfaces so the seven callbacks built in the constructor can
 * route back into this object by source id. Dirty bits 0 to 35 match the local field ids of the
 * handler's observables, bit 22 also stands for the handler itself, and bit 36 (0x1000000000)
 * means everything must be rebound. Bits above 36 are only ever set in the local copy inside
 * executeBindings.
 */
public class ActivityDailyReportBindingImpl extends ActivityDailyReportBinding implements cylanor.chase.employee.generated.callback.OnClickListener.Listener, cylanor.chase.employee.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * No layouts are included, so mapBindings receives null and fills no include slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding array slots for views that carry an id but no binding expression;
     * mapBindings finds these by id, while the bound views in slots 0 to 41 are found by their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers continue right after the 42 tagged views in slots 0 to 41: root_layout gets
        // 42 and attachment_list gets 75. That is why mapBindings is asked for 76 slots, and a new
        // entry here would need slot 76 and a larger array.
        sViewsWithIds.put(R.id.root_layout, 42);
        sViewsWithIds.put(R.id.radioGroup, 43);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.clientSearchProgress, 44);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.country, 45);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.state, 46);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.district, 47);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.village, 48);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.villageIfNotInList, 49);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.radioGroupDailyReport, 50);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.interested, 51);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.notInterested, 52);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.registrationDone, 53);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.interestedMeetingHeading, 54);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.interestedBtnsLayout, 55);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.nextDate, 56);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.nextTime, 57);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.probableClosingDateHeading, 58);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.probableDate, 59);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.notInterestedLayout, 60);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.addProductDetail, 61);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.commonForInterestedRegDone1, 62);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.customSpn, 63);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.quantityLayout, 64);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.discountType, 65);
        sViewsWithIds.put(R.id.commonForInterestedRegDone2, 66);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.addProducBtn, 67);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.paymentModeText, 68);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.radioGroupPaymentDailyReport, 69);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.transactionId, 70);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.hise, 71);
        sViewsWithIds.put(R.id.image_view, 72);
        sViewsWithIds.put(R.id.btn_add, 73);
        sViewsWithIds.put(R.id.btn_close, 74);
        sViewsWithIds.put(cylanor.my.hiyoshi.tracker.R.id.attachment_list, 75);
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView11;
    /**
     * Bound views with no id of their own are held in fields named after their slot, here slot 17.
     * Like the other views, it is assigned once in the constructor and never replaced. It takes
     * its enabled state from handler.enabled and its error from handler.errCmpnyAddress.
     */
    @NonNull
    private final android.widget.EditText mboundView17;
    /**
     * Slot 20 is VISIBLE only while handler.meetingInDone is true and GONE otherwise, so it gives
     * up its layout space when hidden.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    /**
     * Slot 21 is shown or made INVISIBLE by meetingInDone, and a click on it calls
     * handler.viewMeetingIn through callback id 3.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView21;
    /**
     * Slot 22 has two switches: meetingInDone sets whether it is enabled, and meetingOutDone sets
     * whether it is VISIBLE or INVISIBLE. A click on it calls handler.viewMeetingOut through
     * callback id 4.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView22;
    /**
     * Slot 23 is checked from handler.callingRB. Its checked-change callback, id 5, passes the new
     * state to handler.setCalling.
     */
    @NonNull
    private final android.widget.RadioButton mboundView23;
    /**
     * Slot 24 mirrors slot 23 for handler.directRB. Its callback, id 6, passes the new state to
     * handler.setDirect.
     */
    @NonNull
    private final android.widget.RadioButton mboundView24;
    /**
     * The text of this remarks field goes both ways with handler.remarks. Its enabled state
     * follows the combined statusGone-or-enabled flag rather than enabled alone.
     */
    @NonNull
    private final android.widget.EditText mboundView36;
    /**
     * Shows handler.attachmentTextView. Nothing is written back from this view.
     */
    @NonNull
    private final android.widget.TextView mboundView37;
    /**
     * Shown only while handler.progressVisible is true. It is GONE otherwise, including when there
     * is no handler, because safeUnbox turns a null Boolean into false.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView41;
    /**
     * Slots 5 and 7 both take their hint from handler.hintName, and slot 9 takes its hint from
     * handler.hintConcern. Slot 11 is hidden by hideDesignation instead.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView7;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * The checked-change callbacks hold ids 5 and 6 and sit on slots 23 and 24. They are created
     * once in the constructor and installed only on a full invalidation.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback77;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback78;
    /**
     * The constructor gives mCallback73 to mCallback79 the source ids 1 to 7 in name order. Ids 1
     * to 4 and 7 are click callbacks, and the click switch dispatches on those ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    // listeners
    private OnCheckedChangeListenerImpl mHandlerOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * Each wrapper is created on the first bind that has a handler and is kept afterwards.
     * executeBindings only swaps the handler inside it through setValue, so a handler change does
     * not allocate a new listener object.
     */
    private OnCheckedChangeListenerImpl1 mHandlerOnCheckedChangedConsultantAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl2 mHandlerOnCheckedChangedStudentAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener autoCompleteAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on every text change in autoCompleteAddress and copies the current text into
        // handler.cmpnyAddress. That set marks bit 0x40 and requests a rebind.
        // TextViewBindingAdapter.setText then finds equal text and leaves the view alone, so the
        // edit does not bounce back and forth.
        @Override
        public void onChange() {
            // The text is read before the handler is looked up, and it is the text after the edit.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(autoCompleteAddress);
            // localize variables for thread safety
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;
            // handler.cmpnyAddress
            androidx.databinding.ObservableField<java.lang.String> handlerCmpnyAddress = null;
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler.cmpnyAddress != null
            boolean handlerCmpnyAddressJavaLangObjectNull = false;



            // With no handler, or with a handler whose cmpnyAddress is null, the typed text is
            // dropped and the handler keeps no copy of it.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerCmpnyAddress = handler.getCmpnyAddress();

                handlerCmpnyAddressJavaLangObjectNull = (handlerCmpnyAddress) != (null);
                if (handlerCmpnyAddressJavaLangObjectNull) {




                    handlerCmpnyAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener autoCompleteCompanyNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies autoCompleteCompanyName's text into handler.companyName. The separate companyName
        // view writes into the same field and is refreshed from it, so typing in either view
        // updates the other on the next pass.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(autoCompleteCompanyName);
            // localize variables for thread safety
            // handler.companyName
            androidx.databinding.ObservableField<java.lang.String> handlerCompanyName = null;
            // handler.companyName != null
            boolean handlerCompanyNameJavaLangObjectNull = false;
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;



            // A null handler or a null companyName field makes the edit a no-op for the handler.
            // The view still shows what was typed.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerCompanyName = handler.getCompanyName();

                handlerCompanyNameJavaLangObjectNull = (handlerCompanyName) != (null);
                if (handlerCompanyNameJavaLangObjectNull) {




                    handlerCompanyName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies autoCompleteConcernedPerson's text into handler.concernedPerson. That change sets bit
     * 0x80000000 and leads to a rebind of the same view.
     */
    private androidx.databinding.InverseBindingListener autoCompleteConcernedPersonandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(autoCompleteConcernedPerson);
            // localize variables for thread safety
            // handler.concernedPerson != null
            boolean handlerConcernedPersonJavaLangObjectNull = false;
            // handler.concernedPerson
            androidx.databinding.ObservableField<java.lang.String> handlerConcernedPerson = null;
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;
            // handler != null
            boolean handlerJavaLangObjectNull = false;



            // The edit is stored only when both the handler and its concernedPerson field exist.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerConcernedPerson = handler.getConcernedPerson();

                handlerConcernedPersonJavaLangObjectNull = (handlerConcernedPerson) != (null);
                if (handlerConcernedPersonJavaLangObjectNull) {




                    handlerConcernedPerson.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies autoCompleteDesignation's text into handler.concernedPersonDesignation, whose dirty
     * bit is 0x800000000.
     */
    private androidx.databinding.InverseBindingListener autoCompleteDesignationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(autoCompleteDesignation);
            // localize variables for thread safety
            // handler.concernedPersonDesignation
            androidx.databinding.ObservableField<java.lang.String> handlerConcernedPersonDesignation = null;
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler.concernedPersonDesignation != null
            boolean handlerConcernedPersonDesignationJavaLangObjectNull = false;
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;



            // Same two-step null guard as the other text listeners: first the handler, then the
            // field it returns.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerConcernedPersonDesignation = handler.getConcernedPersonDesignation();

                handlerConcernedPersonDesignationJavaLangObjectNull = (handlerConcernedPersonDesignation) != (null);
                if (handlerConcernedPersonDesignationJavaLangObjectNull) {




                    handlerConcernedPersonDesignation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies autoCompleteEmail's text into handler.email. That marks bit 0x100 and refreshes
     * autoCompleteEmail only.
     */
    private androidx.databinding.InverseBindingListener autoCompleteEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(autoCompleteEmail);
            // localize variables for thread safety
            // handler.email
            androidx.databinding.ObservableField<java.lang.String> handlerEmail = null;
            // handler.email != null
            boolean handlerEmailJavaLangObjectNull = false;
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;
            // handler != null
            boolean handlerJavaLangObjectNull = false;



            // No handler or no email field means the text is not recorded.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerEmail = handler.getEmail();

                handlerEmailJavaLangObjectNull = (handlerEmail) != (null);
                if (handlerEmailJavaLangObjectNull) {




                    handlerEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies autoCompleteMobileNo's text into handler.phone, whose bit 0x100000000 lies above the
     * 32-bit int range and so needs the long literal.
     */
    private androidx.databinding.InverseBindingListener autoCompleteMobileNoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(autoCompleteMobileNo);
            // localize variables for thread safety
            // handler.phone != null
            boolean handlerPhoneJavaLangObjectNull = false;
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler.phone
            androidx.databinding.ObservableField<java.lang.String> handlerPhone = null;
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;



            // Drops the edit when the handler or its phone field is null.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerPhone = handler.getPhone();

                handlerPhoneJavaLangObjectNull = (handlerPhone) != (null);
                if (handlerPhoneJavaLangObjectNull) {




                    handlerPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the text of the btnMeetingI button into handler.meetingCheckInStatus. Setting that
     * button's text from the same field also fires this watcher, which writes the equal text back.
     * The following pass finds no text difference and stops there.
     */
    private androidx.databinding.InverseBindingListener btnMeetingIandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnMeetingI);
            // localize variables for thread safety
            // handler.meetingCheckInStatus
            androidx.databinding.ObservableField<java.lang.String> handlerMeetingCheckInStatus = null;
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler.meetingCheckInStatus != null
            boolean handlerMeetingCheckInStatusJavaLangObjectNull = false;
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;



            // The button's text reaches the handler only while both the handler and
            // meetingCheckInStatus exist.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerMeetingCheckInStatus = handler.getMeetingCheckInStatus();

                handlerMeetingCheckInStatusJavaLangObjectNull = (handlerMeetingCheckInStatus) != (null);
                if (handlerMeetingCheckInStatusJavaLangObjectNull) {




                    handlerMeetingCheckInStatus.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies btnMeetingOut's text into handler.meetingCheckOutStatus, which also supplies that
     * text. A write from the handler therefore echoes back once as an equal value.
     */
    private androidx.databinding.InverseBindingListener btnMeetingOutandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnMeetingOut);
            // localize variables for thread safety
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;
            // handler.meetingCheckOutStatus != null
            boolean handlerMeetingCheckOutStatusJavaLangObjectNull = false;
            // handler.meetingCheckOutStatus
            androidx.databinding.ObservableField<java.lang.String> handlerMeetingCheckOutStatus = null;



            // Null handler or null meetingCheckOutStatus leaves the handler untouched.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerMeetingCheckOutStatus = handler.getMeetingCheckOutStatus();

                handlerMeetingCheckOutStatusJavaLangObjectNull = (handlerMeetingCheckOutStatus) != (null);
                if (handlerMeetingCheckOutStatusJavaLangObjectNull) {




                    handlerMeetingCheckOutStatus.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the companyName view's text into handler.companyName. This is the same field that
     * autoCompleteCompanyName writes, so the last edit in either view wins.
     */
    private androidx.databinding.InverseBindingListener companyNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(companyName);
            // localize variables for thread safety
            // handler.companyName != null
            boolean handlerCompanyNameJavaLangObjectNull = false;
            // handler.companyName
            androidx.databinding.ObservableField<java.lang.String> handlerCompanyName = null;
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;



            // A missing handler or field drops the edit.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerCompanyName = handler.getCompanyName();

                handlerCompanyNameJavaLangObjectNull = (handlerCompanyName) != (null);
                if (handlerCompanyNameJavaLangObjectNull) {




                    handlerCompanyName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the remarks text in slot 36 into handler.remarks. The change marks bit 0x200000,
     * which rebinds only that view's text.
     */
    private androidx.databinding.InverseBindingListener mboundView36androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView36);
            // localize variables for thread safety
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler.remarks != null
            boolean handlerRemarksJavaLangObjectNull = false;
            // handler.remarks
            androidx.databinding.ObservableField<java.lang.String> handlerRemarks = null;
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;



            // No handler or no remarks field means the remarks are not stored.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerRemarks = handler.getRemarks();

                handlerRemarksJavaLangObjectNull = (handlerRemarks) != (null);
                if (handlerRemarksJavaLangObjectNull) {




                    handlerRemarks.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies meetingTime's text into handler.setMeetingTime. meetingTime also has a click
     * callback, id 7, so the handler can fill it in through onMeetingTimeClick; the filled text
     * then passes through here once more.
     */
    private androidx.databinding.InverseBindingListener meetingTimeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(meetingTime);
            // localize variables for thread safety
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler.setMeetingTime != null
            boolean handlerSetMeetingTimeJavaLangObjectNull = false;
            // handler.setMeetingTime
            androidx.databinding.ObservableField<java.lang.String> handlerSetMeetingTime = null;



            // The text is stored only when the handler and its setMeetingTime field both exist.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerSetMeetingTime = handler.getSetMeetingTime();

                handlerSetMeetingTimeJavaLangObjectNull = (handlerSetMeetingTime) != (null);
                if (handlerSetMeetingTimeJavaLangObjectNull) {




                    handlerSetMeetingTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies notInterestedText's text into handler.reasonNotIntrstd, whose dirty bit is 0x8000000.
     */
    private androidx.databinding.InverseBindingListener notInterestedTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(notInterestedText);
            // localize variables for thread safety
            // handler.reasonNotIntrstd != null
            boolean handlerReasonNotIntrstdJavaLangObjectNull = false;
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler.reasonNotIntrstd
            androidx.databinding.ObservableField<java.lang.String> handlerReasonNotIntrstd = null;
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;



            // A null handler or a null reasonNotIntrstd field drops the edit.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerReasonNotIntrstd = handler.getReasonNotIntrstd();

                handlerReasonNotIntrstdJavaLangObjectNull = (handlerReasonNotIntrstd) != (null);
                if (handlerReasonNotIntrstdJavaLangObjectNull) {




                    handlerReasonNotIntrstd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies viewProducBtn's text into handler.viewProductTitle, the same field that sets the
     * button's text. A title set by the handler therefore comes back once as an equal value.
     */
    private androidx.databinding.InverseBindingListener viewProducBtnandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(viewProducBtn);
            // localize variables for thread safety
            // handler
            cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;
            // handler.viewProductTitle != null
            boolean handlerViewProductTitleJavaLangObjectNull = false;
            // handler.viewProductTitle
            androidx.databinding.ObservableField<java.lang.String> handlerViewProductTitle = null;
            // handler != null
            boolean handlerJavaLangObjectNull = false;



            // Nothing is written while the handler or its viewProductTitle field is null.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handlerViewProductTitle = handler.getViewProductTitle();

                handlerViewProductTitleJavaLangObjectNull = (handlerViewProductTitle) != (null);
                if (handlerViewProductTitleJavaLangObjectNull) {




                    handlerViewProductTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.concernedPerson
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.viewProductEnable
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.remarks
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.title
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.companyName
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.cmpnyAddress
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.concernedPersonDesignation
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.meetingInDone
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.hintName
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.hideDesignation
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.buttonChng
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.consultant
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.meetingCheckOutStatus
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.errConcernedPerson
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.student
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.hintConcern
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.institute
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.meetingCheckInStatus
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.phone
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.errCompanyName
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.directRB
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.setMeetingTime
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.errConcernedPersonDesignation
    // Property for `Handler` : androidx.databinding.ObservableField<String> handler.viewProductTitle
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.meetingOutDone
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.errCmpnyAddress
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.statusGone
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.attachmentTextView
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.callingRB
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.progressVisible
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.recyclerViewGone
    // Property for `Handler` : androidx.databinding.ObservableField<Boolean> handler.enabled
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.reasonNotIntrstd
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.email
    // Property for `Handler` : androidx.databinding.ObservableField<java.lang.String> handler.errPhone
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 76-slot array: slots 0 to 41 by binding tag, and
     * slots 42 to 75 by the ids in sViewsWithIds. The private constructor then takes each view
     * from its slot.
     */
    public ActivityDailyReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * Gives the base class 36, the number of observable local field ids (0 to 35) that
     * updateRegistration and onFieldChange use. The base class also receives the views its named
     * fields need, by slot. The casts must match the view types at those slots, or construction
     * fails with ClassCastException; for example, slot 75 must be the RecyclerView registered for
     * attachment_list.
     */
    private ActivityDailyReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 36
            , (androidx.appcompat.widget.AppCompatButton) bindings[67]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.EditText) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[75]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.EditText) bindings[16]
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[33]
            , (android.widget.ProgressBar) bindings[44]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (cylanor.chase.employee.utils.MyCustomSpinner) bindings[45]
            , (cylanor.chase.employee.utils.MyCustomSpinner) bindings[63]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[65]
            , (cylanor.chase.employee.utils.MyCustomSpinner) bindings[47]
            , (androidx.cardview.widget.CardView) bindings[71]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[51]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.TextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[56]
            , (androidx.appcompat.widget.AppCompatButton) bindings[57]
            , (android.widget.RadioButton) bindings[52]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.EditText) bindings[26]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatButton) bindings[59]
            , (android.widget.TextView) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[64]
            , (android.widget.RadioGroup) bindings[43]
            , (android.widget.RadioGroup) bindings[50]
            , (android.widget.RadioGroup) bindings[69]
            , (android.widget.RadioButton) bindings[53]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (cylanor.chase.employee.utils.MyCustomSpinner) bindings[46]
            , (android.widget.RadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[40]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[70]
            , (android.widget.EditText) bindings[35]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (cylanor.chase.employee.utils.MyCustomSpinner) bindings[48]
            , (android.widget.EditText) bindings[49]
            );
        // Clears the binding tag on each bound view, so the markers mapBindings used to find the
        // views are not left on them.
        this.amount.setTag(null);
        this.attachmentRoot.setTag(null);
        this.autoCompleteAddress.setTag(null);
        this.autoCompleteCompanyName.setTag(null);
        this.autoCompleteConcernedPerson.setTag(null);
        this.autoCompleteDesignation.setTag(null);
        this.autoCompleteEmail.setTag(null);
        this.autoCompleteMobileNo.setTag(null);
        this.btnMeetingI.setTag(null);
        this.btnMeetingOut.setTag(null);
        this.callConcernedPerson.setTag(null);
        this.cash.setTag(null);
        this.cheque.setTag(null);
        this.companyName.setTag(null);
        this.consultant.setTag(null);
        this.discount.setTag(null);
        this.institute.setTag(null);
        // Views without a field in the base class are taken from their slots here. Each is
        // untagged right after assignment, just like the named views.
        this.mboundView11 = (com.google.android.material.textfield.TextInputLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView17 = (android.widget.EditText) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatButton) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatButton) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.RadioButton) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.RadioButton) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView36 = (android.widget.EditText) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView41 = (android.widget.ProgressBar) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.meetingTime.setTag(null);
        this.notInterestedText.setTag(null);
        this.online.setTag(null);
        this.parent.setTag(null);
        this.productText.setTag(null);
        this.quantity.setTag(null);
        this.rootNested.setTag(null);
        this.student.setTag(null);
        this.submitAppointment.setTag(null);
        this.titleCompanyDetail.setTag(null);
        this.transactionIdText.setTag(null);
        this.viewProducBtn.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback79 = new cylanor.chase.employee.generated.callback.OnClickListener(this, 7);
        mCallback77 = new cylanor.chase.employee.generated.callback.OnCheckedChangeListener(this, 5);
        mCallback78 = new cylanor.chase.employee.generated.callback.OnCheckedChangeListener(this, 6);
        mCallback74 = new cylanor.chase.employee.generated.callback.OnClickListener(this, 2);
        mCallback76 = new cylanor.chase.employee.generated.callback.OnClickListener(this, 4);
        mCallback75 = new cylanor.chase.employee.generated.callback.OnClickListener(this, 3);
        mCallback73 = new cylanor.chase.employee.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidate bit and schedules the first executeBindings. That pass reads
        // every handler field and installs all watchers and callbacks, which no other pass does.
        invalidateAll();
    }

    /**
     * Assigns bit 36 alone rather than OR-ing it in. Every read and write mask in executeBindings
     * includes bit 36, so this one bit forces all of them. The block that installs watchers and
     * callbacks tests only this bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000000L;
        }
        requestRebind();
    }

    /**
     * Any bit still in mDirtyFlags means a rebind was requested but executeBindings has not yet
     * taken the flags. The check holds the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for setting the variable by id, for callers that only hold a ViewDataBinding. A
     * null value is accepted and clears the handler through setHandler.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.handler is the variable id for handler, the same id setHandler announces through
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged. A
        // non-null value of another type fails the cast with ClassCastException.
        if (cylanor.chase.employee.BR.handler == variableId) {
            setHandler((cylanor.chase.employee.vmClasses.DailyRportVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters. updateRegistration first moves the observer at local id 22 from the old
     * handler to the new one, or drops it for null. Then the field is stored, and bit 22
     * (0x400000) is set before the rebind request. Bit 22 is in every read mask; for example,
     * 0x1000400001 is bits 36, 22 and 0. So the next pass re-reads every handler field and
     * re-registers every field observer.
     */
    @Override
    public void setHandler(@Nullable cylanor.chase.employee.vmClasses.DailyRportVM Handler) {
        updateRegistration(22, Handler);
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        // This tells observers of this binding that the handler variable changed, using the same
        // id BR.handler that setVariable accepts.
        notifyPropertyChanged(cylanor.chase.employee.BR.handler);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the id that was passed to
     * updateRegistration and picks which handler field changed. The casts match the types
     * registered under each id, and ids outside 0 to 35 return false, which leaves the flags
     * alone.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHandlerEnabled((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeHandlerHintName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHandlerMeetingInDone((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeHandlerCallingRB((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeHandlerErrPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeHandlerViewProductEnable((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeHandlerCmpnyAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeHandlerAttachmentTextView((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeHandlerEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeHandlerErrCmpnyAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeHandlerErrConcernedPerson((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeHandlerCompanyName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeHandlerErrConcernedPersonDesignation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeHandlerHintConcern((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeHandlerMeetingCheckInStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeHandlerSetMeetingTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeHandlerMeetingOutDone((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 17 :
                return onChangeHandlerProgressVisible((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 18 :
                return onChangeHandlerViewProductTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeHandlerInstitute((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 20 :
                return onChangeHandlerConsultant((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 21 :
                return onChangeHandlerRemarks((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeHandler((cylanor.chase.employee.vmClasses.DailyRportVM) object, fieldId);
            case 23 :
                return onChangeHandlerStatusGone((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 24 :
                return onChangeHandlerErrCompanyName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeHandlerStudent((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 26 :
                return onChangeHandlerMeetingCheckOutStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeHandlerReasonNotIntrstd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 28 :
                return onChangeHandlerDirectRB((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 29 :
                return onChangeHandlerButtonChng((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 30 :
                return onChangeHandlerHideDesignation((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 31 :
                return onChangeHandlerConcernedPerson((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 32 :
                return onChangeHandlerPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 33 :
                return onChangeHandlerRecyclerViewGone((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 34 :
                return onChangeHandlerTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 35 :
                return onChangeHandlerConcernedPersonDesignation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the bit 1 shifted left by its local id, here id 0 and bit 0x1, and returns
     * true so a rebind follows. Only fieldId 0, the whole-value change that ObservableField.set
     * reports, counts. Any other field id returns false and changes nothing.
     */
    private boolean onChangeHandlerEnabled(androidx.databinding.ObservableField<Boolean> HandlerEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1, bit 0x2. A change reloads the hints of slots 5 and 7.
     */
    private boolean onChangeHandlerHintName(androidx.databinding.ObservableField<java.lang.String> HandlerHintName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, bit 0x4. A change recomputes slot 20's and slot 21's visibility and slot 22's enabled
     * state.
     */
    private boolean onChangeHandlerMeetingInDone(androidx.databinding.ObservableField<Boolean> HandlerMeetingInDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, bit 0x8. A change re-applies the checked state of slot 23.
     */
    private boolean onChangeHandlerCallingRB(androidx.databinding.ObservableField<Boolean> HandlerCallingRB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4, bit 0x10. A change reloads the error shown on autoCompleteMobileNo.
     */
    private boolean onChangeHandlerErrPhone(androidx.databinding.ObservableField<java.lang.String> HandlerErrPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5, bit 0x20. A change re-applies viewProducBtn's enabled state.
     */
    private boolean onChangeHandlerViewProductEnable(androidx.databinding.ObservableField<Boolean> HandlerViewProductEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6, bit 0x40. A change reloads autoCompleteAddress's text; an edit in that view triggers
     * this too.
     */
    private boolean onChangeHandlerCmpnyAddress(androidx.databinding.ObservableField<java.lang.String> HandlerCmpnyAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7, bit 0x80. A change reloads the text of slot 37.
     */
    private boolean onChangeHandlerAttachmentTextView(androidx.databinding.ObservableField<java.lang.String> HandlerAttachmentTextView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, bit 0x100. A change reloads autoCompleteEmail's text.
     */
    private boolean onChangeHandlerEmail(androidx.databinding.ObservableField<java.lang.String> HandlerEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9, bit 0x200. A change reloads the error on both autoCompleteAddress and slot 17, since
     * both show errCmpnyAddress.
     */
    private boolean onChangeHandlerErrCmpnyAddress(androidx.databinding.ObservableField<java.lang.String> HandlerErrCmpnyAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10, bit 0x400. A change reloads autoCompleteConcernedPerson's error.
     */
    private boolean onChangeHandlerErrConcernedPerson(androidx.databinding.ObservableField<java.lang.String> HandlerErrConcernedPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11, bit 0x800. A change reloads the text of both company name views together.
     */
    private boolean onChangeHandlerCompanyName(androidx.databinding.ObservableField<java.lang.String> HandlerCompanyName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12, bit 0x1000. A change reloads autoCompleteDesignation's error.
     */
    private boolean onChangeHandlerErrConcernedPersonDesignation(androidx.databinding.ObservableField<java.lang.String> HandlerErrConcernedPersonDesignation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13, bit 0x2000. A change reloads slot 9's hint.
     */
    private boolean onChangeHandlerHintConcern(androidx.databinding.ObservableField<java.lang.String> HandlerHintConcern, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14, bit 0x4000. A change reloads btnMeetingI's text.
     */
    private boolean onChangeHandlerMeetingCheckInStatus(androidx.databinding.ObservableField<java.lang.String> HandlerMeetingCheckInStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15, bit 0x8000. A change reloads meetingTime's text.
     */
    private boolean onChangeHandlerSetMeetingTime(androidx.databinding.ObservableField<java.lang.String> HandlerSetMeetingTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16, bit 0x10000. A change re-applies slot 22's visibility only; its enabled state belongs
     * to meetingInDone.
     */
    private boolean onChangeHandlerMeetingOutDone(androidx.databinding.ObservableField<Boolean> HandlerMeetingOutDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17, bit 0x20000. A change re-applies the progress bar's visibility.
     */
    private boolean onChangeHandlerProgressVisible(androidx.databinding.ObservableField<Boolean> HandlerProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18, bit 0x40000. A change reloads viewProducBtn's text.
     */
    private boolean onChangeHandlerViewProductTitle(androidx.databinding.ObservableField<java.lang.String> HandlerViewProductTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19, bit 0x80000. A change re-applies institute's checked state.
     */
    private boolean onChangeHandlerInstitute(androidx.databinding.ObservableField<Boolean> HandlerInstitute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20, bit 0x100000. A change re-applies consultant's checked state.
     */
    private boolean onChangeHandlerConsultant(androidx.databinding.ObservableField<Boolean> HandlerConsultant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21, bit 0x200000. A change reloads the remarks text in slot 36.
     */
    private boolean onChangeHandlerRemarks(androidx.databinding.ObservableField<java.lang.String> HandlerRemarks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22 is the handler object itself, using the same bit 0x400000 that setHandler sets. Only a
     * whole-object notification (field id 0) forces a full re-read. Notifications for single
     * handler properties return false and are ignored here.
     */
    private boolean onChangeHandler(cylanor.chase.employee.vmClasses.DailyRportVM Handler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23, bit 0x800000. A change recomputes the combined statusGone-or-enabled flag, so it can
     * also cause handler.enabled to be read again.
     */
    private boolean onChangeHandlerStatusGone(androidx.databinding.ObservableField<Boolean> HandlerStatusGone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 24, bit 0x1000000. A change reloads the error on both company name views.
     */
    private boolean onChangeHandlerErrCompanyName(androidx.databinding.ObservableField<java.lang.String> HandlerErrCompanyName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 25, bit 0x2000000. A change re-applies student's checked state.
     */
    private boolean onChangeHandlerStudent(androidx.databinding.ObservableField<Boolean> HandlerStudent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 26, bit 0x4000000. A change reloads btnMeetingOut's text.
     */
    private boolean onChangeHandlerMeetingCheckOutStatus(androidx.databinding.ObservableField<java.lang.String> HandlerMeetingCheckOutStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27, bit 0x8000000. A change reloads notInterestedText's text.
     */
    private boolean onChangeHandlerReasonNotIntrstd(androidx.databinding.ObservableField<java.lang.String> HandlerReasonNotIntrstd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 28, bit 0x10000000. A change re-applies the checked state of slot 24.
     */
    private boolean onChangeHandlerDirectRB(androidx.databinding.ObservableField<Boolean> HandlerDirectRB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 29, bit 0x20000000. A change reloads submitAppointment's text.
     */
    private boolean onChangeHandlerButtonChng(androidx.databinding.ObservableField<java.lang.String> HandlerButtonChng, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 30, bit 0x40000000. A change re-applies slot 11's visibility.
     */
    private boolean onChangeHandlerHideDesignation(androidx.databinding.ObservableField<Boolean> HandlerHideDesignation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 31, bit 0x80000000. The L suffix keeps this a positive long. As an int literal it would
     * be negative and sign-extend into bits 32 to 63 when OR-ed into the long.
     */
    private boolean onChangeHandlerConcernedPerson(androidx.databinding.ObservableField<java.lang.String> HandlerConcernedPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 32, bit 0x100000000, the first bit beyond int range. A change reloads
     * autoCompleteMobileNo's text.
     */
    private boolean onChangeHandlerPhone(androidx.databinding.ObservableField<java.lang.String> HandlerPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 33, bit 0x200000000. A change re-applies attachmentRoot's visibility.
     */
    private boolean onChangeHandlerRecyclerViewGone(androidx.databinding.ObservableField<Boolean> HandlerRecyclerViewGone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 34, bit 0x400000000. A change reloads titleCompanyDetail's text.
     */
    private boolean onChangeHandlerTitle(androidx.databinding.ObservableField<java.lang.String> HandlerTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 35, bit 0x800000000, the highest field bit. Bit 36 just above it is the full-invalidate
     * bit.
     */
    private boolean onChangeHandlerConcernedPersonDesignation(androidx.databinding.ObservableField<java.lang.String> HandlerConcernedPersonDesignation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three phases: take and clear the flags under the lock, read handler values for the
     * dirty parts, then write those values to the views. Flags raised while it runs, including by
     * text watchers that react to setText here, land in the freshly cleared mDirtyFlags. They
     * cause another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        // The flags are cleared before anything is read, so a change arriving during the reads
        // stays pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mHandler is read once so all sections see the same handler. Every local starts as null,
        // false or 0, which is exactly what a view receives when there is no handler or no field.
        cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;
        androidx.databinding.ObservableField<Boolean> handlerEnabled = null;
        Boolean handlerEnabledGet = null;
        boolean handlerEnabledGetUnbox = false;
        int handlerEnabledViewGoneViewVisible = 0;
        androidx.databinding.ObservableField<java.lang.String> handlerHintName = null;
        java.lang.String handlerHintNameGet = null;
        androidx.databinding.ObservableField<Boolean> handlerMeetingInDone = null;
        Boolean handlerMeetingInDoneGet = null;
        boolean handlerMeetingInDoneGetUnbox = false;
        int handlerMeetingInDoneViewVisibleViewGone = 0;
        int handlerMeetingInDoneViewVisibleViewInvisible = 0;
        androidx.databinding.ObservableField<Boolean> handlerCallingRB = null;
        Boolean handlerCallingRBGet = null;
        boolean handlerCallingRBGetUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> handlerErrPhone = null;
        java.lang.String handlerErrPhoneGet = null;
        androidx.databinding.ObservableField<Boolean> handlerViewProductEnable = null;
        Boolean handlerViewProductEnableGet = null;
        boolean handlerViewProductEnableGetUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> handlerCmpnyAddress = null;
        java.lang.String handlerCmpnyAddressGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerAttachmentTextView = null;
        java.lang.String handlerAttachmentTextViewGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerEmail = null;
        java.lang.String handlerEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerErrCmpnyAddress = null;
        java.lang.String handlerErrCmpnyAddressGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerErrConcernedPerson = null;
        java.lang.String handlerErrConcernedPersonGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerCompanyName = null;
        java.lang.String handlerCompanyNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerErrConcernedPersonDesignation = null;
        java.lang.String handlerErrConcernedPersonDesignationGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerHintConcern = null;
        java.lang.String handlerHintConcernGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerMeetingCheckInStatus = null;
        java.lang.String handlerMeetingCheckInStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerSetMeetingTime = null;
        java.lang.String handlerSetMeetingTimeGet = null;
        androidx.databinding.ObservableField<Boolean> handlerMeetingOutDone = null;
        Boolean handlerMeetingOutDoneGet = null;
        boolean handlerMeetingOutDoneGetUnbox = false;
        int handlerMeetingOutDoneViewVisibleViewInvisible = 0;
        androidx.databinding.ObservableField<Boolean> handlerProgressVisible = null;
        Boolean handlerProgressVisibleGet = null;
        boolean handlerProgressVisibleGetUnbox = false;
        int handlerProgressVisibleViewVisibleViewGone = 0;
        androidx.databinding.ObservableField<java.lang.String> handlerViewProductTitle = null;
        java.lang.String handlerViewProductTitleGet = null;
        androidx.databinding.ObservableField<Boolean> handlerInstitute = null;
        Boolean handlerInstituteGet = null;
        boolean handlerInstituteGetUnbox = false;
        OnCheckedChangeListenerImpl handlerOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl1 handlerOnCheckedChangedConsultantAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl2 handlerOnCheckedChangedStudentAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        androidx.databinding.ObservableField<Boolean> handlerConsultant = null;
        Boolean handlerConsultantGet = null;
        boolean handlerConsultantGetUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> handlerRemarks = null;
        java.lang.String handlerRemarksGet = null;
        androidx.databinding.ObservableField<Boolean> handlerStatusGone = null;
        Boolean handlerStatusGoneGet = null;
        boolean handlerStatusGoneGetUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> handlerErrCompanyName = null;
        java.lang.String handlerErrCompanyNameGet = null;
        androidx.databinding.ObservableField<Boolean> handlerStudent = null;
        Boolean handlerStudentGet = null;
        boolean handlerStudentGetUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> handlerMeetingCheckOutStatus = null;
        java.lang.String handlerMeetingCheckOutStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerReasonNotIntrstd = null;
        java.lang.String handlerReasonNotIntrstdGet = null;
        androidx.databinding.ObservableField<Boolean> handlerDirectRB = null;
        Boolean handlerDirectRBGet = null;
        boolean handlerDirectRBGetUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> handlerButtonChng = null;
        java.lang.String handlerButtonChngGet = null;
        androidx.databinding.ObservableField<Boolean> handlerHideDesignation = null;
        Boolean handlerHideDesignationGet = null;
        boolean handlerHideDesignationGetUnbox = false;
        int handlerHideDesignationViewGoneViewVisible = 0;
        androidx.databinding.ObservableField<java.lang.String> handlerConcernedPerson = null;
        java.lang.String handlerConcernedPersonGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerPhone = null;
        java.lang.String handlerPhoneGet = null;
        androidx.databinding.ObservableField<Boolean> handlerRecyclerViewGone = null;
        Boolean handlerRecyclerViewGoneGet = null;
        boolean handlerRecyclerViewGoneGetUnbox = false;
        int handlerRecyclerViewGoneViewVisibleViewGone = 0;
        androidx.databinding.ObservableField<java.lang.String> handlerTitle = null;
        java.lang.String handlerTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> handlerConcernedPersonDesignation = null;
        java.lang.String handlerConcernedPersonDesignationGet = null;
        boolean handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox = false;
        int handlerStatusGoneBooleanTrueHandlerEnabledGetUnboxViewVisibleViewGone = 0;

        // 0x1fffffffff covers bits 0 to 36, every bit that onFieldChange, setHandler or
        // invalidateAll can set. The higher bits are added only to the local copy below.
        if ((dirtyFlags & 0x1fffffffffL) != 0) {


                // Mask 0x1000400001 is bit 36 (invalidate all), bit 22 (handler) and bit 0
                // (enabled). Each section below follows the same pattern with its own field bit.
                // The write step for each value later tests the same mask, so a default left by a
                // skipped section is never written to a view.
                if ((dirtyFlags & 0x1000400001L) != 0) {

                        if (handler != null) {
                            // read handler.enabled
                            handlerEnabled = handler.getEnabled();
                        }
                        // Registers the field under local id 0 even when it is null. If the
                        // handler later returns a different or null field, the old one is
                        // unregistered instead of both feeding bit 0.
                        updateRegistration(0, handlerEnabled);


                        if (handlerEnabled != null) {
                            // read handler.enabled.get()
                            handlerEnabledGet = handlerEnabled.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.enabled.get())
                    handlerEnabledGetUnbox = ViewDataBinding.safeUnbox(handlerEnabledGet);
                // Records which branch was taken in bits above 36, only in the local copy: bit 46
                // for true, bit 45 for false. With enabled true, callConcernedPerson becomes GONE.
                // With enabled false, including no handler since safeUnbox(null) is false, it
                // becomes VISIBLE.
                if((dirtyFlags & 0x1000400001L) != 0) {
                    if(handlerEnabledGetUnbox) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.enabled.get()) ? View.GONE : View.VISIBLE
                    handlerEnabledViewGoneViewVisible = ((handlerEnabledGetUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                // Reads the hint text; a null hint clears the hint on slots 5 and 7.
                if ((dirtyFlags & 0x1000400002L) != 0) {
                        if (handler != null) {
                            // read handler.hintName
                            handlerHintName = handler.getHintName();
                        }
                        // Keeps the observer for id 1 on whichever hintName field the current
                        // handler returns.
                        updateRegistration(1, handlerHintName);


                        if (handlerHintName != null) {
                            // read handler.hintName.get()
                            handlerHintNameGet = handlerHintName.get();
                        }
                }


                // meetingInDone drives two different visibilities. True shows slots 20 and 21.
                // False makes slot 20 GONE but slot 21 only INVISIBLE, so slot 21 keeps its space
                // in the layout and slot 20 does not.
                if ((dirtyFlags & 0x1000400004L) != 0) {

                        if (handler != null) {
                            // read handler.meetingInDone
                            handlerMeetingInDone = handler.getMeetingInDone();
                        }
                        updateRegistration(2, handlerMeetingInDone);


                        if (handlerMeetingInDone != null) {
                            // read handler.meetingInDone.get()
                            handlerMeetingInDoneGet = handlerMeetingInDone.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.meetingInDone.get())
                    handlerMeetingInDoneGetUnbox = ViewDataBinding.safeUnbox(handlerMeetingInDoneGet);
                // Sets branch bits 40 and 42 for true, or 39 and 41 for false, in the local copy
                // only.
                if((dirtyFlags & 0x1000400004L) != 0) {
                    if(handlerMeetingInDoneGetUnbox) {
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.meetingInDone.get()) ? View.VISIBLE : View.GONE
                    handlerMeetingInDoneViewVisibleViewGone = ((handlerMeetingInDoneGetUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.meetingInDone.get()) ? View.VISIBLE : View.INVISIBLE
                    handlerMeetingInDoneViewVisibleViewInvisible = ((handlerMeetingInDoneGetUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }


                // Unboxed to false when the handler, the field or its value is null, so slot 23 is
                // then unchecked.
                if ((dirtyFlags & 0x1000400008L) != 0) {
                        if (handler != null) {
                            // read handler.callingRB
                            handlerCallingRB = handler.getCallingRB();
                        }
                        updateRegistration(3, handlerCallingRB);


                        if (handlerCallingRB != null) {
                            // read handler.callingRB.get()
                            handlerCallingRBGet = handlerCallingRB.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.callingRB.get())
                    handlerCallingRBGetUnbox = ViewDataBinding.safeUnbox(handlerCallingRBGet);
                }


                // A null error string clears any error currently shown on the phone field.
                if ((dirtyFlags & 0x1000400010L) != 0) {
                        if (handler != null) {
                            // read handler.errPhone
                            handlerErrPhone = handler.getErrPhone();
                        }
                        updateRegistration(4, handlerErrPhone);


                        if (handlerErrPhone != null) {
                            // read handler.errPhone.get()
                            handlerErrPhoneGet = handlerErrPhone.get();
                        }
                }


                // With no value, viewProducBtn ends up disabled, because safeUnbox gives false.
                if ((dirtyFlags & 0x1000400020L) != 0) {
                        if (handler != null) {
                            // read handler.viewProductEnable
                            handlerViewProductEnable = handler.getViewProductEnable();
                        }
                        updateRegistration(5, handlerViewProductEnable);


                        if (handlerViewProductEnable != null) {
                            // read handler.viewProductEnable.get()
                            handlerViewProductEnableGet = handlerViewProductEnable.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.viewProductEnable.get())
                    handlerViewProductEnableGetUnbox = ViewDataBinding.safeUnbox(handlerViewProductEnableGet);
                }


                // The address text may be null, and TextViewBindingAdapter.setText treats null
                // like empty text.
                if ((dirtyFlags & 0x1000400040L) != 0) {

                        if (handler != null) {
                            // read handler.cmpnyAddress
                            handlerCmpnyAddress = handler.getCmpnyAddress();
                        }
                        updateRegistration(6, handlerCmpnyAddress);


                        if (handlerCmpnyAddress != null) {
                            // read handler.cmpnyAddress.get()
                            handlerCmpnyAddressGet = handlerCmpnyAddress.get();
                        }
                }


                // Read only when bit 36, 22 or 7 is set, so attachment text changes do not re-read
                // other fields.
                if ((dirtyFlags & 0x1000400080L) != 0) {
                        if (handler != null) {
                            // read handler.attachmentTextView
                            handlerAttachmentTextView = handler.getAttachmentTextView();
                        }
                        updateRegistration(7, handlerAttachmentTextView);


                        if (handlerAttachmentTextView != null) {
                            // read handler.attachmentTextView.get()
                            handlerAttachmentTextViewGet = handlerAttachmentTextView.get();
                        }
                }


                // Email text for autoCompleteEmail. The watcher on that view feeds the same field.
                if ((dirtyFlags & 0x1000400100L) != 0) {
                        if (handler != null) {
                            // read handler.email
                            handlerEmail = handler.getEmail();
                        }
                        updateRegistration(8, handlerEmail);


                        if (handlerEmail != null) {
                            // read handler.email.get()
                            handlerEmailGet = handlerEmail.get();
                        }
                }


                // One error value serves two views, autoCompleteAddress and slot 17.
                if ((dirtyFlags & 0x1000400200L) != 0) {
                        if (handler != null) {
                            // read handler.errCmpnyAddress
                            handlerErrCmpnyAddress = handler.getErrCmpnyAddress();
                        }
                        updateRegistration(9, handlerErrCmpnyAddress);


                        if (handlerErrCmpnyAddress != null) {
                            // read handler.errCmpnyAddress.get()
                            handlerErrCmpnyAddressGet = handlerErrCmpnyAddress.get();
                        }
                }


                // Error for autoCompleteConcernedPerson; null clears it.
                if ((dirtyFlags & 0x1000400400L) != 0) {

                        if (handler != null) {
                            // read handler.errConcernedPerson
                            handlerErrConcernedPerson = handler.getErrConcernedPerson();
                        }
                        updateRegistration(10, handlerErrConcernedPerson);


                        if (handlerErrConcernedPerson != null) {
                            // read handler.errConcernedPerson.get()
                            handlerErrConcernedPersonGet = handlerErrConcernedPerson.get();
                        }
                }


                // One read serves both company name views, so they always show the same text after
                // a pass.
                if ((dirtyFlags & 0x1000400800L) != 0) {

                        if (handler != null) {
                            // read handler.companyName
                            handlerCompanyName = handler.getCompanyName();
                        }
                        updateRegistration(11, handlerCompanyName);


                        if (handlerCompanyName != null) {
                            // read handler.companyName.get()
                            handlerCompanyNameGet = handlerCompanyName.get();
                        }
                }


                // Error for autoCompleteDesignation; null clears it.
                if ((dirtyFlags & 0x1000401000L) != 0) {
                        if (handler != null) {
                            // read handler.errConcernedPersonDesignation
                            handlerErrConcernedPersonDesignation = handler.getErrConcernedPersonDesignation();
                        }
                        updateRegistration(12, handlerErrConcernedPersonDesignation);


                        if (handlerErrConcernedPersonDesignation != null) {
                            // read handler.errConcernedPersonDesignation.get()
                            handlerErrConcernedPersonDesignationGet = handlerErrConcernedPersonDesignation.get();
                        }
                }


                // Hint for slot 9, separate from hintName, which serves slots 5 and 7.
                if ((dirtyFlags & 0x1000402000L) != 0) {
                        if (handler != null) {
                            // read handler.hintConcern
                            handlerHintConcern = handler.getHintConcern();
                        }
                        updateRegistration(13, handlerHintConcern);


                        if (handlerHintConcern != null) {
                            // read handler.hintConcern.get()
                            handlerHintConcernGet = handlerHintConcern.get();
                        }
                }


                // Text for btnMeetingI, which its own watcher writes back into the same field.
                if ((dirtyFlags & 0x1000404000L) != 0) {

                        if (handler != null) {
                            // read handler.meetingCheckInStatus
                            handlerMeetingCheckInStatus = handler.getMeetingCheckInStatus();
                        }
                        updateRegistration(14, handlerMeetingCheckInStatus);


                        if (handlerMeetingCheckInStatus != null) {
                            // read handler.meetingCheckInStatus.get()
                            handlerMeetingCheckInStatusGet = handlerMeetingCheckInStatus.get();
                        }
                }


                // Text for meetingTime, which its own watcher writes back into the same field.
                if ((dirtyFlags & 0x1000408000L) != 0) {
                        if (handler != null) {
                            // read handler.setMeetingTime
                            handlerSetMeetingTime = handler.getSetMeetingTime();
                        }
                        updateRegistration(15, handlerSetMeetingTime);


                        if (handlerSetMeetingTime != null) {
                            // read handler.setMeetingTime.get()
                            handlerSetMeetingTimeGet = handlerSetMeetingTime.get();
                        }
                }


                // meetingOutDone true makes slot 22 VISIBLE and false makes it INVISIBLE, never
                // GONE, so its space is kept.
                if ((dirtyFlags & 0x1000410000L) != 0) {
                        if (handler != null) {
                            // read handler.meetingOutDone
                            handlerMeetingOutDone = handler.getMeetingOutDone();
                        }
                        updateRegistration(16, handlerMeetingOutDone);


                        if (handlerMeetingOutDone != null) {
                            // read handler.meetingOutDone.get()
                            handlerMeetingOutDoneGet = handlerMeetingOutDone.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.meetingOutDone.get())
                    handlerMeetingOutDoneGetUnbox = ViewDataBinding.safeUnbox(handlerMeetingOutDoneGet);
                // Bits 48 for true and 47 for false, local copy only.
                if((dirtyFlags & 0x1000410000L) != 0) {
                    if(handlerMeetingOutDoneGetUnbox) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.meetingOutDone.get()) ? View.VISIBLE : View.INVISIBLE
                    handlerMeetingOutDoneViewVisibleViewInvisible = ((handlerMeetingOutDoneGetUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }


                // progressVisible true makes slot 41 VISIBLE; false or missing makes it GONE.
                if ((dirtyFlags & 0x1000420000L) != 0) {
                        if (handler != null) {
                            // read handler.progressVisible
                            handlerProgressVisible = handler.getProgressVisible();
                        }
                        updateRegistration(17, handlerProgressVisible);


                        if (handlerProgressVisible != null) {
                            // read handler.progressVisible.get()
                            handlerProgressVisibleGet = handlerProgressVisible.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.progressVisible.get())
                    handlerProgressVisibleGetUnbox = ViewDataBinding.safeUnbox(handlerProgressVisibleGet);
                // Bits 50 for true and 49 for false, local copy only.
                if((dirtyFlags & 0x1000420000L) != 0) {
                    if(handlerProgressVisibleGetUnbox) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.progressVisible.get()) ? View.VISIBLE : View.GONE
                    handlerProgressVisibleViewVisibleViewGone = ((handlerProgressVisibleGetUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // Title for viewProducBtn; its own watcher writes the same value back.
                if ((dirtyFlags & 0x1000440000L) != 0) {
                        if (handler != null) {
                            // read handler.viewProductTitle
                            handlerViewProductTitle = handler.getViewProductTitle();
                        }
                        updateRegistration(18, handlerViewProductTitle);


                        if (handlerViewProductTitle != null) {
                            // read handler.viewProductTitle.get()
                            handlerViewProductTitleGet = handlerViewProductTitle.get();
                        }
                }


                // Checked state for institute; missing values count as unchecked.
                if ((dirtyFlags & 0x1000480000L) != 0) {
                        if (handler != null) {
                            // read handler.institute
                            handlerInstitute = handler.getInstitute();
                        }
                        updateRegistration(19, handlerInstitute);


                        if (handlerInstitute != null) {
                            // read handler.institute.get()
                            handlerInstituteGet = handlerInstitute.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.institute.get())
                    handlerInstituteGetUnbox = ViewDataBinding.safeUnbox(handlerInstituteGet);
                }


                // Runs only on a handler change or a full invalidation, because the wrappers need
                // the handler object and none of its fields. setValue returns null for a null
                // handler, so the radio buttons then get no checked-change listener. The same
                // wrapper object is reused for the next non-null handler.
                if ((dirtyFlags & 0x1000400000L) != 0) {
                        if (handler != null) {
                            // read handler::onCheckedChangedInstitute
                            handlerOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mHandlerOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mHandlerOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mHandlerOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(handler));
                            // read handler::onCheckedChangedConsultant
                            handlerOnCheckedChangedConsultantAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mHandlerOnCheckedChangedConsultantAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mHandlerOnCheckedChangedConsultantAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mHandlerOnCheckedChangedConsultantAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(handler));
                            // read handler::onCheckedChangedStudent
                            handlerOnCheckedChangedStudentAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mHandlerOnCheckedChangedStudentAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mHandlerOnCheckedChangedStudentAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl2()) : mHandlerOnCheckedChangedStudentAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(handler));
                        }
                }


                // Checked state for consultant; missing values count as unchecked.
                if ((dirtyFlags & 0x1000500000L) != 0) {
                        if (handler != null) {
                            // read handler.consultant
                            handlerConsultant = handler.getConsultant();
                        }
                        updateRegistration(20, handlerConsultant);


                        if (handlerConsultant != null) {
                            // read handler.consultant.get()
                            handlerConsultantGet = handlerConsultant.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.consultant.get())
                    handlerConsultantGetUnbox = ViewDataBinding.safeUnbox(handlerConsultantGet);
                }


                // Remarks text for slot 36.
                if ((dirtyFlags & 0x1000600000L) != 0) {

                        if (handler != null) {
                            // read handler.remarks
                            handlerRemarks = handler.getRemarks();
                        }
                        updateRegistration(21, handlerRemarks);


                        if (handlerRemarks != null) {
                            // read handler.remarks.get()
                            handlerRemarksGet = handlerRemarks.get();
                        }
                }


                // Mask 0x1000c00001 includes bit 0 (enabled) as well as bit 23 (statusGone),
                // because the combined flag below depends on both. A change to either field
                // recomputes it.
                if ((dirtyFlags & 0x1000c00001L) != 0) {

                        if (handler != null) {
                            // read handler.statusGone
                            handlerStatusGone = handler.getStatusGone();
                        }
                        updateRegistration(23, handlerStatusGone);


                        if (handlerStatusGone != null) {
                            // read handler.statusGone.get()
                            handlerStatusGoneGet = handlerStatusGone.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.statusGone.get())
                    handlerStatusGoneGetUnbox = ViewDataBinding.safeUnbox(handlerStatusGoneGet);
                // Of all the branch bits set in this pass, only the statusGone-false bit
                // 0x80000000000 is tested later. It triggers a fresh read of handler.enabled.
                if((dirtyFlags & 0x1000c00001L) != 0) {
                    if(handlerStatusGoneGetUnbox) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                }


                // One error value serves both company name views.
                if ((dirtyFlags & 0x1001400000L) != 0) {
                        if (handler != null) {
                            // read handler.errCompanyName
                            handlerErrCompanyName = handler.getErrCompanyName();
                        }
                        updateRegistration(24, handlerErrCompanyName);


                        if (handlerErrCompanyName != null) {
                            // read handler.errCompanyName.get()
                            handlerErrCompanyNameGet = handlerErrCompanyName.get();
                        }
                }


                // Checked state for student; missing values count as unchecked.
                if ((dirtyFlags & 0x1002400000L) != 0) {
                        if (handler != null) {
                            // read handler.student
                            handlerStudent = handler.getStudent();
                        }
                        updateRegistration(25, handlerStudent);


                        if (handlerStudent != null) {
                            // read handler.student.get()
                            handlerStudentGet = handlerStudent.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.student.get())
                    handlerStudentGetUnbox = ViewDataBinding.safeUnbox(handlerStudentGet);
                }


                // Text for btnMeetingOut.
                if ((dirtyFlags & 0x1004400000L) != 0) {
                        if (handler != null) {
                            // read handler.meetingCheckOutStatus
                            handlerMeetingCheckOutStatus = handler.getMeetingCheckOutStatus();
                        }
                        updateRegistration(26, handlerMeetingCheckOutStatus);


                        if (handlerMeetingCheckOutStatus != null) {
                            // read handler.meetingCheckOutStatus.get()
                            handlerMeetingCheckOutStatusGet = handlerMeetingCheckOutStatus.get();
                        }
                }


                // Text for notInterestedText.
                if ((dirtyFlags & 0x1008400000L) != 0) {
                        if (handler != null) {
                            // read handler.reasonNotIntrstd
                            handlerReasonNotIntrstd = handler.getReasonNotIntrstd();
                        }
                        updateRegistration(27, handlerReasonNotIntrstd);


                        if (handlerReasonNotIntrstd != null) {
                            // read handler.reasonNotIntrstd.get()
                            handlerReasonNotIntrstdGet = handlerReasonNotIntrstd.get();
                        }
                }


                // Checked state for slot 24; missing values count as unchecked.
                if ((dirtyFlags & 0x1010400000L) != 0) {
                        if (handler != null) {
                            // read handler.directRB
                            handlerDirectRB = handler.getDirectRB();
                        }
                        updateRegistration(28, handlerDirectRB);


                        if (handlerDirectRB != null) {
                            // read handler.directRB.get()
                            handlerDirectRBGet = handlerDirectRB.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.directRB.get())
                    handlerDirectRBGetUnbox = ViewDataBinding.safeUnbox(handlerDirectRBGet);
                }


                // Text for submitAppointment. Its visibility comes from the combined flag, not
                // from here.
                if ((dirtyFlags & 0x1020400000L) != 0) {
                        if (handler != null) {
                            // read handler.buttonChng
                            handlerButtonChng = handler.getButtonChng();
                        }
                        updateRegistration(29, handlerButtonChng);


                        if (handlerButtonChng != null) {
                            // read handler.buttonChng.get()
                            handlerButtonChngGet = handlerButtonChng.get();
                        }
                }


                // hideDesignation true makes slot 11 GONE; false or missing makes it VISIBLE.
                if ((dirtyFlags & 0x1040400000L) != 0) {

                        if (handler != null) {
                            // read handler.hideDesignation
                            handlerHideDesignation = handler.getHideDesignation();
                        }
                        updateRegistration(30, handlerHideDesignation);


                        if (handlerHideDesignation != null) {
                            // read handler.hideDesignation.get()
                            handlerHideDesignationGet = handlerHideDesignation.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.hideDesignation.get())
                    handlerHideDesignationGetUnbox = ViewDataBinding.safeUnbox(handlerHideDesignationGet);
                // Bits 52 for true and 51 for false, local copy only.
                if((dirtyFlags & 0x1040400000L) != 0) {
                    if(handlerHideDesignationGetUnbox) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.hideDesignation.get()) ? View.GONE : View.VISIBLE
                    handlerHideDesignationViewGoneViewVisible = ((handlerHideDesignationGetUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                // Text for autoCompleteConcernedPerson.
                if ((dirtyFlags & 0x1080400000L) != 0) {

                        if (handler != null) {
                            // read handler.concernedPerson
                            handlerConcernedPerson = handler.getConcernedPerson();
                        }
                        updateRegistration(31, handlerConcernedPerson);


                        if (handlerConcernedPerson != null) {
                            // read handler.concernedPerson.get()
                            handlerConcernedPersonGet = handlerConcernedPerson.get();
                        }
                }


                // Text for autoCompleteMobileNo.
                if ((dirtyFlags & 0x1100400000L) != 0) {
                        if (handler != null) {
                            // read handler.phone
                            handlerPhone = handler.getPhone();
                        }
                        updateRegistration(32, handlerPhone);


                        if (handlerPhone != null) {
                            // read handler.phone.get()
                            handlerPhoneGet = handlerPhone.get();
                        }
                }


                // recyclerViewGone true makes attachmentRoot VISIBLE, and false or missing makes
                // it GONE; the mapping goes by the code, not by the name.
                if ((dirtyFlags & 0x1200400000L) != 0) {

                        if (handler != null) {
                            // read handler.recyclerViewGone
                            handlerRecyclerViewGone = handler.getRecyclerViewGone();
                        }
                        updateRegistration(33, handlerRecyclerViewGone);


                        if (handlerRecyclerViewGone != null) {
                            // read handler.recyclerViewGone.get()
                            handlerRecyclerViewGoneGet = handlerRecyclerViewGone.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.recyclerViewGone.get())
                    handlerRecyclerViewGoneGetUnbox = ViewDataBinding.safeUnbox(handlerRecyclerViewGoneGet);
                // Bits 38 for true and 37 for false, local copy only.
                if((dirtyFlags & 0x1200400000L) != 0) {
                    if(handlerRecyclerViewGoneGetUnbox) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(handler.recyclerViewGone.get()) ? View.VISIBLE : View.GONE
                    handlerRecyclerViewGoneViewVisibleViewGone = ((handlerRecyclerViewGoneGetUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // Text for titleCompanyDetail.
                if ((dirtyFlags & 0x1400400000L) != 0) {

                        if (handler != null) {
                            // read handler.title
                            handlerTitle = handler.getTitle();
                        }
                        updateRegistration(34, handlerTitle);


                        if (handlerTitle != null) {
                            // read handler.title.get()
                            handlerTitleGet = handlerTitle.get();
                        }
                }


                // Text for autoCompleteDesignation, the last field id, 35.
                if ((dirtyFlags & 0x1800400000L) != 0) {

                        if (handler != null) {
                            // read handler.concernedPersonDesignation
                            handlerConcernedPersonDesignation = handler.getConcernedPersonDesignation();
                        }
                        updateRegistration(35, handlerConcernedPersonDesignation);


                        if (handlerConcernedPersonDesignation != null) {
                            // read handler.concernedPersonDesignation.get()
                            handlerConcernedPersonDesignationGet = handlerConcernedPersonDesignation.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x80000000000L) != 0) {

                // Reached whenever statusGone is false. If only statusGone changed (bit 23), the
                // enabled section was skipped and handlerEnabledGetUnbox would still hold its
                // default false. Reading handler.enabled here gives the combination the current
                // value. Example: statusGone turns false while enabled is true, and the amount and
                // payment inputs stay enabled.
                if (handler != null) {
                    // read handler.enabled
                    handlerEnabled = handler.getEnabled();
                }
                // Registering the same field again under id 0 keeps the existing observer in
                // place. A different field replaces the old one.
                updateRegistration(0, handlerEnabled);


                if (handlerEnabled != null) {
                    // read handler.enabled.get()
                    handlerEnabledGet = handlerEnabled.get();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(handler.enabled.get())
            handlerEnabledGetUnbox = ViewDataBinding.safeUnbox(handlerEnabledGet);
        // Sets the enabled branch bits again, but only when the enabled mask itself matches.
        if((dirtyFlags & 0x1000400001L) != 0) {
            if(handlerEnabledGetUnbox) {
                    dirtyFlags |= 0x400000000000L;
            }
            else {
                    dirtyFlags |= 0x200000000000L;
            }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x1000c00001L) != 0) {

                    // read (androidx.databinding.ViewDataBinding.safeUnbox(handler.statusGone.get()))?(true):(androidx.databinding.ViewDataBinding.safeUnbox(handler.enabled.get()))
                    handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox = ((handlerStatusGoneGetUnbox) ? (true) : (handlerEnabledGetUnbox));
        // The combined flag is true when statusGone is true, and otherwise equals enabled. With
        // statusGone true and enabled false, it is true: parent and submitAppointment stay VISIBLE
        // and the payment and product inputs stay enabled. With both false, those views become
        // GONE or disabled. Bits 54 and 53 record the branch, local copy only.
        if((dirtyFlags & 0x1000c00001L) != 0) {
            if(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox) {
                    dirtyFlags |= 0x40000000000000L;
            }
            else {
                    dirtyFlags |= 0x20000000000000L;
            }
        }


                // read ((androidx.databinding.ViewDataBinding.safeUnbox(handler.statusGone.get()))?(true):(androidx.databinding.ViewDataBinding.safeUnbox(handler.enabled.get()))) ? View.VISIBLE : View.GONE
                handlerStatusGoneBooleanTrueHandlerEnabledGetUnboxViewVisibleViewGone = ((handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x1000c00001L) != 0) {
            // These views follow the combined flag, so statusGone alone is enough to keep them
            // usable, unlike the contact fields further down, which follow enabled alone.
            amount.setEnabled(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox);
            btnMeetingI.setEnabled(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox);
            btnMeetingOut.setEnabled(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox);
            cash.setEnabled(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox);
            cheque.setEnabled(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox);
            discount.setEnabled(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox);
            mboundView36.setEnabled(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox);
            online.setEnabled(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox);
            // parent and submitAppointment use VISIBLE and GONE, so hiding them removes their
            // layout space.
            parent.setVisibility(handlerStatusGoneBooleanTrueHandlerEnabledGetUnboxViewVisibleViewGone);
            productText.setEnabled(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox);
            quantity.setEnabled(handlerStatusGoneBooleanTrueHandlerEnabledGetUnbox);
            submitAppointment.setVisibility(handlerStatusGoneBooleanTrueHandlerEnabledGetUnboxViewVisibleViewGone);
        }
        // Visibility computed from recyclerViewGone, applied only when that section was read in
        // this pass.
        if ((dirtyFlags & 0x1200400000L) != 0) {
            attachmentRoot.setVisibility(handlerRecyclerViewGoneViewVisibleViewGone);
        }
        // Here enabled alone decides. callConcernedPerson gets the opposite sense: it is shown
        // only while these inputs are disabled.
        if ((dirtyFlags & 0x1000400001L) != 0) {
            this.autoCompleteAddress.setEnabled(handlerEnabledGetUnbox);
            autoCompleteCompanyName.setEnabled(handlerEnabledGetUnbox);
            autoCompleteConcernedPerson.setEnabled(handlerEnabledGetUnbox);
            autoCompleteDesignation.setEnabled(handlerEnabledGetUnbox);
            autoCompleteEmail.setEnabled(handlerEnabledGetUnbox);
            autoCompleteMobileNo.setEnabled(handlerEnabledGetUnbox);
            callConcernedPerson.setVisibility(handlerEnabledViewGoneViewVisible);
            this.companyName.setEnabled(handlerEnabledGetUnbox);
            this.consultant.setEnabled(handlerEnabledGetUnbox);
            this.institute.setEnabled(handlerEnabledGetUnbox);
            mboundView17.setEnabled(handlerEnabledGetUnbox);
            this.mboundView23.setEnabled(handlerEnabledGetUnbox);
            mboundView24.setEnabled(handlerEnabledGetUnbox);
            meetingTime.setEnabled(handlerEnabledGetUnbox);
            this.student.setEnabled(handlerEnabledGetUnbox);
            transactionIdText.setEnabled(handlerEnabledGetUnbox);
        }
        // Pushes the address text into the view. The view's own watcher then writes it back once,
        // and that echo is stopped on the next pass by the equal-text check.
        if ((dirtyFlags & 0x1000400040L) != 0) {
            TextViewBindingAdapter.setText(this.autoCompleteAddress, handlerCmpnyAddressGet);
        }
        // Applies the same address error to both views that show it.
        if ((dirtyFlags & 0x1000400200L) != 0) {
            this.autoCompleteAddress.setError(handlerErrCmpnyAddressGet);
            mboundView17.setError(handlerErrCmpnyAddressGet);
        }
        // Runs only on a full invalidation, not on a handler change. The watchers and callbacks
        // look up mHandler when they fire, so they keep working after setHandler without being
        // installed again.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            // Passing null for the three plain text callbacks leaves only the inverse listener,
            // which copies each edit into the handler.
            TextViewBindingAdapter.setTextWatcher(this.autoCompleteAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, autoCompleteAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(autoCompleteCompanyName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, autoCompleteCompanyNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(autoCompleteConcernedPerson, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, autoCompleteConcernedPersonandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(autoCompleteDesignation, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, autoCompleteDesignationandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(autoCompleteEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, autoCompleteEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(autoCompleteMobileNo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, autoCompleteMobileNoandroidTextAttrChanged);
            // The meeting buttons get both a click callback and a text watcher. The watcher copies
            // whatever text the button shows into meetingCheckInStatus or meetingCheckOutStatus.
            btnMeetingI.setOnClickListener(mCallback73);
            TextViewBindingAdapter.setTextWatcher(btnMeetingI, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, btnMeetingIandroidTextAttrChanged);
            btnMeetingOut.setOnClickListener(mCallback74);
            TextViewBindingAdapter.setTextWatcher(btnMeetingOut, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, btnMeetingOutandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.companyName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, companyNameandroidTextAttrChanged);
            // Slots 21 and 22 only get click callbacks. Their visibility and enabled state are set
            // in the value-dependent part below.
            mboundView21.setOnClickListener(mCallback75);
            mboundView22.setOnClickListener(mCallback76);
            // Passing null as the inverse listener means no field is written back from the checked
            // state of slots 23 and 24. The change reaches the handler only through setCalling and
            // setDirect. Because these listeners are installed before the checked states are
            // applied on the first pass, an initial true is reported to the handler.
            CompoundButtonBindingAdapter.setListeners(this.mboundView23, mCallback77, (androidx.databinding.InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(mboundView24, mCallback78, (androidx.databinding.InverseBindingListener)null);
            // The remarks watcher is installed here so that later edits in slot 36 update
            // handler.remarks.
            TextViewBindingAdapter.setTextWatcher(mboundView36, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView36androidTextAttrChanged);
            // meetingTime gets a click callback that calls onMeetingTimeClick, plus a watcher that
            // stores its text into setMeetingTime.
            meetingTime.setOnClickListener(mCallback79);
            TextViewBindingAdapter.setTextWatcher(meetingTime, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, meetingTimeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(notInterestedText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, notInterestedTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(viewProducBtn, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, viewProducBtnandroidTextAttrChanged);
        }
        // Both views show the same companyName value. setText leaves a view untouched when its
        // text is already equal, so the view being typed in keeps its cursor.
        if ((dirtyFlags & 0x1000400800L) != 0) {
            TextViewBindingAdapter.setText(autoCompleteCompanyName, handlerCompanyNameGet);
            TextViewBindingAdapter.setText(this.companyName, handlerCompanyNameGet);
        }
        // Both company name views show the same errCompanyName message.
        if ((dirtyFlags & 0x1001400000L) != 0) {
            autoCompleteCompanyName.setError(handlerErrCompanyNameGet);
            this.companyName.setError(handlerErrCompanyNameGet);
        }
        // setText is skipped when the view already holds equal text.
        if ((dirtyFlags & 0x1080400000L) != 0) {
            TextViewBindingAdapter.setText(autoCompleteConcernedPerson, handlerConcernedPersonGet);
        }
        // Error for autoCompleteConcernedPerson; null clears it.
        if ((dirtyFlags & 0x1000400400L) != 0) {
            autoCompleteConcernedPerson.setError(handlerErrConcernedPersonGet);
        }
        // Text for autoCompleteDesignation from concernedPersonDesignation.
        if ((dirtyFlags & 0x1800400000L) != 0) {
            TextViewBindingAdapter.setText(autoCompleteDesignation, handlerConcernedPersonDesignationGet);
        }
        // Error for autoCompleteDesignation; null clears it.
        if ((dirtyFlags & 0x1000401000L) != 0) {
            autoCompleteDesignation.setError(handlerErrConcernedPersonDesignationGet);
        }
        // Text for autoCompleteEmail.
        if ((dirtyFlags & 0x1000400100L) != 0) {
            TextViewBindingAdapter.setText(autoCompleteEmail, handlerEmailGet);
        }
        // Text for autoCompleteMobileNo, from handler.phone.
        if ((dirtyFlags & 0x1100400000L) != 0) {
            TextViewBindingAdapter.setText(autoCompleteMobileNo, handlerPhoneGet);
        }
        // Error for autoCompleteMobileNo; null clears it.
        if ((dirtyFlags & 0x1000400010L) != 0) {
            autoCompleteMobileNo.setError(handlerErrPhoneGet);
        }
        // Text for btnMeetingI; its watcher sends the same value back once.
        if ((dirtyFlags & 0x1000404000L) != 0) {
            TextViewBindingAdapter.setText(btnMeetingI, handlerMeetingCheckInStatusGet);
        }
        // Text for btnMeetingOut; its watcher sends the same value back once.
        if ((dirtyFlags & 0x1004400000L) != 0) {
            TextViewBindingAdapter.setText(btnMeetingOut, handlerMeetingCheckOutStatusGet);
        }
        // setChecked changes the button only when the state differs. On the first pass, consultant
        // is checked before its listener is installed just below, so its initial state is not
        // reported to the handler.
        if ((dirtyFlags & 0x1000500000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.consultant, handlerConsultantGetUnbox);
        }
        // The three wrappers are installed with no inverse listener; a null wrapper, when there is
        // no handler, removes the listener.
        if ((dirtyFlags & 0x1000400000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.consultant, handlerOnCheckedChangedConsultantAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.institute, handlerOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.student, handlerOnCheckedChangedStudentAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        // institute is checked after its listener was installed in this pass, so an initial true
        // calls onCheckedChangedInstitute.
        if ((dirtyFlags & 0x1000480000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.institute, handlerInstituteGetUnbox);
        }
        // Only slot 11 responds to hideDesignation.
        if ((dirtyFlags & 0x1040400000L) != 0) {
            mboundView11.setVisibility(handlerHideDesignationViewGoneViewVisible);
        }
        // Slot 20 uses VISIBLE or GONE, slot 21 uses VISIBLE or INVISIBLE, and slot 22 is enabled
        // only while meetingInDone is true.
        if ((dirtyFlags & 0x1000400004L) != 0) {
            mboundView20.setVisibility(handlerMeetingInDoneViewVisibleViewGone);
            mboundView21.setVisibility(handlerMeetingInDoneViewVisibleViewInvisible);
            mboundView22.setEnabled(handlerMeetingInDoneGetUnbox);
        }
        // Slot 22's visibility follows meetingOutDone, independent of the enabled state set just
        // above.
        if ((dirtyFlags & 0x1000410000L) != 0) {
            mboundView22.setVisibility(handlerMeetingOutDoneViewVisibleViewInvisible);
        }
        // Checked state of slot 23. A change here calls setCalling through callback id 5, because
        // that listener is already installed.
        if ((dirtyFlags & 0x1000400008L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView23, handlerCallingRBGetUnbox);
        }
        // Checked state of slot 24. A change calls setDirect through callback id 6.
        if ((dirtyFlags & 0x1010400000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(mboundView24, handlerDirectRBGetUnbox);
        }
        // Remarks text for slot 36.
        if ((dirtyFlags & 0x1000600000L) != 0) {
            TextViewBindingAdapter.setText(mboundView36, handlerRemarksGet);
        }
        // Slot 37 shows the attachment text; it has no watcher.
        if ((dirtyFlags & 0x1000400080L) != 0) {
            TextViewBindingAdapter.setText(mboundView37, handlerAttachmentTextViewGet);
        }
        // Slot 41, the progress bar, becomes VISIBLE or GONE.
        if ((dirtyFlags & 0x1000420000L) != 0) {
            mboundView41.setVisibility(handlerProgressVisibleViewVisibleViewGone);
        }
        // Slots 5 and 7 share one hint.
        if ((dirtyFlags & 0x1000400002L) != 0) {
            mboundView5.setHint(handlerHintNameGet);
            mboundView7.setHint(handlerHintNameGet);
        }
        // Slot 9's hint from hintConcern.
        if ((dirtyFlags & 0x1000402000L) != 0) {
            mboundView9.setHint(handlerHintConcernGet);
        }
        // Text for meetingTime from setMeetingTime.
        if ((dirtyFlags & 0x1000408000L) != 0) {
            TextViewBindingAdapter.setText(meetingTime, handlerSetMeetingTimeGet);
        }
        // Text for notInterestedText from reasonNotIntrstd.
        if ((dirtyFlags & 0x1008400000L) != 0) {
            TextViewBindingAdapter.setText(notInterestedText, handlerReasonNotIntrstdGet);
        }
        // student is checked after its listener is installed, so an initial true calls
        // onCheckedChangedStudent.
        if ((dirtyFlags & 0x1002400000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.student, handlerStudentGetUnbox);
        }
        // Text for submitAppointment from buttonChng.
        if ((dirtyFlags & 0x1020400000L) != 0) {
            TextViewBindingAdapter.setText(submitAppointment, handlerButtonChngGet);
        }
        // Text for titleCompanyDetail from title.
        if ((dirtyFlags & 0x1400400000L) != 0) {
            TextViewBindingAdapter.setText(titleCompanyDetail, handlerTitleGet);
        }
        // viewProducBtn is enabled only while viewProductEnable is true.
        if ((dirtyFlags & 0x1000400020L) != 0) {
            viewProducBtn.setEnabled(handlerViewProductEnableGetUnbox);
        }
        // viewProducBtn's title text from viewProductTitle.
        if ((dirtyFlags & 0x1000440000L) != 0) {
            TextViewBindingAdapter.setText(viewProducBtn, handlerViewProductTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // sourceId is the number the click callback was built with: 7 for meetingTime, 1 for
        // btnMeetingI, 4 for slot 22, 2 for btnMeetingOut and 3 for slot 21. Any other id, or a
        // null handler, does nothing. The clicked view is not passed on.
        switch(sourceId) {
            // meetingTime click; the handler can then fill the time, which comes back through the
            // text binding.
            case 7: {
                // handler null check


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler callback
                    handler.onMeetingTimeClick();
                }
                break;
            }
            // btnMeetingI click triggers the check-in on the handler.
            case 1: {
                // handler null check


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler callback
                    handler.meetingCheckIn();
                }
                break;
            }
            // Slot 22 click; it can be clicked only while meetingInDone keeps it enabled.
            case 4: {
                // handler null check


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler callback
                    handler.viewMeetingOut();
                }
                break;
            }
            // btnMeetingOut click triggers the check-out on the handler.
            case 2: {
                // handler null check


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler callback
                    handler.meetingCheckOut();
                }
                break;
            }
            // Slot 21 click; slot 21 is VISIBLE only while meetingInDone is true.
            case 3: {
                // handler null check


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler callback
                    handler.viewMeetingIn();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // handler
        cylanor.chase.employee.vmClasses.DailyRportVM handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // Id 5 is slot 23 and id 6 is slot 24. Only the new checked state is passed on, not the
        // button, and nothing happens without a handler.
        switch(sourceId) {
            case 5: {
                // handler null check


                handlerJavaLangObjectNull = (handler) != (null);
                // The checked state of slot 23 goes to setCalling.
                if (handlerJavaLangObjectNull) {



                    // handler callback
                    handler.setCalling(callbackArg_1);
                }
                break;
            }
            case 6: {
                // handler null check


                handlerJavaLangObjectNull = (handler) != (null);
                // The checked state of slot 24 goes to setDirect.
                if (handlerJavaLangObjectNull) {



                    // handler callback
                    handler.setDirect(callbackArg_1);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The handler this wrapper forwards to, replaced on each bind that sees a handler change.
         */
        private cylanor.chase.employee.vmClasses.DailyRportVM value;
        /**
         * Returns itself only while a handler is held. A null handler yields null, so the caller
         * installs no listener rather than one without a handler.
         */
        public OnCheckedChangeListenerImpl setValue(cylanor.chase.employee.vmClasses.DailyRportVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes both the button and its new state to the handler's institute method.
            this.value.onCheckedChangedInstitute(arg0, arg1); 
        }
    }
    /**
     * Same wrapper shape, forwarding to the consultant method and installed on the consultant
     * button.
     */
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.chase.employee.vmClasses.DailyRportVM value;
        public OnCheckedChangeListenerImpl1 setValue(cylanor.chase.employee.vmClasses.DailyRportVM value) {
            // Returns null for a null handler, which removes the consultant listener.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the button and the new state to onCheckedChangedConsultant.
            this.value.onCheckedChangedConsultant(arg0, arg1); 
        }
    }
    /**
     * Same wrapper shape, forwarding to the student method and installed on the student button.
     */
    public static class OnCheckedChangeListenerImpl2 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.chase.employee.vmClasses.DailyRportVM value;
        public OnCheckedChangeListenerImpl2 setValue(cylanor.chase.employee.vmClasses.DailyRportVM value) {
            // Returns null for a null handler, which removes the student listener.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the button and the new state to onCheckedChangedStudent.
            this.value.onCheckedChangedStudent(arg0, arg1); 
        }
    }
}
