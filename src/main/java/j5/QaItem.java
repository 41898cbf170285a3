package j5;

/** A question with its answer. */
public class QaItem {
    public final String question;
    public final String answer;

    public QaItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
