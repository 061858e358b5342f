/*
 * Builds a single Retrofit service for the academic records API when constructed. Every call goes
 * through an OkHttp client that runs AuthTokenInterceptor and allows 60 seconds each for the whole
 * call, connect, write and read.
 */
package app.firebase.academic

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import connectivity2.ConnectivityHolder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FirebaseApiClient(private val connectivityStateFlowHolder: ConnectivityHolder, baseUrl: String) {

        private var interceptor: AuthTokenInterceptor = AuthTokenInterceptor()
        /**
         * Public so FetchPririRex can parse error bodies with it; GsonConverterFactory.create()
         * gives Retrofit its own Gson.
         */
        val gson: Gson = GsonBuilder().create()

        /**
         * Assigned once in init, so it is ready to use once the constructor returns.
         */
        lateinit var apiService: AcademicRecordsApi

        init {
            // Configure OkHttp client with interceptors and timeouts
            val httpClientBuilder = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()

            // Initialize Retrofit with base URL and Gson converter
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder)
                .baseUrl(baseUrl)
                .build()

            // Create the API service
            apiService = retrofit.create(AcademicRecordsApi::class.java)
        }
    }
