/*
 * Adds nothing to BaseTask; the constructor passes the key, the parameter and result classes, and
 * the block flag unchanged.
 */
package unnamed;

public class Setting<TParams, TResult> extends BaseTask<TParams, TResult> {
    public Setting(String key, Class<TParams> paramClass, Class<TResult> resultClass, boolean block) {
        super(key, paramClass, resultClass, block);
    }
}
