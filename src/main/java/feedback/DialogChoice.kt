/*
 * The closed set of outcomes a dialog can report: dismissed, positive, negative or neutral.
 */
package feedback

sealed class DialogChoice {
    object DismissChoice : DialogChoice()
    object PositiveChoice : DialogChoice()
    object NegativeChoice : DialogChoice()
    object NeutralChoice : DialogChoice()
}
