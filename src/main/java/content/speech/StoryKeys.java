/*
 * Singleton of string key names for story fields, stored as public static fields that any code may
 * reassign.
 */
package content.speech;

public final class StoryKeys {
    public static final StoryKeys INSTANCE = new StoryKeys();
    public static String idKey = "id";
    public static String titleKey = "title";
    public static String descKey = "desc";
    public static String engDescKey = "eng_desc";
    public static String engTitleKey = "eng_title";

    private StoryKeys() {
    }
}
