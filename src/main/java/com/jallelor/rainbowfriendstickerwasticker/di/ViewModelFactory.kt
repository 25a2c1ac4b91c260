/*
 * Process-wide singleton factory that passes one AppRepository into MainViewModel and
 * DetailViewModel when a ViewModelProvider asks for either.
 */
package com.jallelor.rainbowfriendstickerwasticker.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jallelor.rainbowfriendstickerwasticker.repository.AppRepository
import com.jallelor.rainbowfriendstickerwasticker.view.dashboard.MainViewModel
import com.jallelor.rainbowfriendstickerwasticker.view.detail.DetailViewModel

class ViewModelFactory private constructor(private val appRepository:AppRepository):ViewModelProvider.NewInstanceFactory(
) {
    companion object{
        @Volatile
        private var instance: ViewModelFactory ?= null
        fun getInstance():ViewModelFactory =
            instance ?: synchronized(this){
                instance ?: ViewModelFactory(Injection.provideRepository()).also {
                    instance = it
                }
            }
    }

    /**
     * isAssignableFrom accepts the exact class or any supertype of it. The branches are tested in
     * order, so a request for ViewModel itself matches the first branch and gets a MainViewModel.
     * Any other class throws.
     */
    override fun <T: ViewModel?> create(modelClass: Class<T>): T {
        val modelInstance: ViewModel = when {
            modelClass.isAssignableFrom(MainViewModel::class.java)->{
                MainViewModel(appRepository)
            }
            modelClass.isAssignableFrom(DetailViewModel::class.java)->{
                DetailViewModel(appRepository)
            }
            else->throw Throwable("Unknown ViewModel class: "+modelClass.name)
        }
        // The cast is unchecked at runtime because of erasure; it is the branch matched above that
        // makes the instance fit modelClass.
        return modelInstance as T
    }
}
