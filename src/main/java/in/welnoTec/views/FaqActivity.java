/*
 * Shows the FAQ list in a vertical RecyclerView, first making sure the shared StoryRepository has
 * a StoryLoader.
 */
package in.welnoTec.views;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FaqAdapter;
import app.content.model.StoryLoader;
import content.speech.FaqItem;

import in.welnoTec.R;
import in.welnoTec.utills.StoryRepository;

public class FaqActivity extends AppCompatActivity {

    /**
     * Holds the activity itself; it is assigned at construction, before onCreate, and used only as
     * a Context.
     */
    Context context = this;

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_menu_activity);


        // A new StoryLoader is set only when none exists, so one already created by MainActivity
        // or by this screen is kept.
        if (StoryRepository.getInstance(context).getStoryLoader() == null) {
            StoryRepository.getInstance(context).setStoryLoader(new StoryLoader());
        }

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Shows the FaqItem questions and answers in one vertical column, reusing the home layout.
        recyclerView.setAdapter(new FaqAdapter(new FaqItem().createFaqItems()));

    }
}
