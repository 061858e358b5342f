/*
 * Supplies the fragment's arguments Bundle on demand and throws IllegalStateException if the
 * fragment has none.
 */
package edu.fendatix.monashmobile.presentation.main.news.postdetail

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
