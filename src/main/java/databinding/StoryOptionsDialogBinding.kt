/*
 * Wraps the inflated story options layout and finds its Hindi, English and both buttons once, when
 * the binding is built, so callers use the fields instead of searching the view tree again.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import `in`.welnoTec.R

/** The views of story_options_dialog.xml, as view binding would generate them. */
class StoryOptionsDialogBinding private constructor(val root: View) {
    val hindiButton: Button = root.findViewById(R.id.hindiButton)
    val englishButton: Button = root.findViewById(R.id.englishButton)
    val bothButton: Button = root.findViewById(R.id.bothButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StoryOptionsDialogBinding(inflater.inflate(R.layout.story_options_dialog, parent, attachToParent))
    }
}
