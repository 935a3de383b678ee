/*
 * Binds the type reference of a constant value specification. The value key, an Object array,
 * drives both operations. Its first element is the literal or specification class, which
 * getChoiceOfValues maps to the matching data type EClass; the method then lists the packageable
 * elements of that type. Its optional second element is an SWT Button. When a new non-null type is
 * stored, doSetPropertyValue reads the button to decide whether the specification is only emptied
 * or is emptied and then rebuilt through the two abstract hooks. The literal and type APIs are
 * resolved once in the constructor from the software component template holder.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.datatype.constants;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiArraySpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiBooleanLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiCharLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiIntegerLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiOpaqueLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiRealLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiRecordSpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiStringLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiArrayType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiBooleanType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiCharType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiIntegerType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiOpaqueType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRealType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRecordType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiStringType;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Button;

public abstract class AbstractValueSpecificationTypeBinding extends GenericSinglePropertyBinding {

	/**
	 * Used by getChoiceOfValues to collect the packageable elements of a given instance class,
	 * starting from the property owner.
	 */
	private ArObjectUtil arObjectUtil;
	  
	/** Api */
	private IApiBooleanLiteral apiBooleanLiteral;

	/** Api */
	private IApiIntegerType apiIntegerType;
	
	/** Api */
	private IApiIntegerLiteral apiIntegerLiteral;

	/** Api */
	private IApiBooleanType apiBooleanType;

	/** Api */
	private IApiCharLiteral apiCharLiteral;
	
	/** Api */
	private IApiCharType apiCharType;

	/** Api */
	private IApiOpaqueLiteral apiOpaqueLiteral;
	
	/** Api */
	private IApiOpaqueType apiOpaqueType;

	/** Api */
	private IApiRealLiteral apiRealLiteral;
	
	/** Api */
	private IApiRealType apiRealType;

	/** Api */
	private IApiStringLiteral apiStringLiteral;
	
	/** Api */
	private IApiStringType apiStringType;

	/** Api */
	private IApiArraySpecification apiArraySpecification;
	
	/** Api */
	private IApiRecordSpecification apiRecordSpecification;

	/** Api */
	private IApiArrayType apiArrayType;
	
	/** Api */
	private IApiRecordType apiRecordType;

	
	
	/**
	 * Resolves each literal, specification and data type API once. The literal or specification
	 * and type pairs feed the class-to-type lookup in getChoiceOfValues.
	 */
	public AbstractValueSpecificationTypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolderAUTOSAR) {
		super(propertyOwner, property, propertyBindingCustomizer);
		// A null holder fails here rather than later, inside the lookups that depend on it.
		Assert.isNotNull(apiHolderAUTOSAR);
		this.arObjectUtil = new ArObjectUtil(apiHolderAUTOSAR);
		IApiHolderSwComponentTemplate apiHolderSwComponentTemplate = apiHolderAUTOSAR.getApiHolderSwComponentTemplate();
		this.apiBooleanLiteral = apiHolderSwComponentTemplate.getApiBooleanLiteral();
		this.apiBooleanType = apiHolderSwComponentTemplate.getApiBooleanType();
		this.apiCharLiteral = apiHolderSwComponentTemplate.getApiCharLiteral();
		this.apiCharType = apiHolderSwComponentTemplate.getApiCharType();
		this.apiIntegerLiteral = apiHolderSwComponentTemplate.getApiIntegerLiteral();
		this.apiIntegerType = apiHolderSwComponentTemplate.getApiIntegerType();
		this.apiOpaqueLiteral = apiHolderSwComponentTemplate.getApiOpaqueLiteral();
		this.apiOpaqueType = apiHolderSwComponentTemplate.getApiOpaqueType();
		this.apiRealLiteral = apiHolderSwComponentTemplate.getApiRealLiteral();
		this.apiRealType = apiHolderSwComponentTemplate.getApiRealType();
		this.apiStringLiteral = apiHolderSwComponentTemplate.getApiStringLiteral();
		this.apiStringType = apiHolderSwComponentTemplate.getApiStringType();
		this.apiArraySpecification = apiHolderSwComponentTemplate.getApiArraySpecification();
		this.apiArrayType = apiHolderSwComponentTemplate.getApiArrayType();
		this.apiRecordSpecification = apiHolderSwComponentTemplate.getApiRecordSpecification();
		this.apiRecordType = apiHolderSwComponentTemplate.getApiRecordType();
	}

	@Override 
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException{
		// The second key element may be a button telling whether the specification must be instantiated
		boolean mustAdd = false;
		// mustAdd is true only when the key has at least two elements, the second is a Button, and
		// that button is not disposed, is enabled and is selected. In every other case it stays
		// false.
		Object valueKey = getValueKey();
		if (valueKey instanceof Object[] && ((Object[])valueKey).length >= 2){
			Object valueKey1 = ((Object[])valueKey)[1];
			if (valueKey1 instanceof Button){
				Button button = (Button)valueKey1;
				if (!button.isDisposed() && button.isEnabled())
					mustAdd = button.getSelection();
			}
		}
		// The button state is captured before the value is stored; the store itself runs for every
		// value, null included.
		super.doSetPropertyValue(newValue);
		// A null value leaves the specification untouched. A non-null value always empties the
		// specification first. When mustAdd is true, the specification is then rebuilt from
		// propertyOwner, so the hooks run in the order remove, then instantiate.
		if (newValue != null){
			if (mustAdd){
				this.removeAllElementsFromSpecification();
				instantiateSpecification(propertyOwner);				
			} else this.removeAllElementsFromSpecification();
		}
	}
	
	/**
	 * Subclass hook that clears the specification's elements; it runs on every non-null set,
	 * before any instantiation.
	 */
	protected abstract void removeAllElementsFromSpecification();

	/**
	 * Subclass hook that builds the specification content. It receives the binding's property
	 * owner and runs only after removeAllElementsFromSpecification.
	 */
	protected abstract void instantiateSpecification(Object specification_n);

	@Override
	public List<Object> getChoiceOfValues(){
		Object valueKey = getValueKey();
		List<Object> choiceOfValues = new ArrayList<Object>();
		// Without an array key holding at least one element, the result is an empty list.
		if (valueKey instanceof Object[] && ((Object[])valueKey).length >= 1){
			EClass eClass = null;
			if (((Object[])valueKey)[0] instanceof Class){
				// The cast is unchecked, so nothing here verifies that the class extends EObject;
				// only the assignability tests below decide the type.
				Class<? extends EObject> valueClass = (Class<? extends EObject>) ((Object[])valueKey)[0];
				// The first matching branch wins, in the order boolean, char, integer, opaque,
				// real, string, array, record. For example, a key of {IntegerLiteral class,
				// button} selects the IntegerType EClass. A class matching none of these leaves
				// eClass null.
				if (this.apiBooleanLiteral.getEClass_BooleanLiteral().getInstanceClass().isAssignableFrom(valueClass))
					eClass = this.apiBooleanType.getEClass_BooleanType();
				else if (this.apiCharLiteral.getEClass_CharLiteral().getInstanceClass().isAssignableFrom(valueClass))
					eClass = this.apiCharType.getEClass_CharType();
				else if (this.apiIntegerLiteral.getEClass_IntegerLiteral().getInstanceClass().isAssignableFrom(valueClass))
					eClass = this.apiIntegerType.getEClass_IntegerType();
				else if (this.apiOpaqueLiteral.getEClass_OpaqueLiteral().getInstanceClass().isAssignableFrom(valueClass))
					eClass = this.apiOpaqueType.getEClass_OpaqueType();
				else if (this.apiRealLiteral.getEClass_RealLiteral().getInstanceClass().isAssignableFrom(valueClass))
					eClass = this.apiRealType.getEClass_RealType();
				else if (this.apiStringLiteral.getEClass_StringLiteral().getInstanceClass().isAssignableFrom(valueClass))
					eClass = this.apiStringType.getEClass_StringType();
				else if (this.apiArraySpecification.getEClass_ArraySpecification().getInstanceClass().isAssignableFrom(valueClass))
					eClass = this.apiArrayType.getEClass_ArrayType();
				else if (this.apiRecordSpecification.getEClass_RecordSpecification().getInstanceClass().isAssignableFrom(valueClass))
					eClass = this.apiRecordType.getEClass_RecordType();
			}
			if (eClass != null){
				// The owner is cast to EObject here. Candidates are searched by the chosen type's
				// instance class, so subtypes of that class are also returned.
				List<? extends EObject> allPackageableElements = this.arObjectUtil.getAllInstancesOf_PackageableElement((EObject)this.getPropertyOwner(), eClass.getInstanceClass());
				// A leading null entry lets the user clear the selection, but it is added only
				// when at least one candidate exists. For example, two integer types give [null,
				// t1, t2], and no candidates give [].
				if (!allPackageableElements.isEmpty()) choiceOfValues.add(null);
				for(EObject eObject : allPackageableElements) {
					choiceOfValues.add(eObject);
				}
				return choiceOfValues;
			}
		}
		// Reached for a malformed key, a first element that is not a Class, or no matching literal
		// or specification type; the list is then empty and holds no null entry.
		return choiceOfValues;
	}
}
