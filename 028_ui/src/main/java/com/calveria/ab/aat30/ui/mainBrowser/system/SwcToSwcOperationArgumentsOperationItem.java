/*
 * Supplies the main browser's label and child nodes for a SwC-to-SwC operation arguments path
 * operation. The label is the short name of the referenced operation prototype. The children lay
 * out the reference from the outside in: software composition, then component prototypes in model
 * order, then port prototype.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ItemProvider for SwC to SwC operation argument path operation
 * 
 */
public class SwcToSwcOperationArgumentsOperationItem extends AbstractItem {
   
	@Override
	public String getText(Object object) {
		SwcToSwcOperationArgumentsOperation swcToSwcOperationArgumentsOperation = (SwcToSwcOperationArgumentsOperation)object;
		
		return swcToSwcOperationArgumentsOperation.getOperationPrototype().getShortName();
	}
	
	public Collection<?> getChildren(Object object) {
		SwcToSwcOperationArgumentsOperation swcToSwcOperationArgumentsOperation = (SwcToSwcOperationArgumentsOperation)object;
		List<ARObject> result = new ArrayList<ARObject>();
		// The composition and port prototype are added only when set, while the component
		// prototypes list is appended unconditionally, even when empty.
		if (swcToSwcOperationArgumentsOperation.getSoftwareComposition()!=null) {
			result.add(swcToSwcOperationArgumentsOperation.getSoftwareComposition());
		}
		
		result.addAll(swcToSwcOperationArgumentsOperation.getComponentPrototypes());

		if (swcToSwcOperationArgumentsOperation.getPortPrototype()!=null) {
			result.add(swcToSwcOperationArgumentsOperation.getPortPrototype());
		}
		return result;
	}
}
