package com.jallelor.rainbowfriendstickerwasticker.repository.remote

import com.jallelor.rainbowfriendstickerwasticker.BuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each call to service() builds a new Retrofit and OkHttpClient, each with 60-second connect, read
 * and write timeouts; nothing is reused between calls.
 */
object ApiClient {

  /**
   * Creates and configures the Retrofit service for API communication.
   *
   * @return Retrofit service instance configured with base URL, Gson converter, and logging interceptor
   */
  fun service(): Retrofit = Retrofit.Builder()
    .baseUrl(BuildConfig.BASE_URL)
    .addConverterFactory(GsonConverterFactory.create())
    .client(getOkHttpClient())
    .build()

  /**
   * Creates and configures the OkHttp client with logging interceptor.
   *
   * @return Configured OkHttpClient instance with logging interceptor
   */
  private fun getOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
    .readTimeout(60, TimeUnit.SECONDS)
    .connectTimeout(60, TimeUnit.SECONDS)
    .writeTimeout(60, TimeUnit.SECONDS)
    .addInterceptor(getInterceptor())
    .build()

  /**
   * Creates the HTTP logging interceptor.
   *
   * @return Interceptor with logging level NONE
   */
  private fun getInterceptor(): Interceptor {
    // With level NONE the interceptor logs neither headers nor bodies, so requests pass through
    // unchanged.
    val interceptor = HttpLoggingInterceptor()
    interceptor.level = HttpLoggingInterceptor.Level.NONE
    return interceptor
  }

}
