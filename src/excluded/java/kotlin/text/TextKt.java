/*
 * Gathers public static text helpers into one class, each forwarding its arguments unchanged and
 * in the same order to TextSearch, TextCompare, TextCase, TextNumbers or ElementAppender and
 * returning that result as is. The methods keep no state and add no checks of their own, so null
 * handling, index ranges and the meaning of the mask and marker arguments are all decided by the
 * target classes. Changing a helper's behaviour means changing its target; this class only fixes
 * the public signatures.
 */
package kotlin.text;

import functions.Transform;

import java.io.IOException;
import java.util.List;

public final class TextKt extends TextFunctionsBase {
    /**
     * Returns TextSearch's index directly; no start-index clamping or range check happens here.
     */
    public static int indexOfText(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return TextSearch.indexOfText(text, other, startIndex, ignoreCase, mask, marker);
    }

    public static List splitByStrings(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return TextSearch.splitByStrings(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static String substringAfterText(String text, String delimiter, String fallback, int mask, Object marker) {
        return TextSearch.substringAfterText(text, delimiter, fallback, mask, marker);
    }

    public static String substringBeforeChar(String text, char delimiter, String fallback, int mask, Object marker) {
        return TextSearch.substringBeforeChar(text, delimiter, fallback, mask, marker);
    }

    /**
     * Any IOException from writing to the Appendable reaches the caller, since nothing here
     * catches it.
     */
    public static void appendElementTo(Appendable appendable, Object element, Transform transform) throws IOException {
        ElementAppender.appendElementTo(appendable, element, transform);
    }

    public static String replaceChar(String text, char delimiter, String fallback, int mask, Object marker) {
        return TextSearch.replaceChar(text, delimiter, fallback, mask, marker);
    }

    public static String replaceText(String text, String delimiter, String fallback, int mask, Object marker) {
        return TextSearch.replaceText(text, delimiter, fallback, mask, marker);
    }

    public static String decapitalizeText(String text) {
        return TextCase.decapitalizeText(text);
    }

    public static CharSequence trimSequence(CharSequence text) {
        return TextSearch.trimSequence(text);
    }

    public static Long toLongOrNullText(String text) {
        return TextNumbers.toLongOrNullText(text);
    }

    public static boolean startsWithText(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return TextCompare.startsWithText(text, prefix, ignoreCase, mask, marker);
    }

    /**
     * Unlike startsWithText, this takes no mask or marker and passes only three arguments to
     * TextCompare.
     */
    public static boolean endsWithText(String text, String suffix, boolean ignoreCase) {
        return TextCompare.endsWithText(text, suffix, ignoreCase);
    }

    public static boolean isBlankText(CharSequence text) {
        return TextCompare.isBlankText(text);
    }

    /**
     * Character and string pair replacement both go to TextCompare, while replaceChar and
     * replaceText, with similar parameter lists, go to TextSearch.
     */
    public static String replaceCharPair(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        return TextCompare.replaceCharPair(text, oldChar, newChar, ignoreCase, mask, marker);
    }

    public static String replaceStringPair(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return TextCompare.replaceStringPair(text, oldValue, newValue, ignoreCase, mask, marker);
    }

    public static boolean containsText(String text, String other, boolean ignoreCase, int mask, Object marker) {
        return TextCompare.containsText(text, other, ignoreCase, mask, marker);
    }

    public static boolean containsSequence(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return TextSearch.containsSequence(text, other, ignoreCase, mask, marker);
    }
}
