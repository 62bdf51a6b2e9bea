/*
 * Sends debug messages to Timber, which drops them unless a tree is planted.
 */
package logging

import timber.log.Timber

object Log {
    fun log(message: String) = Timber.d(message)
}
