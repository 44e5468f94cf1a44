/*
 * Item list backed by one Record. getNode returns that record whatever the config source, and
 * initItems adds only that record.
 */
package unnamed;

import java.util.List;

/**
 * Item list that holds a single node.
 */
public class SingleNodeResult extends LazyItemList  {
    public Record node;

    public SingleNodeResult(Record root)
    {
        this.node = root;
    }
    @Override
    public Record getNode(ConfigSource2 configSource2)
    {
        return node;
    }

    @Override
    public void initItems(List<Record> items)
    {
        items.add(node);
    }
}
