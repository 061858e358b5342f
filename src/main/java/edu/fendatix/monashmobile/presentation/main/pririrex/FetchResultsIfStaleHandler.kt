/*
 * Suspending callback that calls fetchResultsIfStale on the view model with refresh set to false.
 */
package edu.fendatix.monashmobile.presentation.main.pririrex

import pririrex.PririRexViewModel

class FetchResultsIfStaleHandler(private val viewModel: PririRexViewModel) :
    suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.fetchResultsIfStale(refresh = false)
    }
}
