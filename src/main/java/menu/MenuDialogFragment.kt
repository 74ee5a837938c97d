/*
 * Builds an AlertDialog around a ListView of the MenuParams items, with newInstance supplying the
 * params. The click handlers read the listener fields only when a click happens, so a listener set
 * after the dialog is shown still takes effect.
 */
package menu

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A dialog listing the menu items. A tap reports the item's position to the item-click listener
 * and closes the dialog when closeOnSelect is set; a long press goes to the ignored-click listener.
 */
class MenuDialogFragment : DialogFragment() {
    /**
     * Without newInstance the params stay at their defaults: no rows, row height 0 and no closing
     * on tap.
     */
    private var params = MenuParams()
    private var onItemClick: ((View?, Int) -> Unit)? = null
    private var onIgnoredClick: ((View?, Int) -> Unit)? = null

    fun setOnMenuItemClickListener(listener: (View?, Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnIgnoredClickListener(listener: (View?, Int) -> Unit) {
        onIgnoredClick = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = ListView(requireContext())
        list.adapter = object : ArrayAdapter<MenuItemModel>(requireContext(), android.R.layout.simple_list_item_1, params.menuItems) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = super.getView(position, convertView, parent) as TextView
                val item = params.menuItems[position]
                row.text = item.title
                // minHeight is in pixels, so menuSize is read as a pixel height.
                row.minHeight = params.menuSize
                // Uses iconResId when it is nonzero, otherwise iconResIdNoTint. If both are 0, the
                // row has no left icon.
                row.setCompoundDrawablesWithIntrinsicBounds(if (item.iconResId != 0) item.iconResId else item.iconResIdNoTint, 0, 0, 0)
                return row
            }
        }
        list.setOnItemClickListener { _, view, position, _ ->
            onItemClick?.invoke(view, position)
            // The listener runs before the dismiss, and the dialog still closes when no listener
            // is set.
            if (params.closeOnSelect) dismiss()
        }
        list.setOnItemLongClickListener { _, view, position, _ ->
            onIgnoredClick?.invoke(view, position)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        return AlertDialog.Builder(requireContext()).setView(list).create()
    }

    companion object {
        const val TAG = "MenuDialogFragment"

        fun newInstance(params: MenuParams): MenuDialogFragment = MenuDialogFragment().apply { this.params = params }
    }
}
