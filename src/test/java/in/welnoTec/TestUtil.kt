package `in`.welnoTec

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, for at most [seconds]; background work runs meanwhile. */
fun idleUntil(seconds: Int = 5, done: () -> Boolean): Boolean {
    repeat(seconds * 50) {
        if (done()) return true
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return done()
}

/** Lays the list out on a phone-sized area and gives the view of row [position]. */
fun androidx.recyclerview.widget.RecyclerView.row(position: Int): android.view.View {
    measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Every view under [view], itself included, in layout order. */
fun allViews(view: android.view.View): List<android.view.View> = listOf(view) +
    if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

/** Every view of type [T] under [view], in layout order. */
inline fun <reified T : android.view.View> viewsOf(view: android.view.View): List<T> = allViews(view).filterIsInstance<T>()

/** Runs what is due on the main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()
