/*
 * Wraps the inflated text size dialog and finds its label and seek bar once, at construction;
 * inflate passes its three arguments unchanged to LayoutInflater.inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import `in`.welnoTec.R

/** The views of text_size_dialog.xml, as view binding would generate them. */
class TextSizeDialogBinding private constructor(val root: View) {
    val sizeText: TextView = root.findViewById(R.id.sizeText)
    val seekBar: SeekBar = root.findViewById(R.id.seekBar)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            TextSizeDialogBinding(inflater.inflate(R.layout.text_size_dialog, parent, attachToParent))
    }
}
