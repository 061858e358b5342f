/*
 * Binds one announcement notice to a card showing a themed icon, a title, a formatted start date
 * and a description, with a highlighted flag that changes the icon styling. Each setter records
 * its input in a dirty bit set and requests a rebind. executeBindings later takes and clears that
 * set and reapplies only the views that depend on the changed inputs. Bit 1 is the highlight flag,
 * bit 2 the notice and bit 4 a full refresh.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.domain.common.model.Image;
import edu.fendatix.monashmobile.domain.common.model.ImageValue;

import analytics.internal.DisplayFormatHelper;
import app.notice.SmartNotice;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garverix.ViewBindingAdapter;

public final class AnnouncementBinding extends ExamDetailCardBinding {
    // Bit set of the bindings that still have to be applied.
    public long mDirtyFlags;

    public AnnouncementBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the layout's five bound views into an array indexed by binding
        // position; there are no included layouts and no id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private AnnouncementBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (MaterialCardView) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        // -1 marks every bit dirty, though invalidateAll below replaces it with the full-refresh
        // bit 4.
        this.mDirtyFlags = -1L;
        // mapBindings found these views by their binding tags, so the tags are cleared once the
        // views are held in fields.
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        view.setTag(edu.fendatix.monashmobile.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.binding.ExamDetailCardBinding
    public final void setHighlighted(Boolean bool) {
        this.highlighted = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of this property id are told first; the views themselves change only in the
        // later rebind pass, not inside this call.
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override // app.binding.ExamDetailCardBinding
    public final void setExam(SmartNotice smartNotice) {
        this.exam = smartNotice;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under the lock, so a setter that runs during this pass
            // marks its bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean bool = this.highlighted;
        SmartNotice smartNotice = this.exam;
        // Mask 7 covers highlight, notice and full refresh, which all affect the icon; mask 6
        // below covers only notice and full refresh, which affect the texts. For example, after
        // only setHighlighted the flags are 1: the icon is re-themed, but the title, date,
        // description and content description are left as they are.
        long iconFlags = 7L & dirtyFlags;
        int placeholderRes = 0;
        int iconProvided = 0;
        String altText = null;
        String title;
        String description;
        String date;
        boolean isHighlighted;
        Image<ImageValue.ImageUri, ImageValue.ImageRaw> iconLight;
        Image<ImageValue.ImageUri, ImageValue.ImageRaw> iconDark;
        int tintAttr;
        if (iconFlags != 0L) {
            // A null Boolean unboxes to false.
            isHighlighted = ViewDataBinding.safeUnbox(bool);
            if (smartNotice != null) {
                iconLight = smartNotice.iconLightSmall;
                iconDark = smartNotice.iconDarkSmall;
            } else {
                iconLight = null;
                iconDark = null;
            }
            if ((dirtyFlags & 6L) != 0L) {
                long displayPeriodStart;
                if (smartNotice != null) {
                    title = smartNotice.title;
                    altText = smartNotice.iconAltText;
                    displayPeriodStart = smartNotice.displayPeriodStart;
                    iconProvided = smartNotice.iconProvided ? 1 : 0;
                    description = smartNotice.description;
                } else {
                    // With no notice the date is formatted from 0 and the icon counts as not
                    // provided.
                    title = null;
                    description = null;
                    displayPeriodStart = 0L;
                }
                // Formats the start time with an empty prefix.
                date = DisplayFormatHelper.formatDayWithPrefix(displayPeriodStart, "");
                placeholderRes = edu.fendatix.monashmobile.R.drawable.ic_announcement;
                tintAttr = edu.fendatix.monashmobile.R.attr.textColorDisabled;
            } else {
                title = null;
                description = null;
                date = null;
                placeholderRes = edu.fendatix.monashmobile.R.drawable.ic_announcement;
                tintAttr = edu.fendatix.monashmobile.R.attr.textColorDisabled;
            }
        } else {
            isHighlighted = false;
            tintAttr = 0;
            title = null;
            description = null;
            date = null;
            iconLight = null;
            iconDark = null;
        }
        if (iconFlags != 0L) {
            // Passes the light and dark small icons, the highlight flag, the announcement drawable
            // as placeholder and the disabled-text colour attribute as tint; the adapter picks
            // among them.
            ViewBindingAdapter.setThemedIcon(this.iconView, isHighlighted, iconLight, iconDark, placeholderRes, tintAttr);
        }
        if ((dirtyFlags & 6L) != 0L) {
            ImageView imageView = this.iconView;
            // Gives the adapter the notice's alt text, the default announcement description string
            // and whether the notice supplied an icon, so it can choose the description.
            ViewBindingAdapter.setContentDescription(imageView, altText, imageView.getResources().getString(edu.fendatix.monashmobile.R.string.announcement_icon_default_content_description), iconProvided != 0);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.dateView, date);
            TextViewBindingAdapter.setText(this.subtitleView, description);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced by bit 4, which both masks in
            // executeBindings include.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change affects this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id; callers must use setHighlighted and setExam.
        return false;
    }
}
