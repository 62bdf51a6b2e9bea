/*
 * Navigation action to the speed result destination that packs words, translations, answers and
 * the answered count under the same keys SpeedResult reads, so renaming a key means changing both
 * sides.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivovik.learncantonesefree.R

class SpeedResultAction(
    private val words: Array<String>,
    private val translations: Array<String>,
    private val answers: Array<String>,
    private val index: Int
) : NavDirections {

    override fun getActionId() = R.id.speedResult

    override fun getArguments() = Bundle().apply {
        putStringArray("words", words)
        putStringArray("translations", translations)
        putStringArray("answers", answers)
        putInt("index", index)
    }
}
