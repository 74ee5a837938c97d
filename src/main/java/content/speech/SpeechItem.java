/*
 * Carries one speech between screens as a Parcelable. StoryDatabase fills a fresh instance through
 * the no-argument constructor and setters. writeToParcel and the private Parcel constructor move
 * the five fields across in one fixed order.
 */
package content.speech;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One speech: a row of a category table, in Hindi and English.
 */
public final class SpeechItem implements Parcelable {
    private int id;
    private String hindiTitle;
    private String englishTitle;
    private String hindiStory;
    private String englishStory;

    public SpeechItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, Hindi title, English title, Hindi
     * story, English story. Changing one side without the other shifts every later field.
     */
    private SpeechItem(Parcel in) {
        id = in.readInt();
        hindiTitle = in.readString();
        englishTitle = in.readString();
        hindiStory = in.readString();
        englishStory = in.readString();
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getHindiTitle() {
        return this.hindiTitle;
    }

    public final void setHindiTitle(String hindiTitle) {
        this.hindiTitle = hindiTitle;
    }

    public final String getEnglishTitle() {
        return this.englishTitle;
    }

    public final void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public final String getHindiStory() {
        return this.hindiStory;
    }

    public final void setHindiStory(String hindiStory) {
        this.hindiStory = hindiStory;
    }

    public final String getEnglishStory() {
        return this.englishStory;
    }

    public final void setEnglishStory(String englishStory) {
        this.englishStory = englishStory;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeString accepts null and readString gives it back as null, so unset texts survive
        // the trip.
        dest.writeString(hindiTitle);
        dest.writeString(englishTitle);
        dest.writeString(hindiStory);
        dest.writeString(englishStory);
    }

    /**
     * Android finds this public static field by name to rebuild items from a Parcel, for example
     * from intent extras.
     */
    public static final Creator<SpeechItem> CREATOR = new Creator<SpeechItem>() {
        @Override
        public SpeechItem createFromParcel(Parcel in) {
            return new SpeechItem(in);
        }

        @Override
        public SpeechItem[] newArray(int size) {
            return new SpeechItem[size];
        }
    };
}
