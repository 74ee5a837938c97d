package menu

/** What the menu dialog lists, the height of each row, and whether a tap closes it. */
class MenuParams {
    var menuSize: Int = 0
    var menuItems: List<MenuItemModel> = emptyList()
    var closeOnSelect: Boolean = false
}
