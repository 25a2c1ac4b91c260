/*
 * Initializes the ad SDK and Fresco when the process starts, then fills two companion-held globals
 * with a SessionManager for this context and the shared repository.
 */
package com.jallelor.rainbowfriendstickerwasticker

import android.app.Application

import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.gms.ads.MobileAds
import com.jallelor.rainbowfriendstickerwasticker.di.Injection
import com.jallelor.rainbowfriendstickerwasticker.repository.AppRepository
import com.jallelor.rainbowfriendstickerwasticker.utils.session.ISessionManager
import com.jallelor.rainbowfriendstickerwasticker.utils.session.SessionManager

class App:Application() {
    companion object{
        /**
         * Both fields are lateinit, so reading either before onCreate has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sessionManager: ISessionManager
        lateinit var appRepository: AppRepository
    }

    override fun onCreate() {
        MobileAds.initialize(this){}
        Fresco.initialize(this)
        super.onCreate()
        sessionManager = SessionManager(this)
        appRepository = Injection.provideRepository()
    }
}
