package in.welnoTec.utills;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity, service or receiver starts, so the database is ready when they
        // use it.
        StoryDatabase.init(this);

    }
}
