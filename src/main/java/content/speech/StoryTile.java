/*
 * Carries one category from the home grid to the story list. getAllTiles builds the fixed set of
 * tiles, StoryGridAdapter shows them, and Parcelable lets a tile travel in a Bundle, which
 * StoryListFragment reads back under its key. The table name, title, subtitle and image are set
 * once by the constructor. Only the four custom texts can change later, and they start null.
 */
package content.speech;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import res.icons.IconIds;

/**
 * A category tile: its table name, Hindi title, English subtitle and image, plus the custom
 * texts a notification may carry for a story that is not in the table.
 */
public final class StoryTile implements Parcelable {
    private String tableName;
    private String title;
    private String subtitle;
    private int image;
    private String customTitleHindi;
    private String customStoryHindi;
    private String customTitleEnglish;
    private String customStoryEnglish;

    /**
     * Leaves the four custom texts null; only the Parcel constructor and the setters fill them.
     */
    public StoryTile(String tableName, String title, String subtitle, int image) {
        this.tableName = tableName;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    private StoryTile(Parcel in) {
        // Java evaluates these arguments left to right, so the four reads take table name, title,
        // subtitle and image in the order writeToParcel wrote them. The custom texts come from the
        // next four reads.
        this(in.readString(), in.readString(), in.readString(), in.readInt());
        customTitleHindi = in.readString();
        customStoryHindi = in.readString();
        customTitleEnglish = in.readString();
        customStoryEnglish = in.readString();
    }

    /**
     * One tile per category of SpeechCategories; the three tile images are taken in turn.
     */
    public final List<StoryTile> getAllTiles() {
        // Builds a new list on every call and reads nothing from this tile, so any instance
        // returns the same 26 tiles.
        SpeechCategories c = SpeechCategories.INSTANCE;
        // Each row is {table name, title, subtitle}: column 0 becomes tableName, column 1 the
        // tile's title and column 2 its subtitle.
        String[][] categories = {
                {c.getWelcome(), c.getLocalizedSpeechOnWelcome(), c.getSpeechOnWelcome()},
                {c.getEnvironmentSpeech(), c.getLocalizedSpeechOnEnvironment(), c.getSpeechOnEnvironment()},
                {c.getDiscipline(), c.getLocalizedSpeechOnDiscipline(), c.getSpeechOnDiscipline()},
                {c.getPolitics(), c.getLocalizedSpeechOnPolitics(), c.getSpeechOnPolitics()},
                {c.getFarewell(), c.getLocalizedSpeechOnFarewell(), c.getSpeechOnFarewell()},
                {c.getOthers(), c.getLocalizedOtherSpeech(), c.getOtherSpeech()},
                {c.getGroupDiscussion(), c.getLocalizedGroupDiscussionTitle(), c.getGroupDiscussionTitle()},
                {c.getEducation(), c.getLocalizedSpeechOnEducation(), c.getSpeechOnEducation()},
                {c.getHealthAndHelp(), c.getLocalizedSpeechOnHealth(), c.getSpeechOnHealth()},
                {c.getSocialIssues(), c.getLocalizedSpeechOnSocialIssues(), c.getSpeechOnSocialIssues()},
                {c.getMoney(), c.getLocalizedSpeechOnMoney(), c.getSpeechOnMoney()},
                {c.getAayoujanParBhasan(), c.getLocalizedSpeechOnDay(), c.getSpeechOnDay()},
                {c.getEthicalValues(), c.getLocalizedSpeechOnEthicalDuties(), c.getSpeechOnEthicalDuties()},
                {c.getAdventure(), c.getLocalizedSpeechOnAdventure(), c.getSpeechOnAdventure()},
                {c.getFarming(), c.getLocalizedSpeechOnFarming(), c.getSpeechOnFarming()},
                {c.getBharatParBhasan(), c.getLocalizedSpeechOnIndia(), c.getSpeechOnIndia()},
                {c.getFashion(), c.getLocalizedSpeechOnFashion(), c.getSpeechOnFashion()},
                {c.getSport(), c.getLocalizedSpeechOnSport(), c.getSpeechOnSport()},
                {c.getRelationshipSpeech(), c.getLocalizedSpeechOnRelationship(), c.getSpeechOnRelationship()},
                {c.getThankSpeech(), c.getLocalizedSpeechToThank(), c.getSpeechToThank()},
                {c.getFriendship(), c.getLocalizedSpeechOnFriendship(), c.getSpeechOnFriendship()},
                {c.getBhasan(), c.getLocalizedMeaningOfSpeech(), c.getMeaningOfSpeech()},
                {c.getLeadership(), c.getLocalizedSpeechOnLeadership(), c.getSpeechOnLeadership()},
                {c.getTravel(), c.getLocalizedSpeechOnTravel(), c.getSpeechOnTravel()},
                {c.getMahanVyakti(), c.getLocalizedSpeechOnFamousPeople(), c.getSpeechOnFamousPeople()},
                {c.getRoadSafety(), c.getLocalizedSpeechOnRoadSafety(), c.getSpeechOnRoadSafety()},
        };
        // Images repeat every three tiles by index. Tile 0 takes iconPrimary, tile 1
        // iconSecondary, tile 2 iconTertiary and tile 3 iconPrimary again. The last tile, 25,
        // gives 25 % 3 = 1, so iconSecondary.
        int[] images = {IconIds.iconPrimary, IconIds.iconSecondary, IconIds.iconTertiary};
        List<StoryTile> tiles = new ArrayList<>();
        // Tiles come out in the same order as the rows above.
        for (int i = 0; i < categories.length; i++) {
            tiles.add(new StoryTile(categories[i][0], categories[i][1], categories[i][2], images[i % images.length]));
        }
        return tiles;
    }

    public final String getTableName() {
        return this.tableName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getImage() {
        return this.image;
    }

    public final String getCustomTitleHindi() {
        return this.customTitleHindi;
    }

    /**
     * The custom setters are the only way to change a tile after construction; the table name,
     * title, subtitle and image never change.
     */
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

    @Override
    public int describeContents() {
        // Returns 0 since no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads: the four constructor fields first,
        // then the custom texts. writeString accepts null, so unset custom texts arrive as null.
        dest.writeString(tableName);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(image);
        dest.writeString(customTitleHindi);
        dest.writeString(customStoryHindi);
        dest.writeString(customTitleEnglish);
        dest.writeString(customStoryEnglish);
    }

    /**
     * The Android framework finds this field by name when getParcelable rebuilds a tile, as
     * StoryListFragment does with its arguments.
     */
    public static final Creator<StoryTile> CREATOR = new Creator<StoryTile>() {
        @Override
        public StoryTile createFromParcel(Parcel in) {
            return new StoryTile(in);
        }

        @Override
        public StoryTile[] newArray(int size) {
            return new StoryTile[size];
        }
    };
}
