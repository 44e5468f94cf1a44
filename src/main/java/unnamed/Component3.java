package unnamed;

/**
 * A BaseCallback whose lookup class is itself a Component3.
 */
public interface Component3 extends BaseCallback {

    @Override
    Class<? extends Component3> getComponentClass();
}
