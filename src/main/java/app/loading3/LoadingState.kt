/*
 * Immutable loading flag with shared idle and loading instances.
 */
package app.loading3

import java.io.Serializable

data class LoadingState(val loading: Boolean) : Serializable {
  companion object {
    val idleState = LoadingState(false)
    val loadingState = LoadingState(true)
  }
}
