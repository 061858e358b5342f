package base

/** Marker super-interface of the app's function types (app.functions.Function0..12). */
interface BaseFunction<out R>
