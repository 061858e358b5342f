/*
 * Declares listing selectable pronoun options and saving the user's chosen pronouns.
 */
package app.pronouns.domain

import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns

interface PronounsRepository {
    suspend fun updatePronoun(pronouns: Pronouns)
    suspend fun getPronounOptions(): PronounOptions
}
