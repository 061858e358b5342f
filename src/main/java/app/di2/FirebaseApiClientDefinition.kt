/*
 * Builds a FirebaseApiClient from the scope's ConnectivityHolder and a configurable base URL.
 */
package app.di2

import app.firebase.academic.FirebaseApiClient
import connectivity2.ConnectivityHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseApiClientDefinition : Function2<Scope, ParametersHolder, FirebaseApiClient> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseApiClient {
        // getProperty returns the fixed default string when no academic_api_base_url property is
        // set in Koin.
        return FirebaseApiClient(p1.get<ConnectivityHolder>(), p1.getProperty("academic_api_base_url", "https://app.mobile.example/"))
    }
}
