package presentation.state

/**
 * Defines a source of boolean state.
 */
interface StateSource {

    /**
     * Evaluates the state of this [StateSource] as a [Boolean].
     */
    val isEnabled: Boolean
}
