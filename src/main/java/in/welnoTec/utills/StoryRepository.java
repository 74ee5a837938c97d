/*
 * A single instance per process, created on the first getInstance call. Because getInstance is
 * synchronized, concurrent first calls still make only one instance. The loader stays null until
 * setStoryLoader runs, and every caller then shares it.
 */
package in.welnoTec.utills;

import android.content.Context;

import app.content.model.StoryLoader;

/**
 * The one repository of the process, holding the story loader the screens share.
 */
public final class StoryRepository {
    private static StoryRepository instance;
    private StoryLoader storyLoader;

    private StoryRepository() {
    }

    public static synchronized StoryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new StoryRepository();
        }
        return instance;
    }

    public StoryLoader getStoryLoader() {
        return storyLoader;
    }

    public void setStoryLoader(StoryLoader storyLoader) {
        this.storyLoader = storyLoader;
    }
}
