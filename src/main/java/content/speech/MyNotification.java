/*
 * Holds the texts, links and ids of one notification as a plain mutable bean. No constructor sets
 * anything, so every string starts null and both ints start at 0 until a setter runs. Nothing
 * checks that the fields agree with one another. The four custom text fields share their names
 * with those on StoryTile.
 */
package content.speech;

/**
 * What a story or push notification shows, and where its tap leads.
 */
public final class MyNotification {
    private String title;
    private String smallText;
    private String largeText;
    private String webUrl;
    private String largeImageUrl;
    private String tableName;
    /**
     * Together with the next three fields, this holds the Hindi and English title and body that a
     * notification can carry itself, the same four texts StoryTile keeps.
     */
    private String customTitleHindi;
    private String customStoryHindi;
    private String customTitleEnglish;
    private String customStoryEnglish;
    /**
     * Stays 0 when never set. If it is passed to StoryDatabase.getStories as the row id, 0 reads
     * every row of the table instead of one.
     */
    private int storyId;
    private int iconResId;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSmallText() {
        return this.smallText;
    }

    public final void setSmallText(String smallText) {
        this.smallText = smallText;
    }

    public final String getLargeText() {
        return this.largeText;
    }

    public final void setLargeText(String largeText) {
        this.largeText = largeText;
    }

    public final String getWebUrl() {
        return this.webUrl;
    }

    public final void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public final String getLargeImageUrl() {
        return this.largeImageUrl;
    }

    public final void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public final String getTableName() {
        return this.tableName;
    }

    public final void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public final String getCustomTitleHindi() {
        return this.customTitleHindi;
    }

    public final void setCustomTitleHindi(String customTitleHindi) {
        this.customTitleHindi = customTitleHindi;
    }

    public final String getCustomStoryHindi() {
        return this.customStoryHindi;
    }

    public final void setCustomStoryHindi(String customStoryHindi) {
        this.customStoryHindi = customStoryHindi;
    }

    public final String getCustomTitleEnglish() {
        return this.customTitleEnglish;
    }

    public final void setCustomTitleEnglish(String customTitleEnglish) {
        this.customTitleEnglish = customTitleEnglish;
    }

    public final String getCustomStoryEnglish() {
        return this.customStoryEnglish;
    }

    public final void setCustomStoryEnglish(String customStoryEnglish) {
        this.customStoryEnglish = customStoryEnglish;
    }

    public final int getStoryId() {
        return this.storyId;
    }

    public final void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
