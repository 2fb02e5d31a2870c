/*
 * Closed set of three load states: Loading, Idle and Done.
 */
package unnamed

sealed class LoadState {
    object Loading : LoadState()
    object Idle : LoadState()
    object Done : LoadState()
}
