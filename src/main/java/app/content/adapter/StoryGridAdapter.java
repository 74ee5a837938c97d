/*
 * Binds StoryTile values to item_row views, one row per tile. Each tap goes through onTileClick,
 * which a subclass may override, as TableTilesFragment does to open the story list another way.
 */
package app.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import content.speech.StoryTile;
import in.welnoTec.R;
import in.welnoTec.views.StoryListActivity;

/**
 * The category tiles: image, Hindi title and English subtitle. A tap opens the tile's story list.
 */
public class StoryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<StoryTile> tiles;

    public StoryGridAdapter(Context context, List<StoryTile> tiles) {
        this.context = context;
        this.tiles = tiles;
    }

    /**
     * This is the default tap action, used whenever a subclass does not override it.
     */
    protected void onTileClick(StoryTile tile) {
        StoryListActivity.open(context, tile, 0);
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_row, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoryTile tile = tiles.get(position);
        ImageView image = holder.itemView.findViewById(R.id.image);
        // Set on every bind, so the image shows whatever item_row itself sets for its visibility.
        image.setVisibility(View.VISIBLE);
        image.setImageResource(tile.getImage());
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(tile.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.subtitle)).setText(tile.getSubtitle());
        // Set again on each bind, so a recycled row taps through to the tile now at its position,
        // not the one it showed before.
        holder.itemView.setOnClickListener(v -> onTileClick(tile));
    }
}
