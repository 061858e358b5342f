/*
 * Binds the announcement detail toolbar logo from two inputs, an expanded flag and a SmartNotice
 * theme. Each setter stores its value, ORs a bit into mDirtyFlags under the lock and requests a
 * rebind. executeBindings later takes and clears those bits and reapplies only the views whose
 * inputs changed. The theme supplies light and dark medium images and alt text, and the logo shows
 * only when at least one image exists.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.common.model.Image;
import edu.fendatix.monashmobile.domain.common.model.ImageValue;
import app.notice.SmartNotice;
import garverix.ViewBindingAdapter;

public final class AnnouncementDetailBinding3 extends ToolbarBinding {
    /**
     * Maps view ids that have no binding expression to their slot in the array mapBindings
     * returns; here the toolbar goes to slot 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    /**
     * Pending-change bits, read and written only inside synchronized(this).
     */
    public long mDirtyFlags;

    public AnnouncementDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 the AppBarLayout, 1 the logo, 2 the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AnnouncementDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[0],
                (ImageView) bindings[1], (MaterialToolbar) bindings[2]
        );
        this.mDirtyFlags = -1L;

        ((AppBarLayout) bindings[0]).setTag(null);
        logo.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setExpanded(Boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final void setTheme(SmartNotice theme) {
        this.theme = theme;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during this pass marks bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag bits: 1 expanded, 2 theme, 4 full rebind.
        final Boolean expanded = this.expanded;
        final SmartNotice theme = this.theme;

        Image<ImageValue.ImageUri, ImageValue.ImageRaw> themeDarkLogoAndroidI = null;
        boolean logoVisible = false;
        int iconEventDetail = 0;
        boolean isAvailable2 = false;
        Image<ImageValue.ImageUri, ImageValue.ImageRaw> themeLightLogoAndroidI2 = null;
        boolean isAvailable1 = false;
        boolean expandedSafeUnboxExe5 = false;
        int tint10 = 0;
        String themeImageDescriptionAnnCo = null;

        // Mask 7 is any input. A change to expanded alone still re-reads the theme images here
        // because setThemedIcon needs them, but it skips the visibility and description steps that
        // need mask 6.
        if ((dirtyFlags & 7L) != 0) {
            iconEventDetail = R.drawable.ic_announcement_detail;
            expandedSafeUnboxExe5 = ViewDataBinding.safeUnbox(expanded);
            if (theme != null) {
                themeDarkLogoAndroidI = theme.getActionDetailImageDarkMedium();
                themeLightLogoAndroidI2 = theme.getActionDetailImageLightMedium();
            }

            // Only a theme change or a full rebind (mask 6) recomputes which images exist.
            if ((dirtyFlags & 6L) != 0) {
                isAvailable2 = themeDarkLogoAndroidI != null;
                isAvailable1 = themeLightLogoAndroidI2 != null;
                if ((dirtyFlags & 6L) != 0) {
                    if (isAvailable2) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                if ((dirtyFlags & 6L) != 0) {
                    if (isAvailable1) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
            }

            if ((dirtyFlags & 6L) != 0) {
                if (theme != null) {
                    themeImageDescriptionAnnCo = theme.getActionDetailImageAltText();
                }
            }

            tint10 = R.attr.textColorDisabled;
        }

        if ((dirtyFlags & 6L) != 0) {
            // Example: a theme with only a light image gives isAvailable1 true and isAvailable2
            // false, so the logo is visible and isAvailable2 then becomes true. A null theme
            // leaves both false and hides the logo.
            logoVisible = isAvailable1 || isAvailable2;

            if (!isAvailable2) {
                // From here on isAvailable2 means that either image exists, and that is what
                // setContentDescription receives.
                isAvailable2 = isAvailable1;
            }
        }

        if ((dirtyFlags & 6L) != 0) {
            ViewBindingAdapter.setVisible(logo, logoVisible);
            // Passes the theme's alt text, the default description string and whether any logo
            // image exists.
            ViewBindingAdapter.setContentDescription(logo, themeImageDescriptionAnnCo, logo.getResources().getString(R.string.announcement_detail_image_default_content_description),
                    isAvailable2
            );
        }

        if ((dirtyFlags & 7L) != 0) {
            // Receives the expanded flag, both theme images (null when there is no theme), the
            // fallback announcement icon and the disabled text colour attribute as the tint.
            ViewBindingAdapter.setThemedIcon(logo, expandedSafeUnboxExe5, themeLightLogoAndroidI2, themeDarkLogoAndroidI,
                    iconEventDetail, tint10
            );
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
        synchronized (this) {
            // Replaces the bits rather than ORing into them. The full-rebind bit 4 is part of
            // masks 7 and 6, so every view is reapplied.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled here; inputs arrive through setExpanded and setTheme.
        return false;
    }
}
