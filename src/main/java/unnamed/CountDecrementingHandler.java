package unnamed;

public class CountDecrementingHandler extends ArrayRow {

    public CountDecrementingHandler(RecyclerPools pools) {
        super(pools);
    }

    @Override
    public void onVariableRemoved(SolverVariable variable) {
        super.onVariableRemoved(variable);
        --variable.usageInRowCount;
    }
}
