/*
 * Calls the academic records endpoint once and turns the Retrofit response into a Resource. A
 * success wraps the body as it is. A failure parses the error body for an error code and maps it
 * to a typed error.
 */
package app.firebase.academic

import app.event.AcademicRecordsResponse
import app.event.FSBaseApiResponse as BaseApiResponse
import app.exception.InvalidUserSessionException
import app.exception.NetworkConnectionException
import app.logging.AppLogger
import app.results.AppException
import com.google.gson.JsonSyntaxException
import result.Resource

suspend fun FetchPririRex(dataSource: FirebaseApiClient): Resource<AcademicRecordsResponse?> {
    val apiResponse = dataSource.apiService.getAcademicRecords()

    val successMapper: (AcademicRecordsResponse?) -> Resource<AcademicRecordsResponse?> = { body ->
        Resource.ItemSuccess(body)
    }

    // Handles the two codes that AuthTokenInterceptor builds locally; any other code returns null
    // so errorCodeMapper handles it instead.
    val sessionErrorMapper: (String?) -> Resource<AcademicRecordsResponse>? = { errorCode ->
        when (errorCode) {
            "ERR90000" -> Resource.ErrorState(InvalidUserSessionException("Invalid user session: $errorCode"))
            "ERR90001" -> Resource.ErrorState(NetworkConnectionException(5311, "Internet was unreachable at time of api call: $errorCode"))
            else -> null
        }
    }

    // Known server codes map to their own ApiError types; any other code, including null, falls to
    // ApiError6904.
    val errorCodeMapper: (String?) -> Resource<AcademicRecordsResponse> = { errorCode ->
        val error = when (errorCode) {
            "ERR4001" -> AppException.ApiError6901(message = "Encumbrance in place for user: $errorCode")
            "ERR4002" -> AppException.ApiError6902(message = "Embargo error: $errorCode")
            "ERR5004" -> AppException.ApiError6903(message = "Transformed response does not conform to schema: $errorCode")
            else -> AppException.ApiError6904(message = "An unknown error occurred while fetching academic results $errorCode")
        }
        Resource.ErrorState(error)
    }

    return when {
        apiResponse.isSuccessful -> {
            successMapper(apiResponse.body())
        }
        else -> {
            // A missing body or a body without an error field leaves the code null. If the body is
            // not JSON, the parse throws JsonSyntaxException, which is logged, and the result ends
            // as ApiError6904.
            val errorCode = try {
                val errorBody = apiResponse.errorBody()?.string()
                val response = dataSource.gson.fromJson(errorBody, BaseApiResponse::class.java)
                response?.error
            } catch (e: JsonSyntaxException) {
                AppLogger.e(e, "Failed to parse error code from response : ${apiResponse.errorBody()?.string()}")
                null
            }
            sessionErrorMapper(errorCode) ?: errorCodeMapper(errorCode)
        }
    }
}
