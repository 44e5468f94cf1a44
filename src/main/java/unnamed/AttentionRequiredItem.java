/*
 * Attention item that always reports ATTENTION_REQUIRED as its status.
 */
package unnamed;

public class AttentionRequiredItem extends AttentionBase
{
    @Override
    public AttentionStatus getAttentionStatus()
    {
        return AttentionStatus.ATTENTION_REQUIRED;
    }
}
