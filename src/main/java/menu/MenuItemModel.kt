package menu

/** One entry of the menu dialog: its title and the icon drawn beside it. */
class MenuItemModel(val title: String) {
    var iconResId: Int = 0
    var iconResIdNoTint: Int = 0
}
