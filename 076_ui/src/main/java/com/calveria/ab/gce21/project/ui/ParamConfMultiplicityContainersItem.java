/*
 * Default tree item for any ParamConfMultiplicity. Children depend on the concrete type:
 * sub-containers for a parameter container definition, literals for an enumeration parameter
 * definition, and null otherwise. The icon reflects whether the element was cloned from another
 * and, if so, whether it can be removed. Two actions create a parameter container or a choice
 * container, attach it to a parameter container parent, and reveal it.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ParamConfMultiplicity;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.extendedapi.ContainerDef_ExtendedApi;
import com.calveria.ab.gce21.ui.util.GceBmdUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="default", extendedClasses=ParamConfMultiplicity.class)
public class ParamConfMultiplicityContainersItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce21.ui.bundledef.treeitems.ParamConfMultiplicityContainersItem"; //$NON-NLS-1$
	
	@Override
	protected String getImageName( Object object ) {
		// Unchecked cast, so any other object throws ClassCastException.
		ParamConfMultiplicity c = (ParamConfMultiplicity)object;
		// Elements without a clone source always get the plain icon. Only cloned elements that
		// cannot be removed show trContainerMandatory.
		if( GceUtil21.getClonedFrom(c) != null ) {
			return GceUtil21.canBeRemoved(c)? "trContainer" : "trContainerMandatory";
		} else {
			return "trContainer";
		}
	}
	
	@Override
	public String getText(Object objectToGetText) {
		return UiUtil.getText(objectToGetText);
	}
	
	public Collection<?> getChildren(Object paramConfContainerDefObject) {
		if (paramConfContainerDefObject instanceof ParamConfContainerDef) {
			ParamConfContainerDef paramConfContainerDef = (ParamConfContainerDef) paramConfContainerDefObject;
			return paramConfContainerDef.getSubContainers();
		} else if (paramConfContainerDefObject instanceof EnumerationParamDef) {
			EnumerationParamDef enumerationParamDef = (EnumerationParamDef) paramConfContainerDefObject;
			return enumerationParamDef.getLiterals();
		} else {
			// Returns null rather than the empty collection the category items in this package
			// return.
			return null;
		}			
	}
	
	public List<IAction> getActions(Object paramConfMultiplicityObject) {
		List<IAction> ret = new ArrayList<IAction>();
		ret.add( action(
				GceUIMessages.createParameterContainerDefinition, 
				"createParameterContainerDefinition" )
		); 
		
		ret.add( action(
				GceUIMessages.createChoiceContainerDefinition, 
				"createChoiceContainerDefinition")
		);
		return ret;
	}
	
	public void createParameterContainerDefinition( ParamConfMultiplicity currentParamConfMultiplicity ) throws OperationCanceledException {
		ParamConfContainerDef newParamConfContainerDef = ContainerDef_ExtendedApi.createParamConfContainerDef( currentParamConfMultiplicity, getDialogUtil() );
		// The new container is added here only when the target is a ParamConfContainerDef. For
		// other multiplicities, such as a choice container, it is still updated and revealed, and
		// whether it is attached depends on createParamConfContainerDef.
		if (currentParamConfMultiplicity instanceof ParamConfContainerDef) {
			((ParamConfContainerDef) currentParamConfMultiplicity).getSubContainers().add( newParamConfContainerDef );
		}
		GceBmdUtil.updatePreconfRecom(newParamConfContainerDef, getDialogUtil(), UI());
		showObjectsInView( Collections.singleton( newParamConfContainerDef ));
	}

	public void createChoiceContainerDefinition( ParamConfMultiplicity currentParamConfMultiplicity ) throws OperationCanceledException {
		// Same attachment rule as above. Choice containers get no preconf/recom update.
		ChoiceContainerDef newParamConfContainerDef = ContainerDef_ExtendedApi.createChoiceContainerDef( currentParamConfMultiplicity, getDialogUtil());
		if (currentParamConfMultiplicity instanceof ParamConfContainerDef) {
			((ParamConfContainerDef) currentParamConfMultiplicity).getSubContainers().add( newParamConfContainerDef );
		} 
		showObjectsInView( Collections.singleton(newParamConfContainerDef) );
	}
	
}
