/*
 * Lists the frames of an AUTOSAR system for the browser tree. getChildren treats its argument as a
 * System, walks that system's fibex elements and keeps only the ones that are frames or
 * substitution frames.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.SubstitutionFrame;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ARPackageFramesCategory extends AbstractItem {
	// **************************************
	// Methods of Abstract Tree items
	// **************************************
	public Collection<?> getChildren(Object object)
	{
        // A non-System argument throws ClassCastException here.
        autosar3x.system.System sys = (autosar3x.system.System) object;
        List<FibexElement> result = new ArrayList<FibexElement>();
        
        for(FibexElement fe : sys.getFibexElements())
        {
        	// Any other kind of fibex element is dropped, and the frames that are kept stay in
        	// getFibexElements order.
        	if(fe instanceof Frame || fe instanceof  SubstitutionFrame)
        	{
        		result.add(fe);
        	}
        }
        
        return result;
	}
	
	
	
}
