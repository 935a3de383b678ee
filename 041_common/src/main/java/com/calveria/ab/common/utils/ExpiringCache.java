/*
 * Maps keys to timestamped entries; EvalWhenMissing.getFrom looks a key up through get and, on a
 * miss or an expired entry, computes the value and stores it through put. All map access is
 * synchronized on the cache.
 */
package com.calveria.ab.common.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps computed values for a while: a value older than the cache's time to live is computed
 * again when next asked for.
 */
public class ExpiringCache {

	/** how long a value lives when no time is given, in milliseconds */
	private static final long DEFAULT_TIME_TO_LIVE = 1000;

	private final long timeToLive;

	private final Map<Object, Entry> entries = new HashMap<Object, Entry>();

	public ExpiringCache() {
		this(DEFAULT_TIME_TO_LIVE);
	}

	/**
	 * @param timeToLive how long a value lives, in milliseconds
	 */
	public ExpiringCache(long timeToLive) {
		this.timeToLive = timeToLive;
	}

	/** Forgets every value. */
	public synchronized void clear() {
		entries.clear();
	}

	synchronized Entry get(Object key) {
		Entry entry = entries.get(key);
		// An expired entry is reported as missing but stays in the map until the next put.
		return entry == null || entry.expired() ? null : entry;
	}

	synchronized void put(Object key, Object value) {
		// Each put first sweeps out expired entries, which keeps the map from growing with stale
		// values.
		for (Iterator<Entry> itr = entries.values().iterator(); itr.hasNext();) {
			if (itr.next().expired()) {
				itr.remove();
			}
		}
		entries.put(key, new Entry(value));
	}

	private class Entry {
		private final Object value;
		private final long created = System.currentTimeMillis();

		Entry(Object value) {
			this.value = value;
		}

		boolean expired() {
			// Strictly greater: with a time to live of 1000 and creation at 5000, the entry is
			// valid up to 6000 and expired from 6001.
			return System.currentTimeMillis() - created > timeToLive;
		}
	}

	/**
	 * A value that is computed only when the cache holds none for its key.
	 */
	public abstract static class EvalWhenMissing<V> {

		/** @return the key of the value in the cache */
		public abstract Object key();

		/** @return the value, computed */
		public abstract V value();

		/** @return a key made of the given objects, equal to any key made of equal objects */
		protected Object keys(Object... objects) {
			return Arrays.asList(objects);
		}

		/** @return the cached value, or the value computed and put into the cache */
		@SuppressWarnings("unchecked")
		public V getFrom(ExpiringCache cache) {
			Object key = key();
			Entry entry = cache.get(key);
			if (entry != null) {
				// A cached null is returned as such, without computing again.
				return (V) entry.value;
			}
			V value = value();
			cache.put(key, value);
			return value;
		}
	}
}
