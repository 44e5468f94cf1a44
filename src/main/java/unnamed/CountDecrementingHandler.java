/*
 * Constraint-solver row that, after the base class adds an error variable, lowers that variable's
 * usageInRowCount by one.
 */
package unnamed;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.SolverVariable;

public class CountDecrementingHandler extends ArrayRow {

    public CountDecrementingHandler(Cache pools) {
        super(pools);
    }

    @Override
    public void addError(SolverVariable variable) {
        super.addError(variable);
        --variable.usageInRowCount;
    }
}
