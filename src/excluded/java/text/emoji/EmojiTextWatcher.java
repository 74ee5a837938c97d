/*
 * Adds EmojiCompat processing to an EditText as text is inserted. onTextChanged processes just the
 * inserted range in load state 1, and in states 0 and 3 registers one lazily built
 * EditTextRefresher, whose onInitialized reprocesses the whole field through updateEditTextEmoji.
 * setEnabled turns the watcher off or on, unregistering any pending callback and, when enabling,
 * processing the field at once if the state is 1.
 */
package text.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class EmojiTextWatcher implements TextWatcher {
    private final EditText editText;
    private EmojiCompat.InitCallback initCallback;
    private boolean enabled;
    private final boolean useEmojiDefault;
    /**
     * Passed with every range processed in onTextChanged and never changed in this class, so the
     * maximum int leaves the emoji count effectively uncapped.
     */
    private int maxEmojiCount = Integer.MAX_VALUE;
    private int replaceStrategy = 0;

    EmojiTextWatcher(EditText editText, boolean useEmojiDefault) {
        this.editText = editText;
        this.useEmojiDefault = useEmojiDefault;
        this.enabled = true;
    }

    /**
     * Holds the EditText weakly because the callback is registered with the shared EmojiCompat
     * instance; a collected view yields null, which updateEditTextEmoji ignores.
     */
    private static class EditTextRefresher extends EmojiCompat.InitCallback {
        private final Reference<EditText> editTextRef;

        EditTextRefresher(EditText editText) {
            editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            updateEditTextEmoji(editTextRef.get(), 1);
        }
    }

    private EmojiCompat.InitCallback getInitCallback() {
        if (initCallback == null) {
            initCallback = new EditTextRefresher(editText);
        }
        return initCallback;
    }

    static void updateEditTextEmoji(EditText editText, int loadState) {
        // Skips unless the state is 1 and the view exists and is attached; the selection is read
        // before processing so the same positions can be reapplied afterwards.
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editable = editText.getEditableText();
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);

            EmojiCompat.get().process(editable);

            EmojiSelectionHelper.updateSelection(editable, start, end);
        }
    }

    private boolean shouldSkipProcessing() {
        return !enabled || (!useEmojiDefault && !EmojiCompat.isConfigured());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * An unchanged value returns at once; on either transition any cached callback is unregistered
     * but kept for reuse.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            if (initCallback != null) {
                EmojiCompat.get().unregisterInitCallback(initCallback);
            }
            this.enabled = enabled;
            if (this.enabled) {
                updateEditTextEmoji(editText, EmojiCompat.get().getLoadState());
        }
    }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // before greater than count means the edit removed more than it added, e.g. replacing 3
        // characters with 1, so there is nothing new to process.
        if (editText.isInEditMode() || shouldSkipProcessing() || before > count || !(charSequence instanceof Spannable)) {
            return;
        }

        // State 1 processes the changed range now; states 0 and 3 wait for initialization.
        final int loadState = EmojiCompat.get().getLoadState();
        if (loadState != 0) {
            if (loadState != 1) {
                if (loadState != 3) {
                    return;
                }
            } else {
                Spannable spannable = (Spannable) charSequence;
                // Only the inserted span is processed: typing 4 characters at index 10 processes
                // indices 10 up to 14.
                EmojiCompat.get().process(spannable, start,
                        start + count, maxEmojiCount, replaceStrategy);
                return;
            }
        }

        EmojiCompat.get().registerInitCallback(getInitCallback());
    }
}
