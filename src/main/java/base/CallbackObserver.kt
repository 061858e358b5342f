package base

/** The news feed screen's name for [EventObserver]: a LiveData observer that hands each value to a callback. */
typealias CallbackObserver<T> = EventObserver<T>
