/*
 * Abstract data-binding base for the fragment_profile_and_settings layout: it keeps final
 * references to the layout's views and to one included app-bar binding, all handed in by a
 * concrete subclass through the constructor. Applying a UserProfileAndSettingsViewModel is left to
 * each subclass's setData. The static bind attaches to an already inflated view of that layout
 * through the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.profile.UserProfileAndSettingsViewModel;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class AbstractDetailBinding extends ViewDataBinding {

    public static final int sLayoutId = 0;

    /**
     * Not final and never assigned in this class, so it stays null until something outside this
     * class stores the view model.
     */
    public UserProfileAndSettingsViewModel mData;
    public final TextView mTitleText;
    public final MaterialCardView mCard;
    public final TextView mSubtitle;
    public final TextView mDescription;
    /**
     * This is the binding of an included layout rather than a plain view, so that layout's own
     * views are reached through it.
     */
    public final AppBarBinding2 mIncludedLayout;
    public final ConstraintLayout mLayoutPrimary;
    public final ConstraintLayout mLayoutSecondary;
    public final TextView mLabelPrimary;
    public final TextView mValueText;
    public final ImageView mIcon;
    public final TextView mTimeText;
    public final TextView mLocationText;
    public final MaterialCardView mActionCard;
    public final TextView mActionLabel;
    public final ConstraintLayout mFooterLayout;
    public final TextView mNoteText;
    public final TextView mHintText;

    public AbstractDetailBinding(Object bindingComponent,
                                 View root,
                                 TextView titleText,
                                 MaterialCardView card,
                                 TextView subtitle,
                                 TextView description,
                                 AppBarBinding2 includedLayout,
                                 ConstraintLayout layoutPrimary,
                                 ConstraintLayout layoutSecondary,
            TextView labelPrimary,
            TextView valueText,
                                 ImageView icon,
                                 TextView timeText,
            TextView locationText,
            MaterialCardView actionCard,
            TextView actionLabel,
            ConstraintLayout footerLayout,
                                 TextView noteText,
                                 TextView hintText) {
        // The 1 tells ViewDataBinding to reserve one observable-field slot for registrations made
        // by subclasses.
        super(bindingComponent, root, 1);
        this.mTitleText = titleText;
        this.mCard = card;
        this.mSubtitle = subtitle;
        this.mDescription = description;
        this.mIncludedLayout = includedLayout;
        mLayoutPrimary = layoutPrimary;
        mLayoutSecondary = layoutSecondary;
        this.mLabelPrimary = labelPrimary;
        this.mValueText = valueText;
        this.mIcon = icon;
        this.mTimeText = timeText;
        this.mLocationText = locationText;
        this.mActionCard = actionCard;
        this.mActionLabel = actionLabel;
        this.mFooterLayout = footerLayout;
        this.mNoteText = noteText;
        this.mHintText = hintText;
    }

    /**
     * Each concrete subclass supplies how the view model is stored and applied to the views above.
     */
    public abstract void setData(UserProfileAndSettingsViewModel data);

    public static AbstractDetailBinding bind(View view) {
        // Resolves the binding generated for fragment_profile_and_settings on the given root; the
        // cast throws ClassCastException if that binding is not a subclass of this type.
        return (AbstractDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_profile_and_settings);
    }
}
