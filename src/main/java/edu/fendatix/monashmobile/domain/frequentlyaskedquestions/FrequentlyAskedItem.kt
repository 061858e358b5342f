package edu.fendatix.monashmobile.domain.frequentlyaskedquestions

import scene.Action
import java.io.Serializable

/** A frequently asked question and its answer (the Firestore `faqs` entries: question, answer, sortOrder). */
data class FrequentlyAskedItem(
    val question: String? = null,
    val answer: String? = null,
    val sortOrder: Int? = null
) : Serializable, Action.ActionMarker
