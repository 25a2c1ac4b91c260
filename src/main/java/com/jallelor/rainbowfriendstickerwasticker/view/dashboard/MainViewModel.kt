/*
 * Exposes the repository's category, content and config streams to the UI as LiveData, each
 * wrapped in Resource.
 */
package com.jallelor.rainbowfriendstickerwasticker.view.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.jallelor.rainbowfriendstickerwasticker.repository.AppRepository
import com.jallelor.rainbowfriendstickerwasticker.utils.api.Resource
import com.jallelor.rainbowfriendstickerwasticker.utils.response.CategoryResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.ConfigResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerResponse

class MainViewModel(private val appRepository: AppRepository) : ViewModel() {

    /**
     * This is a getter, not a stored value. Each read calls the repository again and returns a new
     * LiveData, which collects its flow only while it has active observers. The same holds for
     * content and config below.
     */
    val categories: LiveData<Resource<CategoryResponse>> get() {
        return appRepository.getCategories().asLiveData()
    }

    val content: LiveData<Resource<StickerResponse>> get() {
        return appRepository.getContent().asLiveData()
    }

    val config: LiveData<Resource<ConfigResponse>> get() {
        return appRepository.getConfig().asLiveData()
    }

}
