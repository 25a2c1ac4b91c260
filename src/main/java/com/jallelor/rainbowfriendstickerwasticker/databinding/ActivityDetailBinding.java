/*
 * Binds the detail screen layout to typed view references. inflate builds the activity_detail view
 * tree and passes it to bind. bind looks up each of eighteen child views by id in a fixed order,
 * then hands them and the root to the private constructor. An instance exists only when every
 * lookup succeeded; otherwise bind throws, naming the first id it could not find. All fields are
 * final and set once in the constructor, so a binding never changes after bind returns, and
 * getRoot hands back the root ConstraintLayout.
 */
package com.jallelor.rainbowfriendstickerwasticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.jallelor.rainbowfriendstickerwasticker.R;
import com.jallelor.rainbowfriendstickerwasticker.utils.view.CustomRecyclerView;

/**
 * Each public field refers to a view inside the tree passed to bind, found there by its layout id,
 * so the references belong to that one tree.
 */
public final class ActivityDetailBinding implements ViewBinding {
   public final LinearLayoutCompat bannerAds;
   public final MaterialButton btnAddWA;
   public final MaterialButton btnReport;
   public final MaterialButton btnShare;
   public final CardView cardView;
   public final SimpleDraweeView expandedSticker;
   public final FrameLayout frameLayout;
   public final AppCompatImageView ivTray;
   public final LinearLayoutCompat lnLoading;
   public final CustomRecyclerView rvSticker;
   /**
    * Holds the view given to bind, cast to ConstraintLayout; it is private and is read only
    * through getRoot.
    */
   private final ConstraintLayout rootView;
   public final AppCompatTextView tvCreator;
   public final AppCompatTextView tvProgress;
   public final AppCompatTextView tvStickerDate;
   public final AppCompatTextView tvStickerSize;
   public final AppCompatTextView tvStickerTotal;
   public final AppCompatTextView tvTapToPreview;
   public final AppCompatTextView tvTitle;
   public final View view3;

   /**
    * Private, so instances come only from bind, which reaches this call only after checking that
    * every argument is non-null; the body just stores each reference.
    */
   private ActivityDetailBinding(
      ConstraintLayout rootView,
      LinearLayoutCompat bannerAds,
      MaterialButton btnAddWA,
      MaterialButton btnReport,
      MaterialButton btnShare,
      CardView cardView,
      SimpleDraweeView expandedSticker,
      FrameLayout frameLayout,
      AppCompatImageView ivTray,
      LinearLayoutCompat lnLoading,
      CustomRecyclerView rvSticker,
      AppCompatTextView tvCreator,
      AppCompatTextView tvProgress,
      AppCompatTextView tvStickerDate,
      AppCompatTextView tvStickerSize,
      AppCompatTextView tvStickerTotal,
      AppCompatTextView tvTapToPreview,
      AppCompatTextView tvTitle,
      View view3
   ) {
      this.rootView = rootView;
      this.bannerAds = bannerAds;
      this.btnAddWA = btnAddWA;
      this.btnReport = btnReport;
      this.btnShare = btnShare;
      this.cardView = cardView;
      this.expandedSticker = expandedSticker;
      this.frameLayout = frameLayout;
      this.ivTray = ivTray;
      this.lnLoading = lnLoading;
      this.rvSticker = rvSticker;
      this.tvCreator = tvCreator;
      this.tvProgress = tvProgress;
      this.tvStickerDate = tvStickerDate;
      this.tvStickerSize = tvStickerSize;
      this.tvStickerTotal = tvStickerTotal;
      this.tvTapToPreview = tvTapToPreview;
      this.tvTitle = tvTitle;
      this.view3 = view3;
   }

