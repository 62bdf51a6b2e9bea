/*
 * Sets the alphabet screen's soundFinished flag once the player reaches its ended state; nothing
 * here ever sets it back to false.
 */
package alphabetlist

import com.google.android.exoplayer2.Player
import com.mivovik.learncantonesefree.alphabet.Alphabet

class PlayerListener(private val alphabet: Alphabet) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) alphabet.soundFinished = true
    }
}
