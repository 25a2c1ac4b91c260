/*
 * Holds typed references to the tray image and five text views of the item_sticker_1 layout.
 * Callers get an instance by inflating through either inflate overload, or by passing an already
 * inflated tree to bind. Every path ends in bind, which checks each child in a fixed order and
 * only then builds the holder, so a returned binding has all its fields set.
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

public final class ItemSticker1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so bind is the only way to construct a holder. Every argument has already passed
   * bind's null checks.
   */
  private ItemSticker1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTray, @NonNull AppCompatTextView tvCreator,
      @NonNull AppCompatTextView tvStickerDate, @NonNull AppCompatTextView tvStickerSize,
      @NonNull AppCompatTextView tvStickerTotal, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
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
  public static ItemSticker1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSticker1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is separate, so attachToParent true with a
    // null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_sticker_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSticker1Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Example: if ivTray and tvCreator are found but tvStickerDate is not, id equals
    // R.id.tvStickerDate at the break. The three remaining lookups are skipped and the exception
    // names tvStickerDate.
    missingId: {
      id = R.id.ivTray;
      // findViewById casts to the declared type, so a view with this id that is not an
      // AppCompatImageView throws ClassCastException here rather than reaching the null check.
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

      // The constructor's argument order must match its parameter list, because five of the values
      // share the type AppCompatTextView and a swap would still compile.
      return new ItemSticker1Binding((ConstraintLayout) rootView, ivTray, tvCreator, tvStickerDate,
          tvStickerSize, tvStickerTotal, tvTitle);
    }
    // Only reached through a break, so id is always the id of a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
