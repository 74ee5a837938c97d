/*
 * Shows a fixed list of FaqItem entries, one platform two-line row per item with no extra rows, so
 * each list position is also the item's index.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import content.speech.FaqItem

/**
 * The FAQ: each question with its answer below it.
 */
class FaqAdapter(private val items: List<FaqItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The platform two-line layout supplies text1 and text2. The holder keeps no fields, so
        // each bind looks both views up again.
        val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = items[position].question
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = items[position].answer
    }
}
