/*
 * Holds a single title string whose getter and setter are registered as command handlers under
 * keys declared in PropertyDefinitions2.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class TitleHolder extends MainEventHandler {

    public String title;

    @Handler(declaredIn = PropertyDefinitions2.class, key = "${1325}")
    public String getTitle() {
        return title;
    }

    @Handler(declaredIn = PropertyDefinitions2.class, key = "${1326}")
    public void setTitle(String title) {
        this.title = title;
    }
}
