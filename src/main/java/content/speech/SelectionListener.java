/*
 * Callback that is handed a SpeechItem through its single onSelected method.
 */
package content.speech;

public interface SelectionListener {
    void onSelected(SpeechItem speechItem);
}
