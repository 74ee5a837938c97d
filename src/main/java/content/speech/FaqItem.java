/*
 * Holds one question with its answer and also supplies a fixed set of such pairs. Both fields are
 * set only by the two-argument constructor; the no-argument one leaves them null.
 */
package content.speech;

import java.util.ArrayList;
import java.util.List;

public final class FaqItem {
    private String answer;
    private String question;

    public FaqItem() {
    }

    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final String getQuestion() {
        return this.question;
    }

    /**
     * Uses no instance state and builds a new list of three hard-coded pairs on every call, so
     * callers may change the returned list freely.
     */
    public final List<FaqItem> createFaqItems() {
        ArrayList<FaqItem> items = new ArrayList<>();
        items.add(new FaqItem("Have some issue with content ?", "All of the content searched and copied from publicly enable domains,if you have any problem please feel free to contact me on support@speeches.example"));
        items.add(new FaqItem("Story share is not working properly or some text missing while sharing story?", "There are share text limit by android system. You can use 'Copy' option to send full story to friends"));
        items.add(new FaqItem("Translated english story have grammatical mistakes someplace ?", "Hindi stories translated by third party translator so there may be some chances of grammatical mistakes."));
        return items;
    }
}
