/*
 * Edits a component prototype through the generic identifiable page: only its reference named
 * "type" is shown, and its candidates are the instances of the class passed at construction that
 * EObjectUtil finds in the context of the container.
 */
package com.calveria.ab.common.ui.wizards.pages;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.compatibility.EObjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class ComponentPrototypePage<U extends EObject> extends IdentifiableGenericPage {

	private static String KEY_type = "ComponentPrototype.type";
	private Class<U> uClass;
	
	public ComponentPrototypePage(EObject container, EObject instance,IApiIdentifiable template,  Class<U> uClass) {
		super(container, instance,template);
		this.uClass = uClass;
	}

	@Override
	protected boolean isDisplayed(EReference eReference) {
		return eReference.getName().equals("type");
	}

	@Override
	protected List<EObject> getReferenceables(String key, EReference eReference) {
				
		// Only the type key gets this class-filtered list; every other key falls back to the
		// superclass lookup.
		if(key.equals(KEY_type)){
			List<EObject> referencables = new ArrayList<EObject>();
			for(U referenceable :  EObjectUtil.getAllInstancesInContextOf(container, uClass, true))
				referencables.add(referenceable);
			return referencables;
		}
	
		return super.getReferenceables(key, eReference);
	}

}
