/*
 * Declares one Retrofit GET for the academic records endpoint, whose Authorization header value is
 * the exact string that AuthTokenInterceptor looks for and rewrites.
 */
package app.firebase.academic

import app.event.AcademicRecordsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface AcademicRecordsApi {
    @GET("api/academic-records")
    @Headers(
        "Authorization: Bearer <TOKEN>",
        "Content-Type: application/json",
    )
    suspend fun getAcademicRecords(): Response<AcademicRecordsResponse>
}
