package base

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [onEvent]. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = onEvent(value)
}
