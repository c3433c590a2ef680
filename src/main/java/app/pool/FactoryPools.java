/*
 * Builds object pools that never come back empty. A FactoryPool wraps an androidx Pools.Pool and
 * creates a new instance through its Factory whenever the inner pool has none. Each instance is
 * passed to a Resetter before it goes back into the pool. Poolable instances also carry a released
 * flag: acquire clears it and release sets it. createPool and createListPool choose a
 * SynchronizedPool and a resetter, while wrapPool accepts any inner pool.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import app.text.StringBuilders;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
	/**
	 * Shared resetter that leaves instances untouched; createPool casts it through the raw type so
	 * this one instance serves every element type.
	 */
	public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
		@Override
		public void reset(@NonNull Object object) {
		}
	};

	@NonNull
	public static <T extends FactoryPools.Poolable> Pools.Pool<T> createPool(int maxSize,
			@NonNull FactoryPools.Factory<T> factory) {
		// SynchronizedPool makes acquire and release usable from several threads and keeps at most
		// maxSize released instances.
		Pools.Pool<T> pool = new Pools.SynchronizedPool(maxSize);
		return wrapPool(pool, factory, (FactoryPools.Resetter<T>) (FactoryPools.Resetter) NO_OP_RESETTER);
	}

	@NonNull
	public static <T> Pools.Pool<List<T>> createListPool() {
		Factory<List<T>> factory =  () -> new ArrayList<T>();
		// Up to 20 lists are kept, and each is cleared on release so the next acquire hands out an
		// empty list.
		Pools.Pool<List<T>> pool = new Pools.SynchronizedPool(20);
		return wrapPool(pool, factory, list -> list.clear());
	}

	@NonNull
	public static <T> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool, @NonNull
			FactoryPools.Factory<T> factory, @NonNull FactoryPools.Resetter<T> resetter) {
		return new FactoryPools.FactoryPool<>(pool, factory, resetter);
	}

	public static final class FactoryPool<T> implements Pools.Pool<T> {
		public final FactoryPools.Factory<T> factory;
		public final Pools.Pool<T> pool;
		public final FactoryPools.Resetter<T> resetter;

		public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull FactoryPools.Factory<T> factory,
				@NonNull FactoryPools.Resetter<T> resetter) {
			this.pool = pool;
			this.factory = factory;
			this.resetter = resetter;
		}

		@Override
		public T acquire() {
			// An empty inner pool returns null, which is the cue to build a fresh instance and,
			// with verbose logging on for this tag, log its class.
			Object result = this.pool.acquire();
			if (result == null) {
				result = this.factory.create();
				if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
					Log.v("FactoryPools", StringBuilders.create("Created new ").append(result.getClass())
							.toString());
				}
			}

			// mark the instance as taken out of the pool
			if (result instanceof FactoryPools.Poolable) {
				((PoolState.DefaultPoolState) ((FactoryPools.Poolable) result).getState()).released = false;
			}

			return (T) result;
		}

		@Override
		public boolean release(@NonNull T instance) {
			if (instance instanceof FactoryPools.Poolable) {
				((PoolState.DefaultPoolState) ((Poolable) instance).getState()).released = true;
			}

			// The resetter runs before the inner release, so state is wiped even when a full pool
			// drops the instance; the result is the inner pool's answer, false when it had no
			// room.
			this.resetter.reset(instance);
			return this.pool.release(instance);
		}
	}

	public interface Poolable {
		@NonNull
		PoolState getState();
	}

	public interface Resetter<T> {
		void reset(@NonNull T t);
	}

	public interface Factory<T> {
		T create();
	}
}
