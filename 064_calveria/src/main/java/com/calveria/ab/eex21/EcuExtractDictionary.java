package com.calveria.ab.eex21;

import java.util.HashMap;
import java.util.Set;

/**
 * Dictionary used to temporary store object during extraction.
 * 
 */
public final class EcuExtractDictionary
{
	// the HashMap
	private HashMap<Object, Object> dictionary = null;

	/**
	 * Constructor.
	 * 
	 */
	public EcuExtractDictionary ()
	{
		// Keys match by their own equals and hashCode, so two distinct but equal objects share one
		// entry. A null key is accepted.
		dictionary = new HashMap<Object, Object>();
	}

	/**
	 * Gets the value matching the key.
	 */
	public final Object get (Object keyObj)
	{
		return dictionary.get(keyObj);
	}

	/**
	 * Stores a value in the dictionary.
	 */
	public final void put (Object keyObj, Object valObj)
	{
		dictionary.put(keyObj, valObj);
	}

	/**
	 * Gets the key set.
	 */
	public final Set<Object> getKeys ()
	{
		// This is a live view of the keys: it changes as put is called, and removing from it
		// removes the entry.
		return dictionary.keySet();
	}
}
