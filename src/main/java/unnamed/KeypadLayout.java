/*
 * Builds the twelve keypad keys in a fixed order: digits 1 to 9, backspace, 0, then OK.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class KeypadLayout {

  public static List<KeypadKey> buildButtons() {

    List<KeypadKey> buttons = new LinkedList<KeypadKey>() {
      {
        add(new KeypadKey("1"));
        add(new KeypadKey("2"));
        add(new KeypadKey("3"));
        add(new KeypadKey("4"));
        add(new KeypadKey("5"));
        add(new KeypadKey("6"));
        add(new KeypadKey("7"));
        add(new KeypadKey("8"));
        add(new KeypadKey("9"));
        add(new KeypadKey("0"));

        KeypadKey backspace = new KeypadKey(KeypadCodes.BACKSPACE);
        backspace.setLabel("backspace");
        backspace.setDescription("clear");
        // Inserting at index 9 shifts the 0 key to index 10, so the list size becomes 11 and
        // add(11, ok) appends OK at the end.
        add(9, backspace);

        KeypadKey ok = new KeypadKey(KeypadCodes.OK);
        ok.setLabel("ok");
        add(11, ok);
      }
    };

    return buttons;
  }
}
