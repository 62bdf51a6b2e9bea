/*
 * Shows an array of strings as rows of SimpleTextView in a RecyclerView and reports the tapped
 * row's position through SoundClickWrapper, so the caller decides what to play.
 */
package alphabetlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivovik.learncantonesefree.R
import com.mivovik.learncantonesefree.Utils.SimpleTextView

class AlphabetAdapter(private val rows: Array<String>, private val click: SoundClickWrapper) :
    RecyclerView.Adapter<AlphabetAdapter.RowHolder>() {

    fun interface SoundClickWrapper {
        fun onSoundClick(position: Int)
    }

    class RowHolder(val text: SimpleTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.alphabet_row, parent, false) as SimpleTextView)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.text.text = rows[position]
        /**
         * The position is read from the holder when the click happens rather than captured at bind
         * time, so a row that moved without rebinding reports where it sits now.
         */
        holder.text.setOnClickListener { click.onSoundClick(holder.adapterPosition) }
    }

    override fun getItemCount() = rows.size
}
