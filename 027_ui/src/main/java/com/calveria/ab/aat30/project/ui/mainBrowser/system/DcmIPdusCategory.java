/*
 * Collects a system's Dcm I-PDUs from its fibex elements as this node's children. The result is a
 * new list in the system's order that holds only the DcmIPdu instances.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DcmIPdusCategory extends AbstractItem {

	public Collection<?> getChildren(Object object)
	{
		autosar3x.system.System sys = (autosar3x.system.System) object;
		
		List<FibexElement> result = new ArrayList<FibexElement>();
		
		// For example, elements [DcmIPdu X, other Y, DcmIPdu Z] give [X, Z], and a system with
		// none gives an empty list.
		for(FibexElement fe : sys.getFibexElements())
		{
			if(fe instanceof DcmIPdu)
			{
				result.add(fe);
			}
		}
		
		return result;
	}
	
}
