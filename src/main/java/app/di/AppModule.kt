/*
 * Supplies Hilt's application-wide graph with the database helper and the story settings store,
 * both built from the application context; neither provider has a scope annotation, so Dagger
 * calls it again for each injection.
 */
package app.di

import android.content.Context
import app.database.DataBaseHelper
import app.database.StorySettingsStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Provides
    fun provideRepository(@ApplicationContext context: Context): DataBaseHelper {
        return DataBaseHelper(context)
    }

    @Provides
    fun providePreferences(@ApplicationContext context: Context): StorySettingsStore {
        val prefs = context.getSharedPreferences("BhasanReader", Context.MODE_PRIVATE)

        return StorySettingsStore(prefs.edit(), prefs)
    }
}
