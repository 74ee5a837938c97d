/*
 * Initializes Firebase and the story database once per process, after Hilt's generated base runs
 * in super.onCreate.
 */
package in.welnoTec.utills;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(Application.class)
public class MyApplication extends Hilt_MyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        StoryDatabase.init(this);

    }
}
