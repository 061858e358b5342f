package edu.fendatix.monashmobile.presentation.main.pririrex

/**
 * Display step run while academic results are encumbered; it currently does nothing.
 */
internal val encumberedDisplay: suspend () -> Unit = {}
