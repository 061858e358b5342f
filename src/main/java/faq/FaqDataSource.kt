package faq

import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem
import yi.g_2

interface FaqDataSource {
    fun load(): g_2<List<FrequentlyAskedItem>>
}
