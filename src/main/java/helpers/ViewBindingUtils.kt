/*
 * Thin lookup that returns the view with that id under root, or null.
 */
package helpers

import android.view.View

object ViewBindingUtils {
    fun findChildViewById(root: View, id: Int): View? = root.findViewById(id)
}
