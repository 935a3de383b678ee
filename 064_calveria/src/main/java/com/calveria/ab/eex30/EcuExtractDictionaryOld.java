package com.calveria.ab.eex30;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import java.util.HashMap;

/**
 * Dictionary used to link key objects to their linked objects,
 * keyed by UUID for identifiables and by toString() otherwise.
 */
public final class EcuExtractDictionaryOld {
	
	/** The hash map. */
	private HashMap<String,Object> dictionary;
	
	/**
	 * Constructor.
	 */
	public EcuExtractDictionaryOld() {
		dictionary = new HashMap<String,Object>();
	}
	
	/**
	 * Get : Get a dictionary entry (a linked object).
	 * @param keyObj the key object of the dictionary
	 * @return The linked object that has been found.
	 */
	public final Object get(Object keyObj)
	{
		// The key is derived again at lookup, so an entry is lost if the key's UUID or toString
		// changes after put.
		String key = getUniqueKey(keyObj);
		return dictionary.get(key);
 	}
	
	/**
	 * Put : add an entry in the ecuExtractDictionary .
	 * @param keyObj the key object of the dictionary
	 * @param valObj the linked object will be put on valObj 
	 */
	public final void put(Object keyObj, Object valObj)
	{
		String key = getUniqueKey(keyObj);
		dictionary.put(key, valObj);
	}	
	
	/**
	 * The key is the UUID for an Identifiable that has one, otherwise toString, and null for a
	 * null key. Distinct objects with equal keys share one entry.
	 */
	private String getUniqueKey(final Object keyObj) {
		String key = null;
		
		if (keyObj != null) {
		
			if (keyObj instanceof Identifiable) {
				key = ((Identifiable)keyObj).getUuid();
			}
			
			if (key == null) {	
				key = keyObj.toString();
			}
		
		}
		
		return key;
	}

}
