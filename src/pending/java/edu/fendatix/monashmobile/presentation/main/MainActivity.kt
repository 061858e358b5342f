/*
 * Hosts the main screen, inflating ActivityMainBinding and getting MainViewModel lazily from Koin
 * on first access.
 */
package edu.fendatix.monashmobile.presentation.main

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseComposeActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {
    
    val viewModel: MainViewModel by viewModel()
    
}
