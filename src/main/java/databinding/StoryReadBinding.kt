/*
 * Wraps the inflated reader layout and finds its toolbar and the English and Hindi frames and
 * lists once, when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import `in`.welnoTec.R

/** The views of story_read.xml, as view binding would generate them. */
class StoryReadBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val englishLayout: FrameLayout = root.findViewById(R.id.englishLayout)
    val hindiLayout: FrameLayout = root.findViewById(R.id.hindiLayout)
    val englishRecycler: RecyclerView = root.findViewById(R.id.englishRecycler)
    val hindiRecycler: RecyclerView = root.findViewById(R.id.hindiRecycler)

    companion object {
        // With attachToParent true, LayoutInflater.inflate returns parent rather than the new
        // layout, so root is then parent and the lookups search all of it.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StoryReadBinding(inflater.inflate(R.layout.story_read, parent, attachToParent))
    }
}
