/*
 * Shows stories in a swipeable pager, with banner and interstitial ads and an in-app update check.
 * openStory starts it with a StoryTile and a row id. onCreate loads the matching SpeechItems from
 * StoryDatabase on a background task, falls back to one item built from the tile's custom texts,
 * and hands the list to StoryPagerAdapter, which makes one StoryReadFragment per item. The
 * interstitial is reloaded after each dismissal through one shared callback, and onResume asks the
 * update manager for state that handleUpdateInfo acts on.
 */
package in.welnoTec.views;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import content.speech.SpeechItem;
import content.speech.StoryTile;
import dagger.hilt.android.AndroidEntryPoint;
import in.priveFen.mvvm.view.StoryReadFragment;
import in.priveFen.notification.LogUtil;

import in.welnoTec.R;
import in.welnoTec.utills.StoryDatabase;

import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint(AppCompatActivity.class)
public class ReadActivity extends Hilt_ReadActivity {

    /**
     * Receives an interstitial only after a successful load; loadInterstitial never calls it on
     * failure.
     */
    public interface InterstitialLoadListener {
        void onLoaded(InterstitialAd interstitialAd);
    }


    /**
     * Extra keys shared with MainActivity and MyFirebaseMessagingService. The value under
     * tableNameExtra is a String from notifications but a StoryTile parcelable from openStory.
     */
    public static String tableNameExtra = "KEY_TABLE_NAME";
    public static String customTitleHindiExtra = "KEY_CUSTOM_TITLE_HINDI";
    public static String customTitleEnglishExtra = "KEY_CUSTOM_TITLE_ENG";
    public static String customStoryHindiExtra = "KEY_CUSTOM_STORY_HINDI";
    public static String customStoryEnglishExtra = "KEY_CUSTOM_STORY_ENGLISH";
    public static String tableRowIdExtra = "KEY_TABLE_ROW_ID";

    /**
     * The tile read from the tableNameExtra parcelable; doInBackground reads its table name and
     * custom texts.
     */
    StoryTile story;
    /**
     * The row to load; it stays 0 when no row id extra was passed.
     */
    int tableRowId = 0;
    private ViewPager pager;

    ProgressBar progressBar;

    //InApp Update
    AppUpdateManager appUpdateManager;


    //Ads
    Context activityContext = this;
    private AdView bannerAd;
    /**
     * Null until a load succeeds and again after each dismissal, which makes showInterstitial a
     * no-op in between.
     */
    private InterstitialAd interstitialAd;
    /**
     * Shared by every interstitial this activity holds; it must be assigned before setInterstitial
     * runs.
     */
    private FullScreenContentCallback fullScreenCallback;
    private FrameLayout adContainer;


