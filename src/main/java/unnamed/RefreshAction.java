/*
 * On component creation, asks the promo handler router to dismiss its promo.
 */
package unnamed;

public class RefreshAction extends InjectingActivityBase implements ComponentProvider4 {
    @Override
    public void onCreateComponent() {
        getRouter(MyEsetPromoHandler.class).dismissPromo();
    }
}
