/*
 * The three connectivity states: unknown, unreachable and reachable.
 */
package connectivity2

enum class ConnectivityState {
    UNKNOWN,
    UNREACHABLE,
    REACHABLE
}
