package com.calveria.ab.eex21;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import java.util.HashMap;

/**
 * Dictionary used to temporary store object during extraction.
 * 
 */
public final class EcuExtractDictionaryOld
{
	// the HashMap
	private HashMap<String, Object> dictionary = null;

	/**
	 * Constructor.
	 * 
	 */
	public EcuExtractDictionaryOld ()
	{
		dictionary = new HashMap<String, Object>();
	}

	/**
	 * Gets the value matching the key.
	 */
	public final Object get (Object keyObj)
	{
		// Lookup compares derived strings, so any object whose UUID or toString text equals that
		// of the stored key finds the entry, not only the same instance.
		String key = getUniqueKey(keyObj);
		return dictionary.get(key);
	}

	/**
	 * Stores a value in the dictionary.
	 */
	public final void put (Object keyObj, Object valObj)
	{
		String key = getUniqueKey(keyObj);
		dictionary.put(key, valObj);
	}

	/**
	 * Gets the unique key corresponding to the object.
	 */
	private String getUniqueKey (Object keyObj)
	{
		// Example: an Identifiable with UUID "u1" is keyed as "u1". One with a null UUID, or any
		// other object, is keyed by toString(). A null key object maps to the map's null key.
		String key = null;
		if (keyObj != null)
		{
			if (keyObj instanceof Identifiable)
				key = ((Identifiable) keyObj).getUuid();
			if (key == null)
				key = keyObj.toString();
		}
		return key;
	}
}
