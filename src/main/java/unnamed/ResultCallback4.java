package unnamed;

/**
 * Single-method callback that receives a ShareTargetProvider.
 */
public interface ResultCallback4
{
    void onResult( ShareTargetProvider shareTarget );
}
