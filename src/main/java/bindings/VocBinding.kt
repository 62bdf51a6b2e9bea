/*
 * Inflates the vocabulary test layout unattached and caches its views by id so VocFragment can
 * fill in the word and answers and wire up the buttons.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.mivovik.learncantonesefree.R

class VocBinding(val root: View) {
    /**
     * Every lookup lands in a non-null property, so a layout lacking one of these ids fails when
     * the binding is built, not later.
     */
    val word: TextView = root.findViewById(R.id.word)
    val answer1: Button = root.findViewById(R.id.answer1)
    val answer2: Button = root.findViewById(R.id.answer2)
    val play: Button = root.findViewById(R.id.play)
    val favourite: Button = root.findViewById(R.id.favourite)
    val chooseML: MotionLayout = root.findViewById(R.id.chooseML)
    val resultImage: ImageView = root.findViewById(R.id.resultImage)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = VocBinding(inflater.inflate(R.layout.voc_test, parent, false))
    }
}
