/*
 * Inflates or wraps dialog_network_error_shield, holding the root and its heading and message
 * TextViews. Apart from the layout, it matches DialogNetworkErrorPlainBinding field for field.
 */
package edu.fendatix.monashmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import edu.fendatix.monashmobile.R;

/** View binding of layout dialog_network_error_shield. */
public final class DialogNetworkErrorShieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dialogHeadingTxt;

  @NonNull
  public final TextView dialogMessageTxt;

  private DialogNetworkErrorShieldBinding(@NonNull View rootView, @NonNull TextView dialogHeadingTxt,
      @NonNull TextView dialogMessageTxt) {
    this.rootView = rootView;
    this.dialogHeadingTxt = dialogHeadingTxt;
    this.dialogMessageTxt = dialogMessageTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkErrorShieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating goes through bind, so the TextView fields are resolved once, right after
    // inflation, with no parent attached.
    return bind(inflater.inflate(R.layout.dialog_network_error_shield, null, false));
  }

  @NonNull
  public static DialogNetworkErrorShieldBinding bind(@NonNull View rootView) {
    // A view at either id that isn't a TextView makes this call throw ClassCastException.
    return new DialogNetworkErrorShieldBinding(rootView, rootView.findViewById(R.id.dialog_heading_txt),
        rootView.findViewById(R.id.dialog_message_txt));
  }
}
