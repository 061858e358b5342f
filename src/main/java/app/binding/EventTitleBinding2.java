/*
 * Holds the root ConstraintLayout of a title layout and its single TextView, both required to be
 * non-null, and returns the root from getRoot so it can be attached to a parent.
 */
package app.binding;

public final class EventTitleBinding2 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

	@androidx.annotation.NonNull
    public final android.widget.TextView titleText;

	public EventTitleBinding2(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        return rootView;
    }

}
