/*
 * Interface that supplies a Client; the result may be null.
 */
package app.provider

import app.client.Client

interface TokenProvider {
    fun getClient(): Client?
}
