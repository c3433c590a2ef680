package app.pool;

/**
 * What a FactoryPools.Poolable reports about itself; the pool marks it taken or released.
 */
public abstract class PoolState {

    /**
     * The state FactoryPools expects: one flag, true while the instance sits in the pool.
     */
    public static class DefaultPoolState extends PoolState {
        public boolean released;
    }
}
