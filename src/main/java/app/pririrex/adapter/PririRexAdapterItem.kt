/*
 * Lists the row kinds the adapter can show; the disclaimer and links rows carry no data, and the
 * others carry what their row displays.
 */
package app.pririrex.adapter

import app.results.UnitAttempt

sealed class PririRexAdapterItem {
    object DisclaimerItem: PririRexAdapterItem()
    object LinksItem: PririRexAdapterItem()
    data class TeachingPeriodHeaderItem(val title: String) : PririRexAdapterItem()
    data class UnitAttemptItem(val unitAttempt: UnitAttempt, val isLastItem: Boolean) : PririRexAdapterItem()
    data class CourseSelectorHeaderItem(val courseStatus: Int?) : PririRexAdapterItem()
}
