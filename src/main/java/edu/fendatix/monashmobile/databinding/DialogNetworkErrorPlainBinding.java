/*
 * Inflates or wraps dialog_network_error_plain and keeps the root with its heading and message
 * TextViews. inflate goes through bind, so both routes resolve the same two children by id.
 */
package edu.fendatix.monashmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import edu.fendatix.monashmobile.R;

/** View binding of layout dialog_network_error_plain. */
public final class DialogNetworkErrorPlainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dialogHeadingTxt;

  @NonNull
  public final TextView dialogMessageTxt;

  private DialogNetworkErrorPlainBinding(@NonNull View rootView, @NonNull TextView dialogHeadingTxt,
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
  public static DialogNetworkErrorPlainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and its layout_ attributes produce no
    // LayoutParams.
    return bind(inflater.inflate(R.layout.dialog_network_error_plain, null, false));
  }

  @NonNull
  public static DialogNetworkErrorPlainBinding bind(@NonNull View rootView) {
    // The same heading and message ids are looked up in DialogNetworkErrorShieldBinding.
    return new DialogNetworkErrorPlainBinding(rootView, rootView.findViewById(R.id.dialog_heading_txt),
        rootView.findViewById(R.id.dialog_message_txt));
  }
}
