package state

import kotlinx.coroutines.flow.MutableStateFlow

/** A screen value the layouts observe, starting at [value]. */
fun <T> liveValueOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)
