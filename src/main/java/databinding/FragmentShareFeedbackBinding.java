/*
 * Wraps an inflated fragment_share_feedback view and keeps its root plus four children found by
 * id: the suggestion and heading TextViews, the envelope ImageView and the get-started view. The
 * fields are final and set once in the private constructor, so bind is the only way to create one.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import edu.fendatix.monashmobile.R;

/** View binding of layout fragment_share_feedback. */
public final class FragmentShareFeedbackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtSuggestion;

  @NonNull
  public final ImageView envelope;

  @NonNull
  public final TextView txtWelcomeHeading;

  @NonNull
  public final View getStartedButton;

  private FragmentShareFeedbackBinding(@NonNull View rootView, @NonNull TextView txtSuggestion,
      @NonNull ImageView envelope, @NonNull TextView txtWelcomeHeading, @NonNull View getStartedButton) {
    this.rootView = rootView;
    this.txtSuggestion = txtSuggestion;
    this.envelope = envelope;
    this.txtWelcomeHeading = txtWelcomeHeading;
    this.getStartedButton = getStartedButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareFeedbackBinding bind(@NonNull View rootView) {
    // The lookups follow the constructor's parameter order, so swapping two TextView ids would
    // compile yet bind the wrong views.
    return new FragmentShareFeedbackBinding(rootView, rootView.findViewById(R.id.txt_suggestion),
        rootView.findViewById(R.id.envelope), rootView.findViewById(R.id.txt_welcome_heading),
        rootView.findViewById(R.id.get_started_button));
  }
}
