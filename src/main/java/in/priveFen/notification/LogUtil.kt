/*
 * Thin wrappers over android.util.Log that tag every line "MyLog" and prefix the caller's simple
 * class name, e.g. "-->> AlarmReceiver : msg"; exceptions go to printStackTrace instead.
 */
package `in`.priveFen.notification

import android.util.Log

object LogUtil {
    @JvmStatic
    fun logDebug(msg: String, aClass: Class<*>) {
        Log.d("MyLog", "-->> ${aClass.simpleName} : $msg")
    }

    @JvmStatic
    fun logError(msg: String, aClass: Class<*>) {
        Log.e("MyLog", "-->> ${aClass.simpleName} : $msg")
    }

    @JvmStatic
    fun logException(e: Exception) {
        e.printStackTrace()
    }
}
