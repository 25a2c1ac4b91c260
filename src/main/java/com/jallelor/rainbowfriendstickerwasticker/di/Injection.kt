/*
 * Builds the repository chain: a service created from ApiClient, wrapped by the RemoteRepository
 * singleton, wrapped in turn by the AppRepository singleton.
 */
package com.jallelor.rainbowfriendstickerwasticker.di

import com.jallelor.rainbowfriendstickerwasticker.repository.AppRepository
import com.jallelor.rainbowfriendstickerwasticker.repository.remote.ApiClient
import com.jallelor.rainbowfriendstickerwasticker.repository.remote.ApiService
import com.jallelor.rainbowfriendstickerwasticker.repository.remote.RemoteRepository

class Injection {
    companion object{
        fun provideRepository():AppRepository{
            val apiService = ApiClient.service().create(ApiService::class.java)
            val remoteRepo = RemoteRepository.getInstance(apiService)
            // getInstance returns a nullable type but assigns before returning, so the !! does not
            // throw here. Once an instance exists, later calls return it and ignore the new
            // remoteRepo.
            return AppRepository.getInstance(remoteRepo)!!
        }
    }
}
