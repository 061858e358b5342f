package edu.fendatix.monashmobile.domain.exception

/** An outcome the code does not expect (a task that neither succeeded nor failed with a cause). */
class UnexpectedOutcomeException(message: String? = null) : Exception(message)
