/*
 * Declares a memberless marker interface whose implementations are always Serializable.
 */
package edu.fendatix.monashmobile.presentation.common.bottomnavigation

import com.google.android.gms.common.annotation.KeepName
import java.io.Serializable

@KeepName
interface BottomNavigationTab : Serializable
