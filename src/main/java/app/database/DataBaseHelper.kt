package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class DataBaseHelper(private val myContext: Context) :
    SQLiteOpenHelper(myContext, DATABASE_NAME, null, 1) {

    companion object {
        private const val DATABASE_NAME = "hindi_bhasan_speech.sqlite"
        private var databasePath = ""
        private var database: SQLiteDatabase? = null

        fun getDatabasePath() = databasePath

        /**
         * Constructing a helper sets databasePath and copies the asset on IO, waiting for the copy.
         */
        @Synchronized
        fun getDatabase(context: Context): SQLiteDatabase {
            if (database == null) {
                DataBaseHelper(context)
            }
            // For example, this gives "<dataDir>/databases/hindi_bhasan_speech.sqlite".
            val myPath: String = getDatabasePath() + DATABASE_NAME
            if (database == null) {
                // One connection is cached for the process, and later calls reuse it whatever
                // context they pass.
                database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE)
            }
            return database!!
        }

    }

    /**
     * Initializes the database path. The actual "createDatabase" work
     * is performed on a background thread, and the constructor waits for it.
     */
    init {
        // The trailing slash is required because the file name is appended directly.
        databasePath = myContext.applicationInfo.dataDir + "/databases/"
        try {
            runBlocking(Dispatchers.IO) {
                initDatabase()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // no-op
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The version is fixed at 1, so the file is deleted only when that constant is raised.
        if (newVersion > oldVersion) {
            deleteDatabase()
        }
    }

    /**
     * Checks whether the DB file exists.
     */
    private fun checkDataBase(): Boolean {
        var checkDB = false
        try {
            val myPath = databasePath + DATABASE_NAME
            val dbFile = File(myPath)
            checkDB = dbFile.exists()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return checkDB
    }

    /**
     * Copies the database from assets to the device.
     */
    private fun copyDataBase() {
        val mInput = myContext.assets.open(DATABASE_NAME)
        val outFileName = databasePath + DATABASE_NAME
        val mOutput = FileOutputStream(outFileName)

        val buffer = ByteArray(1024)
        var length: Int
        // read returns -1 at end of stream, which ends the loop; a zero-byte read would also stop
        // it.
        while (mInput.read(buffer).also { length = it } > 0) {
            mOutput.write(buffer, 0, length)
        }

        mOutput.flush()
        mOutput.close()
        mInput.close()
    }

    /**
     * Ensures the DB is ready for use.
     * If it doesn't exist in app data, copies from assets.
     */
    private fun initDatabase() {
        val dbExist = checkDataBase()
        // Opening creates the databases directory and file so the copy has a parent folder, and
        // close() releases it before overwriting.
        readableDatabase
        if (dbExist) {
            close()
            Log.v("DataBaseHelper", "db exists")
        } else {
            try {
                close()
                copyDataBase()
                Log.e("DataBaseHelper", "createDatabase database created")
            } catch (e: IOException) {
                throw Error("Error copying database")
            }
        }
    }

    /**
     * Deletes the database.
     */
    fun deleteDatabase() {
        val file = File(databasePath + DATABASE_NAME)
        if (file.exists()) {
            file.delete()
        }
    }
}
