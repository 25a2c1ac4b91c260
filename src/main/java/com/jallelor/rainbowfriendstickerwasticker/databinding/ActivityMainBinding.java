/*
 * Binds the main screen layout to typed view references. inflate builds the activity_main view
 * tree, and bind resolves eleven child views by id in a fixed order before the private constructor
 * stores them with the root. A binding is produced only when every lookup succeeds; otherwise bind
 * throws, naming the first missing id. The root stays private and is returned by getRoot.
 */
package com.jallelor.rainbowfriendstickerwasticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jallelor.rainbowfriendstickerwasticker.R;

public final class ActivityMainBinding implements ViewBinding {
   public final MaterialButton btnRefresh;
   public final View divCategory;
   public final View divSticker;
   public final LinearLayoutCompat lnOffline;
   public final CircularProgressIndicator progressCircular;
   public final RecyclerView rvCategory;
   public final RecyclerView rvItem;
   /**
    * Assigned only in the constructor, from the view bind received, cast to ConstraintLayout.
    */
   private final ConstraintLayout rootView;
   public final SwipeRefreshLayout swipeRefresh;
   public final AppCompatTextView tvCategoryTitle;
   public final AppCompatTextView tvEmpty;
   public final AppCompatTextView tvStickerTitle;

   private ActivityMainBinding(
      ConstraintLayout rootView,
      MaterialButton btnRefresh,
      View divCategory,
      View divSticker,
      LinearLayoutCompat lnOffline,
      CircularProgressIndicator progressCircular,
      RecyclerView rvCategory,
      RecyclerView rvItem,
      SwipeRefreshLayout swipeRefresh,
      AppCompatTextView tvCategoryTitle,
      AppCompatTextView tvEmpty,
      AppCompatTextView tvStickerTitle
   ) {
      this.rootView = rootView;
      this.btnRefresh = btnRefresh;
      this.divCategory = divCategory;
      this.divSticker = divSticker;
      this.lnOffline = lnOffline;
      this.progressCircular = progressCircular;
      this.rvCategory = rvCategory;
      this.rvItem = rvItem;
      this.swipeRefresh = swipeRefresh;
      this.tvCategoryTitle = tvCategoryTitle;
      this.tvEmpty = tvEmpty;
      this.tvStickerTitle = tvStickerTitle;
   }

   /**
    * Each findViewById searches rootView and its descendants. Because the lookups are nested, a
    * null result skips every later lookup and falls through to the throw below.
    */
   public static ActivityMainBinding bind(View rootView) {
      // id of the view currently being looked up, reported if it is missing
      int id = R.id.btnRefresh;
      MaterialButton btnRefresh = rootView.findViewById(R.id.btnRefresh);
      if (btnRefresh != null) {
         id = R.id.divCategory;
         View divCategory = rootView.findViewById(R.id.divCategory);
         if (divCategory != null) {
            id = R.id.divSticker;
            View divSticker = rootView.findViewById(R.id.divSticker);
            if (divSticker != null) {
               id = R.id.lnOffline;
               LinearLayoutCompat lnOffline = rootView.findViewById(R.id.lnOffline);
               if (lnOffline != null) {
                  // The layout id here is progress_circular, not the field name progressCircular,
                  // so the error message shows progress_circular if this view is missing.
                  id = R.id.progress_circular;
                  CircularProgressIndicator progressCircular = rootView.findViewById(R.id.progress_circular);
                  if (progressCircular != null) {
                     id = R.id.rvCategory;
                     RecyclerView rvCategory = rootView.findViewById(R.id.rvCategory);
                     if (rvCategory != null) {
                        id = R.id.rvItem;
                        RecyclerView rvItem = rootView.findViewById(R.id.rvItem);
                        if (rvItem != null) {
                           id = R.id.swipeRefresh;
                           SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
                           if (swipeRefresh != null) {
                              id = R.id.tvCategoryTitle;
                              AppCompatTextView tvCategoryTitle = rootView.findViewById(R.id.tvCategoryTitle);
                              if (tvCategoryTitle != null) {
                                 id = R.id.tvEmpty;
                                 AppCompatTextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
                                 if (tvEmpty != null) {
                                    id = R.id.tvStickerTitle;
                                    AppCompatTextView tvStickerTitle = rootView.findViewById(R.id.tvStickerTitle);
                                    if (tvStickerTitle != null) {
                                       // The cast happens only after all eleven children are
                                       // found; a root that is not a ConstraintLayout then throws
                                       // ClassCastException.
                                       return new ActivityMainBinding((ConstraintLayout)rootView, btnRefresh, divCategory, divSticker, lnOffline, progressCircular, rvCategory, rvItem, swipeRefresh, tvCategoryTitle, tvEmpty, tvStickerTitle);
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

      // id holds the last value assigned before a lookup failed. For example, if only tvEmpty and
      // tvStickerTitle are absent, id is R.id.tvEmpty, because tvStickerTitle is never searched.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ActivityMainBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent, if any, only supplies layout params here; whether the root is added to it is
      // decided in the next step.
      View view = inflater.inflate(R.layout.activity_main, parent, false);
      if (attachToParent) {
         // Throws NullPointerException if attachToParent is true while parent is null.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
