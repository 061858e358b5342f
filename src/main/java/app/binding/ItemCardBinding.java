/*
 * Declares the abstract binding for an item card: the card, label, image and badge views are fixed
 * at construction, and the bound ItemData arrives through setItem, which a concrete binding
 * implements.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import banner.ItemData;

public abstract class ItemCardBinding extends ViewDataBinding {
  public ItemData item;

  public final MaterialCardView card;

  public final TextView label;

  public final ImageView image;

  public final ImageView badge;

  public ItemCardBinding(Object _bindingComponent, View _root,
      MaterialCardView card, TextView label, ImageView image, ImageView badge) {
    // Passes zero observable local fields.
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.label = label;
    this.image = image;
    this.badge = badge;
  }

  public abstract void setItem(ItemData item);
}
