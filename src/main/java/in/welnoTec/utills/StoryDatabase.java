package in.welnoTec.utills;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.DataBaseHelper;
import content.speech.SpeechItem;
import content.speech.StoryKeys;
import in.priveFen.notification.LogUtil;

/**
 * The bundled speech database: one table per category, read a row or a whole table at a time.
 */
public final class StoryDatabase {

    private StoryDatabase() {
    }

    /**
     * Copies the bundled database into the app's data folder when it is not there yet.
     */
    public static void init(Context context) {
        new DataBaseHelper(context);
    }

    /**
     * Row id 0 reads every row of the table, any other id only that row. An unknown table gives
     * an empty list.
     */
    public static List<SpeechItem> getStories(Context context, String tableName, int rowId) {
        List<SpeechItem> stories = new ArrayList<>();
        String sql = "SELECT * FROM \"" + tableName + "\"" + (rowId == 0 ? "" : " WHERE " + StoryKeys.idKey + " = ?");
        String[] args = rowId == 0 ? null : new String[]{String.valueOf(rowId)};
        try (Cursor cursor = DataBaseHelper.Companion.getDatabase(context).rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                SpeechItem item = new SpeechItem();
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(StoryKeys.idKey)));
                item.setHindiTitle(cursor.getString(cursor.getColumnIndexOrThrow(StoryKeys.titleKey)));
                item.setEnglishTitle(cursor.getString(cursor.getColumnIndexOrThrow(StoryKeys.engTitleKey)));
                item.setHindiStory(cursor.getString(cursor.getColumnIndexOrThrow(StoryKeys.descKey)));
                item.setEnglishStory(cursor.getString(cursor.getColumnIndexOrThrow(StoryKeys.engDescKey)));
                stories.add(item);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return stories;
    }
}
