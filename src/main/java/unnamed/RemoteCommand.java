/*
 * Commands recognised by their name after the keyword acme. Each constant compiles a
 * case-insensitive regex when the enum loads, and fromName looks up a constant by its exact name.
 */
package unnamed;

import java.util.regex.Pattern;

public enum RemoteCommand {
    LOCK("lock", true),
    FIND("find", true),
    SIREN("siren", true),
    WIPE("wipe", true),
    REMOTE_RESET("remote reset", false),
    RESET("reset", true);

    public String name;
    public Pattern pattern;

    RemoteCommand(String name, boolean hasArgument) {
        this.name = name;
        this.pattern = Pattern.compile(buildRegex(name, hasArgument));
    }

    public final String buildRegex(String commandValue, boolean hasArgument) {
        // Each space in the name becomes " +", so "remote reset" also matches "ACME  remote
        // reset". Leading and trailing spaces are allowed.
        String regex = "(?i)^ *acme +" + commandValue.replaceAll(" ", " +") + " *";

        if (hasArgument) {
            // This adds optional trailing text after at least one space. Under matches(), "acme
            // lock 1234" puts "1234" in groups 2 and 3.
            regex += "( +((.+)) *$)?";
        }

        return regex;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public String getCommandText() {
        return "acme " + name;
    }

    public String getName() {
        return name;
    }

    public static RemoteCommand fromName(String commandValue) {
        for (RemoteCommand command : RemoteCommand.values()) {
            // Compares the bare name, for example "remote reset" without the "acme " prefix,
            // case-sensitively. The result is null when no constant matches.
            if (command.getName().equals(commandValue)) {
                return command;
            }
        }

        return null;
    }
}
