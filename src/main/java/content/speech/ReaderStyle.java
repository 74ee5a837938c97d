/*
 * Mutable set of text display settings: colours as Android colour ints, text size and line
 * spacing, starting at black on white, size 8 and spacing 1; no setter checks its input.
 */
package content.speech;

import android.graphics.Color;

public final class ReaderStyle {
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private int textSize = 8;
    private int lineSpacing = 1;

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int getLineSpacing() {
        return this.lineSpacing;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    /**
     * A stored size of 0 is read as 8 and written back; negative sizes are returned as given.
     */
    public final int getTextSize() {
        if (this.textSize == 0) {
            this.textSize = 8;
        }
        return this.textSize;
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
