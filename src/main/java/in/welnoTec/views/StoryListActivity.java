/*
 * Shows the stories of one collection in an animated vertical list and opens a chosen story in the
 * reader, sometimes after a full-screen ad. Callers start it through open, which packs the
 * collection and a row position as extras. onCreate reads them back, fills the toolbar, loads the
 * stories on a background task and builds the adapter once they arrive. Taps go through the
 * selection listener, which uses the shared ad counter and a network check to choose between
 * showing the loaded interstitial and opening the story at once. pendingStory carries the chosen
 * story across the ad, and the ad callback opens it and loads the next interstitial.
 */
package in.welnoTec.views;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import data.app.adapter.StoryAdapter;
import content.speech.SelectionListener;
import content.speech.SpeechItem;
import content.speech.StoryTile;

import in.welnoTec.R;
import in.welnoTec.utills.StoryDatabase;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class StoryListActivity extends AppCompatActivity {

    /**
     * Extra keys that open writes and onCreate reads, so both sides must use the same strings.
     */
    static String tableNameKey = "KEY_TABLE_NAME";
    static String rowIdKey = "KEY_TABLE_ROW_ID";

    /**
     * Static, so the count carries over between instances of this activity. Starting at 5 makes
     * the first online tap odd (no ad) and the second even (ad).
     */
    private static int adCounter = 5;
    StoryAdapter adapter;
    RecyclerView recyclerView;
    private ProgressBar loadingBar;
    Toolbar toolbar;
    /**
     * Holds the activity itself, so the anonymous listener and task can pass it where an activity
     * is needed, as in the cast in interstitialAd.show.
     */
    Context context = this;
    private StoryTile collection;
    private int storyPosition;
    private AdView bannerAdView;
    private FrameLayout adContainer;
    private InterstitialAd interstitialAd;
    FullScreenContentCallback adCallback;

    /**
     * Starts from true and becomes false only when the active network is missing or not
     * connecting. If the connectivity lookup throws, the method still reports a network.
     */
    private boolean isNetworkAvailable() {
        boolean isNetworkAvailable = true;
        try {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting())
                isNetworkAvailable = true;
            else isNetworkAvailable = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNetworkAvailable;
    }

    /**
     * Save {@link InterstitialAd} instance and populate it with callback.
     *
     * @param interstitial - fetched from ad request.
     */
    private void setInterstitial(InterstitialAd interstitial) {
        interstitialAd = interstitial;
        // Attaches adCallback, so that field must already be assigned when an ad arrives for a
        // callback to be attached.
        interstitialAd.setFullScreenContentCallback(adCallback);
    }

    public static void open(Context context, StoryTile c, int pos) {
        Intent i = new Intent(context, StoryListActivity.class);
        // The collection goes in as a Parcelable extra and comes back through getParcelableExtra;
        // pos becomes storyPosition.
        i.putExtra(tableNameKey, c);
        i.putExtra(rowIdKey, pos);
        context.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        // The adapter is only created after the background load finishes, so it can still be null
        // here. Null entries in its ad view list are skipped.
        if (adapter != null) {
            for (AdView adView : adapter.getAdViews()) {
                if (adView != null)
                    adView.destroy();
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (adapter != null) {
            for (AdView adView : adapter.getAdViews()) {
                if (adView != null)
                    adView.pause();
            }
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adapter != null) {
            for (AdView adView : adapter.getAdViews()) {
                if (adView != null)
                    adView.resume();
            }
        }

        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.story_list_activity);
        recyclerView = findViewById(R.id.recyclerView);
        loadingBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolBar);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));


        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra(tableNameKey)) {
                collection = intent.getParcelableExtra(tableNameKey);
                if (collection != null) {

                    toolbar.setTitle(collection.getTitle());
                    toolbar.setSubtitle(collection.getSubtitle());
                }
            }

            // Without this extra, storyPosition keeps its default of 0.
            if (intent.hasExtra(rowIdKey))
                storyPosition = intent.getIntExtra(rowIdKey, 0);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryListActivity.this.onBackPressed();
            }
        });

        // onPreExecute shows the loading bar on the UI thread, doInBackground queries the database
        // off it, and onPostExecute builds the adapter and hides the bar. The list stays empty
        // until the query returns.
        new AsyncTask<Void, Void, List<SpeechItem>>() {

            @Override
            protected List<SpeechItem> doInBackground(Void... voids) {
                return StoryDatabase.getStories(context, collection.getTableName(), storyPosition);
            }

            @Override
            protected void onPostExecute(List<SpeechItem> stories) {
                super.onPostExecute(stories);
                adapter = new StoryAdapter(context, new SelectionListener() {
                    @Override
                    public void onSelected(SpeechItem story) {
                        // Every second click shows an interstitial before opening the story
                        if (isNetworkAvailable()) {
                            // Trace: at 5 the story opens directly and the counter becomes 6; at 6
                            // the ad shows; at 7 it opens directly. If no interstitial has loaded,
                            // an even tap also opens directly but still advances the counter.
                            // Offline taps leave it unchanged.
                            if (interstitialAd != null && ((adCounter % 2) == 0)) {
                                // Saved before show because the ad callback opens the story after
                                // the ad closes, not this branch.
                                pendingStory = story;
                                interstitialAd.show((AppCompatActivity) context);
                            } else
                                ReadActivity.openStory(context, collection, story.getId());
                            adCounter++;
                        } else {
                            LayoutInflater inflater = getLayoutInflater();
                            // The custom layout is inflated with custom_toast_layout as its root
                            // and set as the toast's view.
                            View layout = inflater.inflate(R.layout.custom_toast,
                                    findViewById(R.id.custom_toast_layout));
                            // set a message
                            TextView text = layout.findViewById(R.id.custom_toast_message);
                            text.setText("Please enable Internet to support app and us..");
                            Toast toast = new Toast(context);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.setView(layout);
                            toast.show();
                        }
                    }
                }, stories);

                // The story adapter is wrapped first in a fade, then in a scale animation, and the
                // outer wrapper is the one the list uses.
                AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(adapter);
                AnimationAdapter animAdapter = new ScaleInAnimationAdapter(alphaAdapter);
                animAdapter.setInterpolator(new AccelerateInterpolator());
                // With false, items animate each time they are bound while scrolling, not only
                // when they first appear.
                animAdapter.setFirstOnly(false);
                recyclerView.setAdapter(animAdapter);
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingBar.setVisibility(View.VISIBLE);

            }
        }.execute();

        // Initializing ad net work
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion handler is empty, so nothing waits on initialization and the banner
            // and interstitial loads below start right away.
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // The container is looked up before the banner call so the ad has a view to be placed in.
        adContainer = findViewById(R.id.ad_view_container);
        ReadActivity.loadBannerAd(context, getWindowManager().getDefaultDisplay(), context.getString(R.string.bhasan_list_banner), bannerAdView, adContainer);

        // Callback for interstitial ad
        adCallback = new FullScreenContentCallback(){

            // Same work as the activity's setInterstitial; the reload in
            // onAdDismissedFullScreenContent uses this copy.
            private void setInterstitial(InterstitialAd interstitial) {
                interstitialAd = interstitial;
                interstitialAd.setFullScreenContentCallback(adCallback);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared so a shown ad is not shown again. Until the next load completes,
                // even-count taps open stories directly.
                interstitialAd = null;
                // pendingStory was set in onSelected just before show was called.
                ReadActivity.openStory(context, collection, pendingStory.getId());

                // Load next interstitial Ad
                ReadActivity.loadInterstitial(context, context.getString(R.string.bhasan_intrestitial), ad -> setInterstitial(ad));
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // An ad that cannot be shown, such as an expired one, is handled like a dismissed one.
                onAdDismissedFullScreenContent();
            }
        };

        // Load interstitial Ad
        ReadActivity.loadInterstitial(context, context.getString(R.string.bhasan_intrestitial), ad -> setInterstitial(ad));
    }

    /**
     * Set only when an interstitial is about to be shown, and read when that ad is dismissed or
     * fails to show.
     */
    SpeechItem pendingStory;
}
