package com.calveria.ab.eex30;

import java.util.HashMap;
import java.util.Set;

/**
 * Dictionary used to link key objects to their linked objects.
 */
public final class EcuExtractDictionary {
	
	/** The hash map. */
	private HashMap<Object,Object> dictionary;
	
	/**
	 * Constructor.
	 */
	public EcuExtractDictionary() {
		// Keys match by their own equals and hashCode, and a null key is allowed. get returns null
		// both for a missing key and for a key mapped to null.
		dictionary = new HashMap<Object,Object>();
	}
	
	/**
	 * Get : Get a dictionary entry (a linked object).
	 * @param keyObj the key object of the dictionary
	 * @return The linked object that has been found.
	 */
	public final Object get(Object keyObj)
	{
		return dictionary.get(keyObj);
 	}
	
	/**
	 * Put : add an entry in the ecuExtractDictionary .
	 * @param keyObj the key object of the dictionary
	 * @param valObj the linked object will be put on valObj 
	 */
	public final void put(Object keyObj, Object valObj)
	{
		dictionary.put(keyObj, valObj);
	}	
	
	/**
	 * Get : the key objects of the dictionary.
	 * @return the live key set of the dictionary
	 */
	public final Set<Object> getKeys()
	{
		return dictionary.keySet();
	}
	
}
