/*
 * Retry callback that delegates invocation straight to the view model's
 * loadNextPageAfterConnectionLoss.
 */
package edu.fendatix.monashmobile.presentation.main.news.groupposts

import app.brarenex.BrareNexViewModel

class ConnectionLossRetry(viewModel: BrareNexViewModel) : Function0<Unit> by viewModel::loadNextPageAfterConnectionLoss
