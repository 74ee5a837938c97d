/*
 * Hosts the story reading screen and keeps the installed app up to date. onCreate places a
 * StoryReadFragment built from the intent extras and creates the update manager, which onResume
 * needs because it always runs after onCreate. onResume resumes or starts an immediate update,
 * completes a downloaded one, or only logs. The companion methods fill the extras that the
 * fragment reads.
 */
package `in`.priveFen.mvvm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import content.speech.SpeechItem
import content.speech.StoryTile
import dagger.hilt.android.AndroidEntryPoint
import databinding.LayoutBinding
import `in`.welnoTec.R
import `in`.priveFen.notification.LogUtil

@AndroidEntryPoint(AppCompatActivity::class)
class StoryReadActivity : Hilt_StoryReadActivity() {

    private lateinit var mAppUpdateManager: AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutBinding = LayoutBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)
        val fm = supportFragmentManager
        fm.beginTransaction()
            .replace(
                R.id.frame_layout,
                StoryReadFragment.newInstance(intent.extras)
            )
            .commit()
        MobileAds.initialize(this)
        mAppUpdateManager = AppUpdateManagerFactory.create(this)

    }

    override fun onResume() {
        super.onResume()
        // The query runs on every resume, so updates are checked again whenever the user returns
        // here; only a success listener is attached, so a failed query does nothing.
        mAppUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                var msg="APP UPDATE :App update Info null"
                if (appUpdateInfo != null) {
                    msg="APP UPDATE :App update Inf0->"
                    LogUtil.logDebug(msg, StoryReadActivity::class.java)
                    // The order matters: an update already in progress is resumed before a
                    // finished download or a new update is considered.
                    if (appUpdateInfo.updateAvailability()
                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    ) {
                        msg="APP UPDATE :DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS"
                        LogUtil.logDebug(msg, StoryReadActivity::class.java)
                        // An exception from starting the flow is only logged, and the return below
                        // still skips the final log.
                        try {
                            // If an in-app update is already running, resume the update.
                            mAppUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                this,
                                1
                            )
                            msg="APP UPDATE: APP UPDATE STARTED"
                            LogUtil.logDebug(msg, StoryReadActivity::class.java)
                        } catch (e: Exception) {
                            LogUtil.logException(e)
                        }
                        return@addOnSuccessListener
                    } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        msg="APP UPDATE :DOWNLOADED"
                        LogUtil.logDebug(msg, StoryReadActivity::class.java)
                        // An update that has already downloaded is installed through
                        // completeUpdate rather than by starting a new flow.
                        mAppUpdateManager.completeUpdate()
                        return@addOnSuccessListener
                    } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        msg="APP UPDATE :UPDATE_AVAILABLE"
                        LogUtil.logDebug(msg, StoryReadActivity::class.java)
                        // Immediate is tried before flexible; when it is allowed, the flow starts
                        // with request code 1, the same code as the in-progress case.
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            msg="APP UPDATE :IMMEDIATE"
                            LogUtil.logDebug(msg, StoryReadActivity::class.java)
                            try {
                                mAppUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    AppUpdateType.IMMEDIATE,
                                    this,
                                    1
                                )
                                msg="APP UPDATE: APP UPDATE STARTED"
                                LogUtil.logDebug(msg, StoryReadActivity::class.java)
                            } catch (e: Exception) {
                                LogUtil.logException(e)
                            }
                            return@addOnSuccessListener

                        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            // When only flexible updates are allowed, no flow is started; this
                            // text just goes to the final log.
                            msg="APP UPDATE :Flexible"
                        } else {
                            return@addOnSuccessListener
                        }

                    } else {
                        msg="APP UPDATE :NOT Available"
                    }



                }
                LogUtil.logDebug(msg, StoryReadActivity::class.java)

            }


    }

    companion object {
        fun startWithStory(context: Context, story: SpeechItem) {
            val intent = Intent(context, StoryReadActivity::class.java)
            // Stored under its own key, apart from the tile keys used by startWithTile.
            intent.putExtra("NEW_OBJECT", story)
            context.startActivity(intent)
        }

        fun startWithTile(context: Context, tile: StoryTile?, rowId: Int) {
            val intent = Intent(context, StoryReadActivity::class.java)
            // Reuses TableTilesActivity's table name key, which carries a String there but the
            // tile object here; rowId goes under the row id key.
            intent.putExtra(TableTilesActivity.tableNameKey, tile)
            intent.putExtra(TableTilesActivity.tableRowIdKey, rowId)
            context.startActivity(intent)
        }
    }


}
