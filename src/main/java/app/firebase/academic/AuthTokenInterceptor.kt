/*
 * Rewrites any request whose Authorization header is exactly "Bearer <TOKEN>" so it carries a
 * freshly fetched Firebase ID token. When no user is signed in, or getting the token fails, no
 * network call is made. Instead it builds a local HTTP response whose JSON body carries an error
 * code, which FetchPririRex maps back to session or connectivity errors.
 */
package app.firebase.academic

import app.event.FSBaseApiResponse as BaseApiResponse
import app.exception.InvalidUserSessionException
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.ExecutionException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthTokenInterceptor : Interceptor {

    private val gson = Gson()
    /**
     * Failures come back as built responses rather than exceptions, so callers read them like
     * server errors: with no signed-in user the result is ERR90000 with status 401, and a failed
     * token fetch or an I/O error gives ERR90001 with status 500.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            buildAuthorizedRequest(chain)
        } catch (@Suppress("SwallowedException") e: InvalidUserSessionException) {
            this.errorResponse(chain.request(), "ERR90000", 401, "Forbidden")
        } catch (@Suppress("SwallowedException") e: ExecutionException) {
            this.errorResponse(chain.request(), "ERR90001", 500, "Internal")
        } catch (@Suppress("SwallowedException") e: InterruptedException) {
            this.errorResponse(chain.request(), "ERR90001", 500, "Internal")
        } catch (@Suppress("SwallowedException") e: IOException) {
            this.errorResponse(chain.request(), "ERR90001", 500, "Internal")
        }
    }

    private fun buildAuthorizedRequest(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val newBuilder = originalRequest.newBuilder()

        // Only requests whose header matches this exact string are changed; all other requests go
        // through as they are.
        if (originalRequest.headers.any { it.first == "Authorization" && it.second == "Bearer <TOKEN>" }) {
            val firebaseUser = (FirebaseAuth.getInstance().currentUser)
                ?: run {
                    newBuilder.removeHeader("Authorization")
                    throw InvalidUserSessionException()
                }
            val userTokenIdTask = firebaseUser.getIdToken(true)

            // Blocks the OkHttp thread until the forced refresh finishes; a failure surfaces as
            // ExecutionException or InterruptedException, which intercept catches.
            val accessToken = Tasks.await(userTokenIdTask).token
            if (accessToken != null) {
                // Swap the placeholder bearer value for a freshly fetched ID token
                val authorizationHeader = "Bearer <TOKEN>".replace("<TOKEN>", accessToken)
                newBuilder.removeHeader("Authorization")
                newBuilder.addHeader("Authorization", authorizationHeader)
            } else {
                // A null token sends the request with no Authorization header at all.
                newBuilder.removeHeader("Authorization")
            }
        }

        return chain.proceed(newBuilder.build())
    }

    private fun errorResponse(request: Request, errorCode: String, statusCode: Int, errorMessage: String): Response {
        // The body has a null payload plus the error code, serialized with Gson so the caller can
        // parse the error code from it as it would for a server error.
        val baseApiResponse = BaseApiResponse<Any?>(null, errorCode)
        val apiResponseJson = gson.toJson(baseApiResponse)
        val currentTimeMillis = System.currentTimeMillis()
        return Response.Builder().request(request)
            .protocol(Protocol.HTTP_2)
            .code(statusCode)
            .message(errorMessage)
            .sentRequestAtMillis(currentTimeMillis)
            .receivedResponseAtMillis(currentTimeMillis)
            .body(apiResponseJson.toResponseBody())
            .build()
    }
}
