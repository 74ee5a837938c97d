/*
 * Home screen. Shows the story tiles in a two-column grid, schedules the repeating story alarm,
 * subscribes to a push topic on a background thread, and acts on extras from a notification tap by
 * opening a web page or ReadActivity. A back press asks before leaving instead of finishing at
 * once.
 */
package in.welnoTec.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;

import app.content.adapter.StoryGridAdapter;
import app.content.model.StoryLoader;
import content.speech.StoryTile;

import in.welnoTec.R;
import in.welnoTec.notification.SampleBootReceiver;
import in.priveFen.mvvm.view.StoryReadFragment;
import in.priveFen.notification.LogUtil;
import in.welnoTec.utills.StoryRepository;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class MainActivity extends AppCompatActivity {

    Context context = this;
    RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        // Back opens a three-button dialog. Exit finishes the activity, while more apps and rate
        // us open store pages through ACTION_VIEW. Dismissing the dialog any other way keeps the
        // screen open.
        new AlertDialog.Builder(context).setPositiveButton(context.getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                MainActivity.this.finish();
            }


        }).setNegativeButton(context.getString(R.string.action_more_apps), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SamplePublisher"));
                MainActivity.this.startActivity(browserIntent);
                dialogInterface.dismiss();
            }
        }).setNeutralButton(context.getString(R.string.action_rate_us), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(StoryReadFragment.Companion.getPlayStoreLink()));
                MainActivity.this.startActivity(browserIntent);
            }
        }).show();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_menu_activity);

        // Runs on every create. Because scheduleAlarm cancels and re-sets the alarm, each launch
        // moves the next story alarm to 24 hours from now.
        SampleBootReceiver.scheduleAlarm(context);
        // The shared StoryLoader is created only when missing. FaqActivity does the same, so
        // whichever screen opens first sets it.
        if (StoryRepository.getInstance(context).getStoryLoader() == null) {
            StoryRepository.getInstance(context).setStoryLoader(new StoryLoader());
        }

        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        // An empty StoryTile is built only to call getAllTiles for the tile list.
        // ScaleInAnimationAdapter wraps the grid adapter to animate items as they appear.
        recyclerView.setAdapter(new ScaleInAnimationAdapter(new StoryGridAdapter(context, new StoryTile("", "", "", 0).getAllTiles())));

        //Update topic
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (context.getString(R.string.bhasan_list_banner).equalsIgnoreCase("ca-app-pub-3940256099942544/6300978111")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("test");
                    LogUtil.logDebug("Test topic", MainActivity.class);
                } else {
                    LogUtil.logDebug("Live topic", MainActivity.class);
                    FirebaseMessaging.getInstance().subscribeToTopic("Waktaa");
                }
            }
        });
        thread.start();


        Intent intent = getIntent();
        // A recreated activity (savedInstanceState set) has handled these extras already.
        if (intent != null && savedInstanceState == null) {
            if (intent.hasExtra("webUrl")) {
                String webUrl = "" + intent.getStringExtra("webUrl");
                // Only strings containing http are opened. The "" prefix turns a missing value
                // into "null", which fails this check.
                if (webUrl.contains("http")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                    startActivity(browserIntent);
                }
            }
            // Rebuilds a StoryTile from the extras set in
            // MyFirebaseMessagingService.showNotification; a missing row id opens with 0.
            if (intent.hasExtra(ReadActivity.tableNameExtra)) {
                String tableName = intent.getStringExtra(ReadActivity.tableNameExtra);
                String customTitleHindi = intent.getStringExtra(ReadActivity.customTitleHindiExtra);
                String customStoryHindi = intent.getStringExtra(ReadActivity.customStoryHindiExtra);
                String customTitleEnglish = intent.getStringExtra(ReadActivity.customTitleEnglishExtra);
                String customStoryEnglish = intent.getStringExtra(ReadActivity.customStoryEnglishExtra);
                // tableName arrives here as a String, while ReadActivity expects a parcelable. It
                // is wrapped in a fresh StoryTile, which openStory then puts in the intent.
                StoryTile storyTile = new StoryTile(tableName, "", "", 0);
                storyTile.setCustomTitleHindi(customTitleHindi);
                storyTile.setCustomStoryHindi(customStoryHindi);
                storyTile.setCustomTitleEnglish(customTitleEnglish);
                storyTile.setCustomStoryEnglish(customStoryEnglish);
                int storyId = 0;
                if (intent.hasExtra(ReadActivity.tableRowIdExtra)) {
                    storyId = intent.getIntExtra(ReadActivity.tableRowIdExtra, 0);
                }
                ReadActivity.openStory(context, storyTile, storyId);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one; the extras
        // are read only in onCreate.
        setIntent(intent);
    }

}
