/*
 * Binds a timetable settings form to a TimetableConfigViewModel. Three switches mirror
 * showLocation, showAllDay and showTitle, and the switches are enabled only once the model reports
 * loaded. The save button is enabled only when there are options and the model is loaded, and a
 * summary text shows when there are no options. Binding runs both ways: the inverse listeners
 * write switch changes back into the model and call updateDisplayState. The model's property
 * notifications arrive through onChangeSettings and set dirty bits that executeBindings uses to
 * refresh only the affected views. A save click packs the three flags into a configuration and
 * hands it to the model's onConfigChanged callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration;

import callback.ClickListener;
import logging.AppLogger;
import garverix.ViewBindingAdapter;
import widget.timetable.TimetableConfigViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class TimetableSettingsBinding extends SettingsBinding implements ClickListener.ClickCallback {

  /**
   * Slots 6 to 9 are views found by id rather than by binding tag.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.appbar, 6);
    VIEW_IDS.put(R.id.toggles_card, 7);
    VIEW_IDS.put(R.id.divider_one, 8);
    VIEW_IDS.put(R.id.divider_two, 9);
  }

  public final TextView summaryText;

  /**
   * Calls onClick with source id 1, and it is attached to saveButton during a full invalidation
   * pass.
   */
  public final ClickListener clickListener;

  /**
   * Inverse binding: when the user toggles emailSwitch, its checked state is written to
   * showLocation and the model recomputes its display state. A null model means the change is
   * dropped.
   */
  public InverseBindingListener firstToggleListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean isFirstToggleEnabled = emailSwitch.isChecked();
      TimetableConfigViewModel settings = TimetableSettingsBinding.this.settings;
      if ((settings != null) ? true : false) {
        settings.showLocation = isFirstToggleEnabled;
        settings.updateDisplayState();
      }
    }
  };
  /**
   * pushSwitch writes to showAllDay in the same way.
   */
  public InverseBindingListener secondToggleListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean isSecondToggleEnabled = pushSwitch.isChecked();
      TimetableConfigViewModel settings = TimetableSettingsBinding.this.settings;
      if ((settings != null) ? true : false) {
        settings.showAllDay = isSecondToggleEnabled;
        settings.updateDisplayState();
      }
    }
  };
  /**
   * smsSwitch writes to showTitle in the same way.
   */
  public InverseBindingListener thirdToggleListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean isThirdToggleEnabled = smsSwitch.isChecked();
      TimetableConfigViewModel settings = TimetableSettingsBinding.this.settings;
      if ((settings != null) ? true : false) {
        settings.showTitle = isThirdToggleEnabled;
        settings.updateDisplayState();
      }
    }
  };
  /**
   * Dirty bits: 0x1 model replaced or whole-object change, 0x2 showAllDay, 0x4 loaded, 0x8
   * showLocation, 0x10 showTitle, 0x20 hasOptions, 0x40 full invalidation. The bits 0x80/0x100
   * record whether hasOptions was false or true during a pass.
   */
  public long dirtyFlags = -1L;

  public TimetableSettingsBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, VIEW_IDS));
  }

  private TimetableSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
    // Slot 6 is wrapped by AppBarBinding2.inflate only when present, otherwise null is passed; the
    // button comes from slot 4 and the switches from slots 2, 1 and 3.
    super(bindingComponent, view, (object[6] != null) ? AppBarBinding2.inflate((View) object[6]) : null, (Button) object[4], (MaterialSwitch) object[2], (MaterialSwitch) object[1], (MaterialSwitch) object[3]);
    View dividerOne = (View) object[8];
    View dividerTwo = (View) object[9];
    MaterialCardView togglesCard = (MaterialCardView) object[7];
    this.saveButton.setTag(null);
    ((ConstraintLayout) object[0]).setTag(null);
    this.summaryText = (TextView) object[5];
    this.summaryText.setTag(null);
    this.emailSwitch.setTag(null);
    this.pushSwitch.setTag(null);
    this.smsSwitch.setTag(null);
    view.setTag(R.id.dataBinding, this);
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void setViewModel(TimetableConfigViewModel viewModel) {
    // Registering the model in observer slot 0 routes its property change notifications into
    // onChangeSettings.
    updateRegistration(0, viewModel);

    this.settings = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    final TimetableConfigViewModel settingsRef = this.settings;
    if (settingsRef != null) {
      // A save does nothing when the model is null or has no options.
      final boolean settingsRefHasOptions = settingsRef.hasOptions;
      if (settingsRefHasOptions) {
        AppLogger.log("...submitting updated configuration...");
        // The configuration takes showAllDay, showLocation and showTitle in that order, read from
        // the model at click time.
        settingsRef.getOnConfigChanged().invoke(
            new GlanceableTimetableComponentConfiguration(
                settingsRef.showAllDay,
                settingsRef.showLocation,
                settingsRef.showTitle
            ));
      }
    }

  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so changes that arrive while binding set bits for the
    // next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TimetableConfigViewModel settings = this.settings;
    boolean settingsHasOptions;
    boolean boxingUnboxNotHasOptions;
    boolean boxingUnboxShowAllDay;
    boolean boxingUnboxShowTitle;
    boolean boxingUnboxShowLocation;
    boolean settingsLoaded;

    if ((dirtyFlags & 0x7fL) != 0L) {
      // 0x65 is model, loaded, hasOptions or full invalidation, the inputs of the save button
      // state.
      long hasOptionsFlags = dirtyFlags & 0x65L;
      if (hasOptionsFlags != 0L) {
        if (settings != null) {
          settingsHasOptions = settings.hasOptions;
        } else {
          settingsHasOptions = false;
        }
        if (hasOptionsFlags != 0L) {
          if (settingsHasOptions) {
            // 0x100, meaning options exist, later forces loaded to be re-read for the save button.
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }
        // 0x61 drops the loaded bit, so the summary visibility changes only with the model or
        // hasOptions.
        boxingUnboxNotHasOptions = (dirtyFlags & 0x61L) != 0L ? !settingsHasOptions : false;
      } else {
        boxingUnboxNotHasOptions = false;
        settingsHasOptions = false;
      }
      // Each switch value is read only when its own property bit, the model bit or the full
      // invalidation bit is set.
      boxingUnboxShowAllDay = (dirtyFlags & 0x43L) != 0L && settings != null ? settings.showAllDay : false;
      boxingUnboxShowTitle = (dirtyFlags & 0x51L) != 0L && settings != null ? settings.showTitle : false;
      boxingUnboxShowLocation = (dirtyFlags & 0x49L) != 0L && settings != null ? settings.showLocation : false;
      if ((dirtyFlags & 0x45L) != 0L && settings != null) {
        settingsLoaded = settings.getLoaded();
      } else {
        settingsLoaded = false;
      }
    } else {
      boxingUnboxNotHasOptions = false;
      boxingUnboxShowAllDay = false;
      boxingUnboxShowTitle = false;
      boxingUnboxShowLocation = false;
      settingsLoaded = false;
      settingsHasOptions = false;
    }
    // This covers a change of hasOptions alone. For example, bits 0x20 set hasOptions to true,
    // mask 0x45 misses, and loaded is read here so the save button sees it.
    if ((0x100L & dirtyFlags) != 0L && settings != null) {
      settingsLoaded = settings.getLoaded();
    }
    long saveFlags = 0x65L & dirtyFlags;
    // saving needs options and the enabled state
    boolean saveEnabled = saveFlags != 0L && settingsHasOptions ? settingsLoaded : false;
    // Listeners are installed only on full invalidation; the null argument leaves no plain
    // checked-change listener, so only the inverse listener reacts to toggles.
    if ((0x40L & dirtyFlags) != 0L) {
      this.saveButton.setOnClickListener(this.clickListener);
      CompoundButtonBindingAdapter.setListeners(emailSwitch, null, firstToggleListener);
      CompoundButtonBindingAdapter.setListeners(pushSwitch, null, secondToggleListener);
      CompoundButtonBindingAdapter.setListeners(this.smsSwitch, null, thirdToggleListener);
    }
    if (saveFlags != 0L) {
      this.saveButton.setEnabled(saveEnabled);
    }
    if ((0x61L & dirtyFlags) != 0L) {
      ViewBindingAdapter.setVisible(this.summaryText, boxingUnboxNotHasOptions);
    }
    if ((dirtyFlags & 0x49L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.emailSwitch, boxingUnboxShowLocation);
    }
    if ((0x45L & dirtyFlags) != 0L) {
      // All three switches share the loaded state, so they stay disabled until the model reports
      // loaded.
      this.emailSwitch.setEnabled(settingsLoaded);
      this.pushSwitch.setEnabled(settingsLoaded);
      this.smsSwitch.setEnabled(settingsLoaded);
    }
    if ((dirtyFlags & 0x43L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.pushSwitch, boxingUnboxShowAllDay);
    }
    if ((dirtyFlags & 0x51L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.smsSwitch, boxingUnboxShowTitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Every section mask above includes 0x40, so this single bit rebinds the whole form.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSettings((TimetableConfigViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSettings(TimetableConfigViewModel Settings, int fieldId) {
    // fieldId 0 is a whole-object change; the other ids map one property each to a dirty bit. Any
    // unknown id returns false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
        // showAllDay
        else if (fieldId == 49) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        // loaded
        else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        // showLocation
        else if (fieldId == 48) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        // showTitle
        else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        // hasOptions
        else if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
