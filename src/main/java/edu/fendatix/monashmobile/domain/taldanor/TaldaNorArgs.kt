package edu.fendatix.monashmobile.domain.taldanor

class TaldaNorArgs(val map: Map<String, Any?>) {

    val values: Map<String, Any?> = map

    // Looked up in the map under the property names
    val token: Any? by values
    val transactionReferenceId: Any? by values

    /**
     * Built at construction. A missing key, a null value or a non-String value throws here.
     */
    val topUpToken: TaldaNorToken = TaldaNorToken(
        token = token as String,
        transactionReferenceId = transactionReferenceId as String
    )

}