   /**
    * findViewById searches rootView and its descendants and returns null when no view carries the
    * id. Each nested level runs only if the lookup before it succeeded, so once one view is
    * missing no later view is searched and control falls through to the throw at the end.
    */
   public static ActivityDetailBinding bind(View rootView) {
      // id of the view currently being looked up, reported if it is missing
      int id = R.id.banner_ads;
      LinearLayoutCompat bannerAds = rootView.findViewById(R.id.banner_ads);
      if (bannerAds != null) {
         // Set before each lookup so that, on failure, id names exactly the view that was not
         // found. For example, if banner_ads and btnAddWA exist but btnReport does not, the method
         // falls through with id equal to R.id.btnReport.
         id = R.id.btnAddWA;
         MaterialButton btnAddWA = rootView.findViewById(R.id.btnAddWA);
         if (btnAddWA != null) {
            id = R.id.btnReport;
            MaterialButton btnReport = rootView.findViewById(R.id.btnReport);
            if (btnReport != null) {
               id = R.id.btnShare;
               MaterialButton btnShare = rootView.findViewById(R.id.btnShare);
               if (btnShare != null) {
                  id = R.id.cardView;
                  CardView cardView = rootView.findViewById(R.id.cardView);
                  if (cardView != null) {
                     id = R.id.expandedSticker;
                     SimpleDraweeView expandedSticker = rootView.findViewById(R.id.expandedSticker);
                     if (expandedSticker != null) {
                        id = R.id.frameLayout;
                        FrameLayout frameLayout = rootView.findViewById(R.id.frameLayout);
                        if (frameLayout != null) {
                           id = R.id.ivTray;
                           AppCompatImageView ivTray = rootView.findViewById(R.id.ivTray);
                           if (ivTray != null) {
                              id = R.id.lnLoading;
                              LinearLayoutCompat lnLoading = rootView.findViewById(R.id.lnLoading);
                              if (lnLoading != null) {
                                 id = R.id.rvSticker;
                                 CustomRecyclerView rvSticker = rootView.findViewById(R.id.rvSticker);
                                 if (rvSticker != null) {
                                    id = R.id.tvCreator;
                                    AppCompatTextView tvCreator = rootView.findViewById(R.id.tvCreator);
                                    if (tvCreator != null) {
                                       id = R.id.tvProgress;
                                       AppCompatTextView tvProgress = rootView.findViewById(R.id.tvProgress);
                                       if (tvProgress != null) {
                                          id = R.id.tvStickerDate;
                                          AppCompatTextView tvStickerDate = rootView.findViewById(R.id.tvStickerDate);
                                          if (tvStickerDate != null) {
                                             id = R.id.tvStickerSize;
                                             AppCompatTextView tvStickerSize = rootView.findViewById(R.id.tvStickerSize);
                                             if (tvStickerSize != null) {
                                                id = R.id.tvStickerTotal;
                                                AppCompatTextView tvStickerTotal = rootView.findViewById(R.id.tvStickerTotal);
                                                if (tvStickerTotal != null) {
                                                   id = R.id.tvTapToPreview;
                                                   AppCompatTextView tvTapToPreview = rootView.findViewById(R.id.tvTapToPreview);
                                                   if (tvTapToPreview != null) {
                                                      id = R.id.tvTitle;
                                                      AppCompatTextView tvTitle = rootView.findViewById(R.id.tvTitle);
                                                      if (tvTitle != null) {
                                                         id = R.id.view3;
                                                         View view3 = rootView.findViewById(R.id.view3);
                                                         if (view3 != null) {
                                                            // Reached only when all eighteen lookups succeed.
                                                            // The cast still throws ClassCastException if the
                                                            // root passed in is not a ConstraintLayout.
                                                            return new ActivityDetailBinding((ConstraintLayout)rootView, bannerAds, btnAddWA, btnReport, btnShare, cardView, expandedSticker, frameLayout, ivTray, lnLoading, rvSticker, tvCreator, tvProgress, tvStickerDate, tvStickerSize, tvStickerTotal, tvTapToPreview, tvTitle, view3);
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached whenever any lookup returned null. getResourceName turns the numeric id into its
      // full resource name for the message, and throws Resources.NotFoundException if these
      // resources do not know the id.
      String resourceName = rootView.getResources().getResourceName(id);
      // Throwing instead of returning null means callers never receive a binding with an unset
      // field.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with no parent, so the root gets no layout params from a container and is not
    * attached anywhere.
    */
   public static ActivityDetailBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Giving the parent to the inflater while passing false lets the parent supply layout params
    * for the root without adding it; adding happens below, and only when attachToParent is true.
    */
   public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_detail, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true, or this throws
         // NullPointerException. The one-argument inflate passes false, so its null parent is
         // never touched here.
         parent.addView(view);
      }

      // bind runs after any attach, so if a view is missing the exception comes after the root may
      // already have been added to parent.
      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
