/*
 * Holds typed references to two image views and five text views of the item_sticker_2 layout. The
 * inflate overloads create the tree, attach it only when asked, then defer to bind. bind resolves
 * each child in a fixed order and builds the holder only if none is missing. Otherwise it throws
 * NullPointerException naming the first absent id, so a returned binding never has a null field.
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

public final class ItemSticker2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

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
   * Private, so instances come only from bind. appCompatImageView and ivTray share a type, so
   * their order here must match the call in bind.
   */
  private ItemSticker2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView ivTray,
      @NonNull AppCompatTextView tvCreator, @NonNull AppCompatTextView tvStickerDate,
      @NonNull AppCompatTextView tvStickerSize, @NonNull AppCompatTextView tvStickerTotal,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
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
  public static ItemSticker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSticker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but the inflater never attaches it. addView
    // below does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sticker_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSticker2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // appCompatImageView is checked before ivTray, so a layout missing both reports
    // appCompatImageView.
    missingId: {
      id = R.id.appCompatImageView;
      // The assignment casts to AppCompatImageView. A view with this id of another class raises
      // ClassCastException instead of taking the break.
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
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

      // Example: if all ids up to tvStickerSize resolve but tvStickerTotal does not, id becomes
      // R.id.tvStickerTotal before the break. tvTitle is never looked up, and the message names
      // tvStickerTotal.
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

      // The root cast throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new ItemSticker2Binding((ConstraintLayout) rootView, appCompatImageView, ivTray,
          tvCreator, tvStickerDate, tvStickerSize, tvStickerTotal, tvTitle);
    }
    // Resolves the failing numeric id to its resource name. The resulting NullPointerException
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
