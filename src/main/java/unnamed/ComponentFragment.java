package unnamed;

public class ComponentFragment extends ActionContext
{
    @Override
    public ComponentView createComponent()
    {
        // Each call creates a new ComponentView bound to this fragment.
        return new ComponentView(this);
    }
}
