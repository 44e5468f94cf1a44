package unnamed;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.SolverVariable;

/**
 * The RecyclerPools class is used to manage recycler pools for different objects
 * used in the linear system
 */
public class RecyclerPools
{
    /**
     * Each pool holds up to 256 objects.
     */
    public ObjectPool<ArrayRow> arrayRowCache = new SimpleObjectPool<>( 256 );
    public ObjectPool<SolverVariable> solverVariableCache = new SimpleObjectPool<>( 256 );
    /**
     * Starts with room for 32 variables.
     */
    public SolverVariable[] solverVariableArray = new SolverVariable[32];
}
