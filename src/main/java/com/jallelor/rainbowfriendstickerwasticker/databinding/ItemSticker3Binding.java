/*
 * Holds typed references to a nested card container, the tray image and five text views of the
 * item_sticker_3 layout. The inflate overloads create the tree, attach it only when asked, and
 * pass it to bind. bind resolves every child in a fixed order and returns a holder only once all
 * are found. A missing view ends the lookup at once with a NullPointerException that names it.
 */
package com.jallelor.rainbowfriendstickerwasticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jallelor.rainbowfriendstickerwasticker.R;

public final class ItemSticker3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id inside the root, unlike rootView, which is the tree's top view itself.
   */
  @NonNull
  public final ConstraintLayout cardSticker;

  @NonNull
  public final AppCompatImageView ivTray;

  @NonNull
  public final AppCompatTextView tvCreator;

  @NonNull
  public final AppCompatTextView tvStickerDate;

  @NonNull
  public final AppCompatTextView tvStickerSize;

  @NonNull
  public final AppCompatTextView tvStickerTotal;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only constructor caller. Several parameters share a type, so their
   * order must stay in step with the call in bind.
   */
  private ItemSticker3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardSticker, @NonNull AppCompatImageView ivTray,
      @NonNull AppCompatTextView tvCreator, @NonNull AppCompatTextView tvStickerDate,
      @NonNull AppCompatTextView tvStickerSize, @NonNull AppCompatTextView tvStickerTotal,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardSticker = cardSticker;
    this.ivTray = ivTray;
    this.tvCreator = tvCreator;
    this.tvStickerDate = tvStickerDate;
    this.tvStickerSize = tvStickerSize;
    this.tvStickerTotal = tvStickerTotal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSticker3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSticker3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_sticker_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSticker3Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // cardSticker is checked first, so a tree missing every listed view reports cardSticker.
      id = R.id.cardSticker;
      // A view with this id that is not a ConstraintLayout throws ClassCastException on assignment
      // instead of reaching the null check.
      ConstraintLayout cardSticker = rootView.findViewById(id);
      if (cardSticker == null) {
        break missingId;
      }

      id = R.id.ivTray;
      AppCompatImageView ivTray = rootView.findViewById(id);
      if (ivTray == null) {
        break missingId;
      }

      id = R.id.tvCreator;
      AppCompatTextView tvCreator = rootView.findViewById(id);
      if (tvCreator == null) {
        break missingId;
      }

      // Example: if cardSticker, ivTray and tvCreator resolve but tvStickerDate does not, id holds
      // R.id.tvStickerDate at the break. The last three lookups never run.
      id = R.id.tvStickerDate;
      AppCompatTextView tvStickerDate = rootView.findViewById(id);
      if (tvStickerDate == null) {
        break missingId;
      }

      id = R.id.tvStickerSize;
      AppCompatTextView tvStickerSize = rootView.findViewById(id);
      if (tvStickerSize == null) {
        break missingId;
      }

      id = R.id.tvStickerTotal;
      AppCompatTextView tvStickerTotal = rootView.findViewById(id);
      if (tvStickerTotal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemSticker3Binding((ConstraintLayout) rootView, cardSticker, ivTray, tvCreator,
          tvStickerDate, tvStickerSize, tvStickerTotal, tvTitle);
    }
    // id always names the view whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
