/*
 * Row model for the pronouns list: one row per pronoun option, plus a single disclaimer row.
 */
package app.pronouns2

import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns

sealed class PronounsItem {
    data class SelectPronouns(val pronouns: Pronouns) : PronounsItem()
    object Disclaimer : PronounsItem()
}
