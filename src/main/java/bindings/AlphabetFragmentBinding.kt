/*
 * Holds the alphabet screen's root ConstraintLayout together with its RecyclerView.
 */
package bindings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class AlphabetFragmentBinding(val root: ConstraintLayout, val recyclerView: RecyclerView, kind: Int)
