/*
 * Binds the item_category_1 layout, whose root is a CardView holding one image view found by the
 * ivCategory id. inflate creates the tree and hands it to bind, which either returns a binding
 * with both references set or throws, naming the missing id.
 */
package com.jallelor.rainbowfriendstickerwasticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jallelor.rainbowfriendstickerwasticker.R;

public final class ItemCategory1Binding implements ViewBinding {
   public final AppCompatImageView ivCategory;
   /**
    * Typed as CardView, matching the root of this layout; getRoot returns it with that type.
    */
   private final CardView rootView;

   private ItemCategory1Binding(CardView rootView, AppCompatImageView ivCategory) {
      this.rootView = rootView;
      this.ivCategory = ivCategory;
   }

   public static ItemCategory1Binding bind(View rootView) {
      AppCompatImageView ivCategory = rootView.findViewById(R.id.ivCategory);
      if (ivCategory == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.ivCategory);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The root is cast to CardView, not ConstraintLayout, so a view of another type makes
         // bind throw ClassCastException even when ivCategory is found.
         return new ItemCategory1Binding((CardView)rootView, ivCategory);
      }
   }

   public static ItemCategory1Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemCategory1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing the parent together with false lets it supply layout params without attaching the
      // root; attaching happens below, and only when asked.
      View view = inflater.inflate(R.layout.item_category_1, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public CardView getRoot() {
      return this.rootView;
   }
}
