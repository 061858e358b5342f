/*
 * Binds the profile and settings screen to a UserProfileAndSettingsViewModel. setData stores the
 * model and marks it dirty, and executeBindings then observes the model's UserDetails StateFlow,
 * writes the name and email into two text views and hides the email view when the email is null.
 * Emissions from that flow come back through onFieldChange and set the state bit, so the next pass
 * rereads the flow. Two click listeners route taps on the calendar sync and account details views
 * into onClick, which asks the model to navigate and records an analytics scene.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.card.MaterialCardView;

import callback.ClickListener;
import app.display.StringOrResource;
import edu.fendatix.monashmobile.R;
import kotlinx.coroutines.flow.StateFlow;
import app.profile.UserProfileAndSettingsViewModel;
import scene.Action;
import scene.Scene;
import garverix.ViewBindingAdapter;
import profile.UserDetails;
import adapters.TextBindingAdapter;

public final class SettingsBinding2 extends AbstractDetailBinding implements ClickListener.ClickCallback {
	/**
	 * Maps child view ids to array slots 5 through 37; slots 0 to 4 are not listed here and are
	 * left to the layout's binding tags.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	
	// 0x1: state changed, 0x2: data changed, 0x4: full rebind
	public long mDirtyFlags = -1L;
	
	public final ConstraintLayout rootLayout;
	public final ClickListener calendarSyncListener;
	public final ClickListener accountDetailsListener;
	
	static {
		VIEW_IDS.put(R.id.appbar, 5);
		VIEW_IDS.put(R.id.scrollview, 6);
		VIEW_IDS.put(R.id.profile_card, 7);
		VIEW_IDS.put(R.id.img_profile_photo, 8);
		VIEW_IDS.put(R.id.academic_results_card, 9);
		VIEW_IDS.put(R.id.academic_results, 10);
		VIEW_IDS.put(R.id.secondary_section_card, 11);
		VIEW_IDS.put(R.id.announcements, 12);
		VIEW_IDS.put(R.id.divider_announcements, 13);
		VIEW_IDS.put(R.id.m_pass, 14);
		VIEW_IDS.put(R.id.divider_account_details, 15);
		VIEW_IDS.put(R.id.img_account_details, 16);
		VIEW_IDS.put(R.id.account_details, 17);
		VIEW_IDS.put(R.id.account_details_subtitle, 18);
		VIEW_IDS.put(R.id.preferences_section_label, 19);
		VIEW_IDS.put(R.id.notifications_card, 20);
		VIEW_IDS.put(R.id.notification_settings, 21);
		VIEW_IDS.put(R.id.sync_section_label, 22);
		VIEW_IDS.put(R.id.sync_card, 23);
		VIEW_IDS.put(R.id.services_section_label, 24);
		VIEW_IDS.put(R.id.services_section_card, 25);
		VIEW_IDS.put(R.id.forms_and_applications, 26);
		VIEW_IDS.put(R.id.forms_header, 27);
		VIEW_IDS.put(R.id.forms_caption, 28);
		VIEW_IDS.put(R.id.help_section_label, 29);
		VIEW_IDS.put(R.id.help_section_card, 30);
		VIEW_IDS.put(R.id.feedback, 31);
		VIEW_IDS.put(R.id.feedback_header, 32);
		VIEW_IDS.put(R.id.feedback_caption, 33);
		VIEW_IDS.put(R.id.divider_feedback, 34);
		VIEW_IDS.put(R.id.terms, 35);
		VIEW_IDS.put(R.id.terms_label, 36);
		VIEW_IDS.put(R.id.app_version, 37);
	}

	public SettingsBinding2(DataBindingComponent bindingComponent, View root) {
		// The 38 slots cover indices 0 through 37, the highest slot in VIEW_IDS.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, VIEW_IDS));
	}

	private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 5 is the included app bar layout, which is wrapped in its own AppBarBinding2 when
		// present and passed as null otherwise; every other slot is cast to its view type.
		super(bindingComponent, root
			, (TextView) bindings[10]
			, (MaterialCardView) bindings[9]
			, (TextView) bindings[12]
			, (TextView) bindings[37]
			, bindings[5] != null ? AppBarBinding2.bind((View) bindings[5]) : null
			, (ConstraintLayout) bindings[31]
			, (ConstraintLayout) bindings[26]
			, (TextView) bindings[27]
			, (TextView) bindings[4]
			, (ImageView) bindings[8]
			, (TextView) bindings[14]
			, (TextView) bindings[21]
			, (MaterialCardView) bindings[23]
			, (TextView) bindings[22]
			, (ConstraintLayout) bindings[35]
			, (TextView) bindings[1]
			, (TextView) bindings[2]
		);
		
		this.mValueText.setTag(null);
		((CoordinatorLayout) bindings[0]).setTag(null);
		// Slot 3 is kept in a field because its click listener is attached in executeBindings.
		rootLayout = (ConstraintLayout) bindings[3];
		rootLayout.setTag(null);
		this.mNoteText.setTag(null);
		this.mHintText.setTag(null);
		
		root.setTag(R.id.dataBinding, this);
		// Each ClickListener carries a source id (2 for calendar sync, 1 for account details) that
		// onClick switches on. They are created before invalidateAll so that the first pass can
		// attach them.
		calendarSyncListener = new ClickListener(this, 2);
		accountDetailsListener = new ClickListener(this, 1);
		invalidateAll();
	}
	
	@Override
	public final void setData(UserProfileAndSettingsViewModel data) {
		// Bit 0x2 is set before property 40 is notified and a rebind is requested, so the pass
		// that follows rereads the new model's state.
		this.mData = data;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(40);
		requestRebind();
	}
	
	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		// The flags are snapshotted and reset under the lock, so a flag set while binding runs
		// triggers a later pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		UserProfileAndSettingsViewModel data = mData;
		// Mask 0x7 joins the state, data and full-rebind bits, so any of them causes the flow to
		// be reread and the texts to be refreshed.
		long dataDirtyFlags = dirtyFlags & 0x7L;
		boolean emailVisible = false;
		String name = null;
		String email = null;
		
		if (dataDirtyFlags != 0) {
			StateFlow<UserDetails> state = null;
			if (data != null) {
				state = data.state;
			}
			
			// This registers the flow as observed local field 0, so its emissions reach
			// onFieldChange with local id 0.
			ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
			UserDetails value = null;
			if (state != null) {
				value = state.getValue();
			}
			
			// With no model, no flow or no value, name and email stay null, so both texts are
			// cleared and the email view is hidden.
			if (value != null) {
				name = value.name;
				email = value.email;
			}
			
			// Visibility checks only whether the email is null.
			if (email != null) {
				emailVisible = true;
			}
		}
		// The listeners never change, so they are attached only on a full rebind (0x4), not when
		// the data or state changes.
		if ((dirtyFlags & 0x4L) != 0) {
			this.mValueText.setOnClickListener(calendarSyncListener);
			this.rootLayout.setOnClickListener(accountDetailsListener);
		}
		// Example: a new model whose state holds a non-null name and a null email gives flags 0x2.
		// Since 0x2 & 0x7 is nonzero, the name is shown, the hint is cleared and hidden, and the
		// listener branch above is skipped.
		if (dataDirtyFlags != 0) {
			TextBindingAdapter.setText(this.mNoteText, name);
			TextBindingAdapter.setText(this.mHintText, email);
			ViewBindingAdapter.setVisible(this.mHintText, emailVisible);
		}
	}
	
	@Override
	public final void onClick(int sourceId, View view) {
		UserProfileAndSettingsViewModel data = mData;
		
		// Source 2 is the calendar sync view and source 1 the account details view; a null model
		// or any other id does nothing.
		switch (sourceId) {
			
			case 2: {
				if (data != null) {
					// The label is resolved from resources first so that the analytics scene
					// carries the visible text alongside the view state and the action.
					String text = mValueText.getResources().getString(R.string.google_calendar_sync_label);
					data.navigateTo(
					new UserProfileAndSettingsViewModel.ProfileAction.ZenveDexAction()
					);
					data.trackAnalytics(
					new Scene.ShowText(data.getViewState(), Action.ItemAction.OpenZenveDexScene.INSTANCE, new StringOrResource(text)));
				}
				break;
			}
			case 1: {
				if (data != null) {
					// Same steps as source 2, using the account details label, action and scene.
					String text = rootLayout.getResources().getString(R.string.account_details_label);
					data.navigateTo(
					new UserProfileAndSettingsViewModel.ProfileAction.AccountDetailsAction()
					);
					data.trackAnalytics(
					new Scene.ShowText(data.getViewState(), Action.ItemAction.OpenAccountDetailsScene.INSTANCE, new StringOrResource(text)));
				}
				break;
			}
		}
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// This assigns rather than ORs, so pending bits are replaced; 0x4 still passes the
				// 0x7 mask, so a full rebind also refreshes the data.
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only local field 0, the state flow registered in executeBindings, is observed.
		switch (localFieldId) {
				case 0 :
					return onChangeData((StateFlow) object, fieldId);
		}
		return false;
	}
	
	private boolean onChangeData(StateFlow Data, int fieldId) {
				// A change with field id 0 sets the state bit and returns true so the library
				// schedules a rebind; any other field id is ignored.
				if (fieldId == 0) {
					synchronized(this) {
						mDirtyFlags |= 0x1L;
					}
					return true;
				}
				return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted through this generic path; the model arrives through setData.
        return false;
    }
}
