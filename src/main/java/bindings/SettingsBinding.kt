/*
 * Inflates the settings layout without attaching it and keeps references to the views that
 * Settings and its purchase callback change.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.mivovik.learncantonesefree.R

class SettingsBinding(val root: View) {
    /**
     * Each lookup is stored in a non-null property, so a layout missing any of these ids fails
     * here at construction rather than at first use; the children of keys carry the tags Settings
     * posts.
     */
    val keys: LinearLayout = root.findViewById(R.id.keys)
    val buyProButton: View = root.findViewById(R.id.buyProButton)
    val purchaseLayout: View = root.findViewById(R.id.purchaseLayout)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val contentLayout: View = root.findViewById(R.id.contentLayout)
    val statusText: TextView = root.findViewById(R.id.statusText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = SettingsBinding(inflater.inflate(R.layout.settings, parent, false))
    }
}
