package unnamed;

public class ModalFragment extends AbstractClickFragment implements NavigationBarCallbacks {
    /**
     * Callback interface for modal screen
     */
    public interface Callback {
        /**
         * Called with the modal that produced the result.
         */
        void onModalResult(ModalFragment modal);
    }
}
