/*
 * Binds an inflated view to its list binding by delegating to the binding's bind function, exposed
 * as a plain Function1.
 */
package edu.fendatix.monashmobile.presentation.main.news.postdetail

import android.view.View
import app.binding.ScrollableListBinding as FragmentNewsPostDetailsBinding

object ViewBinder : Function1<View, FragmentNewsPostDetailsBinding> by FragmentNewsPostDetailsBinding::bind
