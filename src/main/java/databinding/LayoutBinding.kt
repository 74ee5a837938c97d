package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import `in`.welnoTec.R

/** The views of layout.xml, as view binding would generate them. */
class LayoutBinding private constructor(val root: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater) = LayoutBinding(inflater.inflate(R.layout.layout, null, false) as FrameLayout)
    }
}
