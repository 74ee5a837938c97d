/*
 * Holds three fixed integer icon resource identifiers, assigned once in a static initializer.
 */
package res.icons;

public final class IconIds {
    public static final int iconPrimary;
    public static final int iconSecondary;
    public static final int iconTertiary;

    static {
        iconPrimary = 2131230936;
        iconSecondary = 2131231167;
        iconTertiary = 2131231256;
    }
}
