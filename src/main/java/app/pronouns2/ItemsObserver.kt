package app.pronouns2

/** The name LiveDataAdapter constructs [LoadingObserver] by (its kind 1: a LiveDataAdapter's items). */
typealias ItemsObserver = LoadingObserver
