/*
 * Carries a rule's severity, its checked features and the diagnostician running it, plus a cache
 * slot the rule may fill. hasCache ties that slot to the diagnostician: with none set, or with
 * caching off, a rule has no shared cache to rely on.
 */
package com.calveria.ecl.pluglet.scripting.context;

import com.calveria.ecl.pluglet.scripting.iscript.IRuleScript;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;

/**
 * Context of a validation rule: its id, severity level and checked features, the diagnostician
 * running it, and a cache that lives as long as that diagnostician caches.
 */
public class RuleScriptContext extends ScriptContext<IRuleScript> {

	/**
	 * Defaults to 2, an error.
	 */
	protected int level = 2;
	/**
	 * Empty rather than null, so callers can iterate without a null check.
	 */
	protected String[] features = new String[0];
	protected CachingDiagnostician diagnostician;
	protected Object cache;

	public RuleScriptContext(IRuleScript script, String contributor) {
		super(script, contributor);
	}

	/**
	 * @return the severity level: 2 error, 3 warning, 4 info.
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String[] getFeatures() {
		return features;
	}

	/**
	 * Stores the array as given; a call with no arguments stores an empty array.
	 */
	public void setFeatures(String... features) {
		this.features = features;
	}

	/**
	 * @return the diagnostician currently running this rule, or <tt>null</tt>.
	 */
	public CachingDiagnostician getDiagnostician() {
		return diagnostician;
	}

	public void setDiagnostician(CachingDiagnostician diagnostician) {
		this.diagnostician = diagnostician;
	}

	/**
	 * @return <tt>true</tt> when the running diagnostician keeps caches, so that a rule may compute
	 *         something once for the whole validation.
	 */
	public boolean hasCache() {
		return diagnostician != null && diagnostician.isCacheEnabled();
	}

	public Object getCache() {
		return cache;
	}

	public void setCache(Object cache) {
		this.cache = cache;
	}
}
