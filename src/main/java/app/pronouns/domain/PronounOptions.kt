package app.pronouns.domain

import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns

/** The pronouns a user can pick from, and the one set on the profile. */
data class PronounOptions(val options: List<Pronouns>, val selected: Pronouns?)
