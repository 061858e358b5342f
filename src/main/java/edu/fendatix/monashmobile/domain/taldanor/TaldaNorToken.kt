/*
 * Pairs a top-up token with its transaction reference id as immutable data.
 */
package edu.fendatix.monashmobile.domain.taldanor

data class TaldaNorToken(
    val token: String = "",
    val transactionReferenceId: String = "",
) {

    companion object

}
