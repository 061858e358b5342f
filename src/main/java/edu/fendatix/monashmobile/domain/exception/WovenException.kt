package edu.fendatix.monashmobile.domain.exception

import java.util.UUID

/** A failure woven with the UUID the user sees on the error screen and crash reports carry. */
class WovenException(val uuid: UUID, val throwable: Throwable) : Exception(throwable)
