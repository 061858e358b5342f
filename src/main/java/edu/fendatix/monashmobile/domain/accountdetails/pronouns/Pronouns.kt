/*
 * Pairs a pronoun's display label with its stored value, both optional.
 */
package edu.fendatix.monashmobile.domain.accountdetails.pronouns

data class Pronouns(
    val label: String = "",
    val value: String = "",
)
