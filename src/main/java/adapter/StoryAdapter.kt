/*
 * Lays out a speech's lines as single text rows and puts a banner row after each full group of
 * AD_INTERVAL lines. getItemCount, getItemViewType and onBindViewHolder share one position
 * mapping. The style comes from readState when a row is bound; the adapter does not observe it.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import content.speech.ReaderStyle
import `in`.welnoTec.R

/**
 * The lines of one speech, in the text colour and size of the reader's style, with a banner row
 * after every [AD_INTERVAL] lines.
 */
class StoryAdapter(private val context: Context, private val lines: List<String>, private val readState: LiveData<ReaderStyle>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds every banner this adapter creates, in creation order. Each new ad holder adds one, and
     * recycled holders add none.
     */
    val adViews = ArrayList<AdView>()

    /**
     * There is one banner per full group of five lines: 12 lines give 12 + 2 = 14 rows, and 4
     * lines give no banner.
     */
    override fun getItemCount(): Int = lines.size + lines.size / AD_INTERVAL

    /**
     * Every sixth position is a banner, so positions 5 and 11 of the 14 rows above.
     */
    override fun getItemViewType(position: Int): Int = if ((position + 1) % (AD_INTERVAL + 1) == 0) AD_ROW else LINE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == AD_ROW) {
            val adView = AdView(context)
            adView.setAdUnitId(context.getString(R.string.bhasan_read_banner))
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, 320))
            adView.loadAd(AdRequest.Builder().build())
            adViews.add(adView)
            return object : RecyclerView.ViewHolder(adView) {}
        }
        val row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == AD_ROW) return
        val text = holder.itemView as TextView
        text.text = lines[position - position / (AD_INTERVAL + 1)]
        // Until a style exists, the row keeps the colour and size it already had. Rows on screen
        // change only when they are rebound.
        readState.value?.let {
            text.setTextColor(it.textColor)
            text.textSize = it.textSize.toFloat()
        }
    }

    companion object {
        const val AD_INTERVAL = 5
        private const val LINE_ROW = 0
        private const val AD_ROW = 1
    }
}
