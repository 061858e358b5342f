package app.pronouns.remote

import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns

/** Firestore appResources/pronouns. */
data class PronounsDocument(val data: List<Pronouns>? = null)
