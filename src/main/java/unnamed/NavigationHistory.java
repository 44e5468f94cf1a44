/*
 * Keeps a string back stack beside a log stack that records every pushed entry and every pop
 * attempt.
 */
package unnamed;

import java.util.Stack;

public class NavigationHistory {
    public Stack<String> backStack = new Stack<>();
    public Stack<String> historyLog = new Stack<>();

    public void clearStack() {
        backStack.clear();
    }

    public String peekTop() {
        return backStack.isEmpty() ? null : backStack.peek();
    }

    public Stack<String> getHistoryLog() {
        return historyLog;
    }

    public Stack<String> getBackStack() {
        return backStack;
    }

    public String popTop() {
        // The log entry is written before popping, so on an empty stack it records "pop null" and
        // popTop returns null.
        historyLog.push("pop " + peekTop());
        return backStack.isEmpty() ? null : backStack.pop();
    }

    public void pushEntry(String entry) {
        backStack.push(entry);
        historyLog.push(entry);
    }

    /**
     * A null stack is ignored, and replacing the back stack leaves the history log untouched.
     */
    public void setBackStack(Stack<String> stack) {
        if (stack != null) {
            this.backStack = stack;
        }
    }

    public int getBackStackSize() {
        return backStack.size();
    }

}
