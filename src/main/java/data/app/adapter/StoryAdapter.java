/*
 * Shows a category's speeches as item_row rows, Hindi title over English title, and inserts a
 * banner row after each full group of AD_INTERVAL speeches. getItemCount, getItemViewType and
 * onBindViewHolder share one position mapping. A tap hands the SpeechItem at that row to the
 * SelectionListener.
 */
package data.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import content.speech.SelectionListener;
import content.speech.SpeechItem;
import in.welnoTec.R;

/**
 * The speeches of one category, Hindi title over English title, with a banner row after every
 * AD_INTERVAL speeches. A tap on a speech goes to the listener.
 */
public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int AD_INTERVAL = 5;
    private static final int STORY_ROW = 0;
    private static final int AD_ROW = 1;

    private final Context context;
    private final SelectionListener listener;
    private final List<SpeechItem> stories;
    /**
     * Gets one entry per banner holder created, and recycled holders add none. getAdViews returns
     * this same list, not a copy.
     */
    private final List<AdView> adViews = new ArrayList<>();

    public StoryAdapter(Context context, SelectionListener listener, List<SpeechItem> stories) {
        this.context = context;
        this.listener = listener;
        this.stories = stories;
    }

    public List<AdView> getAdViews() {
        return adViews;
    }

    @Override
    public int getItemCount() {
        // 7 speeches give 7 + 1 = 8 rows; 4 speeches give 4 rows and no banner.
        return stories.size() + stories.size() / AD_INTERVAL;
    }

    @Override
    public int getItemViewType(int position) {
        // True at positions 5, 11, 17 and so on, which is every sixth row.
        return (position + 1) % (AD_INTERVAL + 1) == 0 ? AD_ROW : STORY_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row;
        if (viewType == AD_ROW) {
            AdView adView = new AdView(context);
            adView.setAdUnitId(context.getString(R.string.bhasan_list_banner));
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, 320));
            // The ad is requested once, when the holder is created. Binding skips ad rows, so a
            // recycled banner keeps the ad it already loaded.
            adView.loadAd(new AdRequest.Builder().build());
            adViews.add(adView);
            row = adView;
        } else {
            row = LayoutInflater.from(context).inflate(R.layout.item_row, parent, false);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == AD_ROW) {
            return;
        }
        // Removes the banners above this row: position 7 has 7 / 6 = 1 above it, so it shows
        // speech 6.
        SpeechItem story = stories.get(position - position / (AD_INTERVAL + 1));
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(story.getHindiTitle());
        ((TextView) holder.itemView.findViewById(R.id.subtitle)).setText(story.getEnglishTitle());
        // Reset on every bind so a recycled row reports the speech now at its position.
        holder.itemView.setOnClickListener(v -> listener.onSelected(story));
    }
}
