package app.navigation

/** A request to show something (message, dialog, toolbar change...), handed up the Navigator chain. */
interface DisplayAction
