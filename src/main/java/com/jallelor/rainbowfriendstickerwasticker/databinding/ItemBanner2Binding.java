/*
 * Binds the item_banner_2 layout: the root ConstraintLayout plus the single child with the
 * banner_ads id, stored as bannerAds. inflate creates the tree and hands it to bind. bind returns
 * a binding with both references set, or throws if the child is absent.
 */
package com.jallelor.rainbowfriendstickerwasticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jallelor.rainbowfriendstickerwasticker.R;

public final class ItemBanner2Binding implements ViewBinding {
   public final LinearLayoutCompat bannerAds;
   private final ConstraintLayout rootView;

   private ItemBanner2Binding(ConstraintLayout rootView, LinearLayoutCompat bannerAds) {
      this.rootView = rootView;
      this.bannerAds = bannerAds;
   }

   public static ItemBanner2Binding bind(View rootView) {
      LinearLayoutCompat bannerAds = rootView.findViewById(R.id.banner_ads);
      // findViewById returns null when neither rootView nor any descendant has the banner_ads id,
      // which is the only failure this method checks for.
      if (bannerAds == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.banner_ads);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast throws ClassCastException for a root of another type.
         return new ItemBanner2Binding((ConstraintLayout)rootView, bannerAds);
      }
   }

   public static ItemBanner2Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemBanner2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent, when given, only provides layout params; attaching happens in the next step
      // and needs a non-null parent whenever attachToParent is true.
      View view = inflater.inflate(R.layout.item_banner_2, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
