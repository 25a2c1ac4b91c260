package com.jallelor.rainbowfriendstickerwasticker.view.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jallelor.rainbowfriendstickerwasticker.repository.AppRepository

class DetailViewModel(
    private val appRepository: AppRepository
) : ViewModel() {

    val isAlreadyDownload = MutableLiveData<Boolean>()
    val isAlreadyAdded = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()

    /**
     * All three values start at false, false and 0.
     */
    init {
        isAlreadyDownload.value = false
        isAlreadyAdded.value = false
        progress.value = 0
    }
    private var downloaded = 0

    @Synchronized
    fun increaseProgress(){
        // postValue allows calls from background threads. Each call adds one to the count of
        // calls so far; the value held only changes on the main thread, so it can't be the base.
        progress.postValue(++downloaded)
    }
}
