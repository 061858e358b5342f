package edu.fendatix.monashmobile.domain.common.launchtarget

import java.io.Serializable

sealed interface LaunchTarget : Serializable
