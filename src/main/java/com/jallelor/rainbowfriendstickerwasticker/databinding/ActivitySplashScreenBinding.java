/*
 * Wraps the activity_splash_screen layout without any child references. inflate builds the view
 * tree, bind only checks the root and casts it, and getRoot is the sole accessor.
 */
package com.jallelor.rainbowfriendstickerwasticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jallelor.rainbowfriendstickerwasticker.R;

import java.util.Objects;

public final class ActivitySplashScreenBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   private ActivitySplashScreenBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   public static ActivitySplashScreenBinding bind(View rootView) {
      // Throws NullPointerException with the message rootView when given null. This is the only
      // check before the cast, which throws ClassCastException for a root that is not a
      // ConstraintLayout.
      Objects.requireNonNull(rootView, "rootView");
      return new ActivitySplashScreenBinding((ConstraintLayout)rootView);
   }

   public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_splash_screen, parent, false);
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
