/* Stand-in for the colour-picker library (no registry serves it): just the members this app calls. */
package me.priyesh.chroma

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Red, green and blue sliders set from the initial colour; OK reports the colour they make. */
class ChromaDialog : DialogFragment() {
    private var initialColor = Color.GRAY
    private var listener: ColorSelectListener? = null

    class Builder {
        private var initialColor = Color.GRAY
        private var listener: ColorSelectListener? = null

        fun initialColor(color: Int) = apply { initialColor = color }

        /** Only RGB sliders are offered. */
        fun colorMode(mode: ColorMode) = this

        fun onColorSelected(listener: ColorSelectListener) = apply { this.listener = listener }

        fun create() = ChromaDialog().also {
            it.initialColor = initialColor
            it.listener = listener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        val sliders = listOf(Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)).map { value ->
            SeekBar(requireContext()).also {
                it.max = 255
                it.progress = value
                layout.addView(it)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onColorSelected(Color.rgb(sliders[0].progress, sliders[1].progress, sliders[2].progress))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
