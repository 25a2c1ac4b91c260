/*
 * Binds the item_banner_1 layout, exposing its root ConstraintLayout and the one child found by
 * the banner_ads id. inflate builds the tree, adds it to a parent only on request, and passes it
 * to bind, which either returns a fully set binding or throws.
 */
package com.jallelor.rainbowfriendstickerwasticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jallelor.rainbowfriendstickerwasticker.R;

public final class ItemBanner1Binding implements ViewBinding {
   public final LinearLayoutCompat bannerAds;
   private final ConstraintLayout rootView;

   private ItemBanner1Binding(ConstraintLayout rootView, LinearLayoutCompat bannerAds) {
      this.rootView = rootView;
      this.bannerAds = bannerAds;
   }

   public static ItemBanner1Binding bind(View rootView) {
      LinearLayoutCompat bannerAds = rootView.findViewById(R.id.banner_ads);
      if (bannerAds == null) {
         // With only one view to look up, the id is used directly; getResourceName turns it into
         // the readable name shown in the message.
         String resourceName = rootView.getResources().getResourceName(R.id.banner_ads);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even
         // though banner_ads was found.
         return new ItemBanner1Binding((ConstraintLayout)rootView, bannerAds);
      }
   }

   public static ItemBanner1Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemBanner1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_banner_1, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
