/*
 * Both onStart and onResize throw NullPointerException on every call and do nothing else.
 */
package unnamed;

public class PageStub extends AbstractClickFragment {

    public void onStart() {
        throw new NullPointerException();
    }

    public void onResize(int screenWidth, int screenHeight) {
        throw new NullPointerException();
    }
}
