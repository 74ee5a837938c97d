/*
 * Hosts the story list screen. onCreate places a StoryListFragment built from this activity's
 * intent extras into the frame layout, and start launches the activity with the chosen tile so
 * that those extras carry it.
 */
package `in`.priveFen.mvvm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import content.speech.StoryTile
import dagger.hilt.android.AndroidEntryPoint
import databinding.LayoutBinding
import `in`.welnoTec.R

@AndroidEntryPoint(AppCompatActivity::class)
class StoryListActivity : Hilt_StoryListActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutBinding = LayoutBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)
        val fm = supportFragmentManager
        // This replace runs on every onCreate, recreation included, so any restored fragment is
        // swapped for a new one built from the same extras.
        fm.beginTransaction()
            .replace(
                R.id.frame_layout,
                StoryListFragment.create(intent.extras)
            )
            .commit()
        MobileAds.initialize(this)


    }

    companion object {
        fun start(context: Context, tile: StoryTile) {
            val intent = Intent(context, StoryListActivity::class.java)
            // Stored under StoryListFragment.key(), in the extras that onCreate passes to
            // StoryListFragment.create.
            intent.putExtra(StoryListFragment.key(), tile)
            context.startActivity(intent)
        }
    }


}
