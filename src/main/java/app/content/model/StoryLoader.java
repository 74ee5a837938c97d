package app.content.model;

/**
 * The loader the older screens set on StoryRepository; the stories themselves come from
 * StoryDatabase.
 */
public class StoryLoader {
}
