package app.channel.account;

/** Whether the current user is a visitor. */
final class VisitorStateHelper {
    /**
     * Volatile, so a change from one thread is seen by readers on others.
     */
    static volatile boolean isVisitor;

    static void changeVisitorState(boolean visitor) {
        isVisitor = visitor;
    }
}
