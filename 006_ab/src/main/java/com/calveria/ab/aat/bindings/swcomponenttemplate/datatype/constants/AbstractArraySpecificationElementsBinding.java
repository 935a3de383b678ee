/*
 * Declares a binding for a multi-valued property that holds array specification elements. The
 * binding always reports the property as modifiable. Adding elements at an index goes straight
 * through to the generic many-property binding.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.datatype.constants;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public abstract class AbstractArraySpecificationElementsBinding extends GenericManyPropertyBinding {

	public AbstractArraySpecificationElementsBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolderAUTOSAR) {
		super(propertyOwner, property, propertyBindingCustomizer);
	}

	@Override
	public boolean canModifyProperty() {
		// Returns true without checking the owner, the property or any state, so this binding
		// never blocks edits.
		return true;
	}

	/**
	 * Go to {@link GenericManyPropertyBinding#doAddAllPropertyValues(List, int)}
	 */
	@Override
	protected void doAddAllPropertyValues(List<Object> propertyValues, int index) throws OperationCanceledException {
		// Delegates without change, keeping the inherited insert-at-index behaviour; subclasses
		// may override this hook.
		super.doAddAllPropertyValues(propertyValues, index);
	}
}
