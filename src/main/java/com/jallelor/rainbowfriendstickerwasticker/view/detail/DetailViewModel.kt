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
    fun increaseProgress(){
        // postValue allows calls from background threads. Each call adds one to the value
        // currently held.
        progress.postValue(progress.value?.plus(1)!!)
    }
}