    /**
     * Converts the screen width to dp for an adaptive anchored banner. For example, 1080 px at
     * density 2.625 gives 411.43, which is truncated to 411 dp.
     */
    private static AdSize createBannerAdSize(Context context, Display d) {
        // Determine the screen width to use for the ad width.
        DisplayMetrics m = new DisplayMetrics();
        d.getMetrics(m);
        int adWidth = (int) (m.widthPixels / m.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    private static AdRequest buildAdRequest() {

        return new AdRequest.Builder()
                .build();
    }


    /**
     * The bannerAd argument is replaced by a new AdView, so callers must keep the returned view.
     * removeAllViews first keeps repeated calls from stacking banners in the container.
     */
    public static AdView loadBannerAd(Context activityContext, Display display, String adUnitId, AdView bannerAd, FrameLayout adContainer) {
        bannerAd = new AdView(activityContext);
        bannerAd.setAdUnitId(adUnitId);
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        AdSize adSize = createBannerAdSize(activityContext, display);
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.loadAd(ReadActivity.buildAdRequest());
        return bannerAd;
    }


    /**
     * Load failures are ignored: the listener is never called and no retry is made here.
     */
    public static void loadInterstitial(Context activityContext, String adUnitId, final InterstitialLoadListener listener) {

        //Random Interstitial Ads
        InterstitialAd.load(activityContext, adUnitId, ReadActivity.buildAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                listener.onLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        });
    }

    public static void openStory(Context context, StoryTile storyTile, int rowId) {
        Intent intent = new Intent(context, ReadActivity.class);
        // The StoryTile goes in as a parcelable; onCreate reads it back with getParcelableExtra under
        // the same key.
        intent.putExtra(ReadActivity.tableNameExtra, storyTile);
        intent.putExtra(ReadActivity.tableRowIdExtra, rowId);
        context.startActivity(intent);
    }

    /**
     * Stores a freshly loaded ad and attaches fullScreenCallback, so dismissing it triggers the
     * next load.
     */
    private void setInterstitial(InterstitialAd ad) {
        interstitialAd = ad;
        interstitialAd.setFullScreenContentCallback(fullScreenCallback);
    }

    public void showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd != null) {
            // The cast holds because activityContext is this activity.
            interstitialAd.show((AppCompatActivity) activityContext);
        }
    }

    /**
     * Branch order matters. An immediate update already in progress is resumed first, then a
     * downloaded update is installed. Only after that is a new update started, and only
     * immediately when allowed; a flexible-only update is just logged. Request code 1 is passed
     * for the flow result.
     */
    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo != null) {
            LogUtil.logDebug("APP UPDATE :App update Inf0->", ReadActivity.class);
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                LogUtil.logDebug("APP UPDATE :DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS", ReadActivity.class);
                try {
                    if (appUpdateManager != null) {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, ReadActivity.this, 1);
                        LogUtil.logDebug("APP UPDATE: APP UPDATE STARTED", ReadActivity.class);
                    }
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                LogUtil.logDebug("APP UPDATE :DOWNLOADED", ReadActivity.class);
                appUpdateManager.completeUpdate();
            } else {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    LogUtil.logDebug("APP UPDATE :UPDATE_AVAILABLE", ReadActivity.class);
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        LogUtil.logDebug("APP UPDATE :IMMEDIATE", ReadActivity.class);
                        try {
                            if (appUpdateManager != null) {
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, ReadActivity.this, 1);
                                LogUtil.logDebug("APP UPDATE: APP UPDATE STARTED", ReadActivity.class);
                            }
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        LogUtil.logDebug("APP UPDATE :Flexible", ReadActivity.class);

                    }
                } else {
                    LogUtil.logDebug("APP UPDATE :NOT Available", ReadActivity.class);
                }
            }
        } else {
            LogUtil.logDebug("APP UPDATE :App update Info null", ReadActivity.class);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.story_read_activity);

        pager = findViewById(R.id.container);
        progressBar = findViewById(R.id.progressBar);
        Intent intent = getIntent();

        //Implement data extra
        appUpdateManager = AppUpdateManagerFactory.create(ReadActivity.this);
        if (intent != null) {
            if (intent.hasExtra(ReadActivity.tableNameExtra)) {
                story = intent.getParcelableExtra(ReadActivity.tableNameExtra);
            }
            if (intent.hasExtra(ReadActivity.tableRowIdExtra)) {
                tableRowId = intent.getIntExtra(ReadActivity.tableRowIdExtra, 0);
            }

        }

        // Runs the database query off the main thread. onPreExecute shows the progress bar, and
        // onPostExecute hides it once the pager has its adapter.
        new AsyncTask<Void, Void, List<SpeechItem>>() {

            @Override
            protected void onPostExecute(List<SpeechItem> storyList) {
                super.onPostExecute(storyList);
                StoryPagerAdapter adapter = new StoryPagerAdapter(getSupportFragmentManager(), storyList);
                pager.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            protected List<SpeechItem> doInBackground(Void... voids) {
                // An empty result combined with a non-empty custom Hindi title becomes a one-item
                // list built from the tile's custom Hindi and English texts. This is the case for
                // a story pushed by notification that has no row in the table.
                List<SpeechItem> stories = StoryDatabase.getStories(activityContext, story.getTableName(), tableRowId);
                if (stories.size() == 0 && story.getCustomTitleHindi().length() > 0) {
                    SpeechItem customStory = new SpeechItem();
                    customStory.setHindiTitle(story.getCustomTitleHindi());
                    customStory.setEnglishTitle(story.getCustomTitleEnglish());
                    customStory.setHindiStory(story.getCustomStoryHindi());
                    customStory.setEnglishStory(story.getCustomStoryEnglish());
                    stories.add(customStory);
                }
                return stories;

            }
        }.execute();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Must be found before loadBannerAd, which clears this container and adds the banner to
        // it.
        adContainer = findViewById(R.id.ad_view_container);
        // Keeps the returned AdView so the lifecycle methods below can pause, resume and destroy
        // the banner actually shown.
        bannerAd = loadBannerAd(activityContext, getWindowManager().getDefaultDisplay(), activityContext.getString(R.string.bhasan_read_banner), bannerAd, adContainer);

        // Create the fullscreen callback for the interstitial.
        //Random ad display handler
        fullScreenCallback =
                new FullScreenContentCallback() {
                    /** Keeps the newly loaded ad and attaches this callback to it. */
                    private void restoreInterstitial(InterstitialAd ad) {
                        //Ad available
                        interstitialAd = ad;
                        // fullScreenCallback here is the activity field, which already holds this
                        // callback by the time any ad is dismissed.
                        interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when the ad is dismissed; drop it and load the next one.
                        interstitialAd = null;
                        loadInterstitial(activityContext, activityContext.getString(R.string.bhasan_intrestitial), ad -> restoreInterstitial(ad));
                    }
                };

        // Runs after fullScreenCallback is assigned, so setInterstitial attaches a non-null
        // callback to the first ad.
        loadInterstitial(activityContext, activityContext.getString(R.string.bhasan_intrestitial), ad -> setInterstitial(ad));

    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();

    }


    @Override
    protected void onPause() {
        // The banner is paused and resumed along with the activity so it does not refresh while
        // hidden.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
        // Check for an available app update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> handleUpdateInfo(appUpdateInfo));
    }

    /**
     * Builds pages on demand; FragmentStatePagerAdapter keeps only nearby fragments and saves the
     * state of those it removes.
     */
    public class StoryPagerAdapter extends FragmentStatePagerAdapter {
        List<SpeechItem> stories;


        public StoryPagerAdapter(FragmentManager fm, List<SpeechItem> myList) {
            super(fm);
            this.stories = myList;
            // A null list becomes empty, so getCount returns 0 and the pager shows no pages.
            if (myList == null) {
                this.stories = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return this.stories.size();
        }

        @Override
        public Fragment getItem(int i) {
            Bundle bundle = new Bundle();
            // Each page is a new StoryReadFragment that gets its story under "NEW_OBJECT" and its
            // index under "POSITION".
            bundle.putParcelable("NEW_OBJECT", this.stories.get(i));
            bundle.putInt("POSITION", i);
            Fragment fragment = new StoryReadFragment();
            fragment.setArguments(bundle);
            return fragment;
        }


    }


}
