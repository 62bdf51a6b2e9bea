/*
 * Wraps the inflated privacy dialog, looking up its web view and two buttons once, and relabels
 * the buttons whenever language is assigned.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import com.mivovik.learncantonesefree.R

class PrivacyDialogBinding(val root: View) {
    val webView: WebView = root.findViewById(R.id.webView)
    val acceptButton: Button = root.findViewById(R.id.acceptButton)
    val declineButton: Button = root.findViewById(R.id.declineButton)

    /**
     * Used as an index into both privacy_accept and privacy_decline, so it must be valid for each;
     * the initial 0 does not run the setter, so the labels stay as the layout has them until the
     * first assignment.
     */
    var language = 0
        set(value) {
            field = value
            acceptButton.text = root.resources.getStringArray(R.array.privacy_accept)[value]
            declineButton.text = root.resources.getStringArray(R.array.privacy_decline)[value]
        }

    companion object {
        fun inflate(inflater: LayoutInflater) = PrivacyDialogBinding(inflater.inflate(R.layout.privacy_dialog, null, false))
    }
}
