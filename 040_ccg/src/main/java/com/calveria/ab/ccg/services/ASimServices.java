/*
 * Gives templates sequential numeric ids per key, port positions along a block edge, and a string
 * list used as a seen-set. The ids and port settings are static, so they are shared by every
 * instance.
 */
package com.calveria.ab.ccg.services;

import fr.obeo.acceleo.gen.template.eval.ENode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ASimServices {
	protected static Map<String, Integer> idMap = new HashMap<String, Integer>();
	protected static int idSeed = 0;

	public void clearIds(ENode node, int startId) {
		idMap.clear();
		idSeed = startId;
	}
	
	public int getId(ENode node, String key) {
		// A new key takes the next seed. For example, after clearIds(n, 10), keys a, b, a give 10,
		// 11, 10.
		if (!idMap.containsKey(key)) idMap.put(key, idSeed++);
		return idMap.get(key).intValue();
	}

	public int getNumberOfRegistredObjects(ENode node) {
		return idMap.size();
	}
	
	private static int numberOfPorts = 0;
	private static int height = 0;
	public void preparePortPlacingOnBlock(ENode elt, int numberOfPorts, int height) {
		ASimServices.numberOfPorts = numberOfPorts;
		ASimServices.height = height;
	}
	
	public int getPlaceForPort(ENode elt, int portNumber) {
		// The division happens first and is an integer division. With height 100 and 3 ports, the
		// step is 25, so ports 0 to 2 sit at 25, 50 and 75.
		return (portNumber + 1) * (height / (numberOfPorts + 1));
	}
	
	List<String> list = null;
	/**
	 * The list starts as null, so clearList must run on this instance before isIncluded or add.
	 */
	public void clearList(ENode elt) {
		if (null == list)
			this.list = new ArrayList<String>();
		else
			this.list.clear();
	}

	public boolean isIncluded(ENode elt, String str) {
		return this.list.contains(str);
	}

	public void add(ENode elt, String str) {
		this.list.add(str);
	}	
	
}
