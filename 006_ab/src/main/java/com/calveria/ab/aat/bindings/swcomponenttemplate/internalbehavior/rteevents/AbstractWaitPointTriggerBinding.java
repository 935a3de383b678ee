package com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.rteevents;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiInternalBehavior;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiRunnableEntity;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiWaitPoint;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * A binding to {@link WaitPoint#getTrigger()} feature.
 */
public abstract class AbstractWaitPointTriggerBinding extends GenericSinglePropertyBinding {

	private IApiInternalBehavior apiInternalBehavior;
	private IApiRunnableEntity apiRunnableEntity;
	private IApiWaitPoint apiWaitPoint;
	
	/**
	 * Constructs a <code>AbstractWaitPointTriggerBinding</code>:
	 * 
	 * @param propertyOwner the owner of the property to bind.
	 * @param property the property to bind.
	 * @param customizer the customizer to be associated to this binding.
	 * @param apiHolder The {@link IApiHolderAUTOSAR} which will be used to retrieve api.
	 */
	protected AbstractWaitPointTriggerBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		// Api required to manage the binding.
		apiInternalBehavior = apiHolderSw.getApiInternalBehavior();
		apiRunnableEntity = apiHolderSw.getApiRunnableEntity();
		apiWaitPoint = apiHolderSw.getApiWaitPoint();
	}
	
	/**
	 * Checks is the specified class complies with the expected class of instance.
	 * @param clazz the specified class to check.
	 * @return <code>true</code> if the specified class complies with the expected class of instance.
	 */
	protected abstract boolean isAssignableFromExpectedClasses(Class<?> clazz);
	
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#getChoiceOfValues()
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		// Candidates are the RTE events of the internal behavior that owns the wait point's
		// runnable entity. If any link in that chain is missing or of the wrong type, the list is
		// empty. No null entry is ever added.
		List<Object> choices = new ArrayList<Object>();
		Object valueOwner = getValueOwner();
		if (apiWaitPoint.isInstanceOfWaitPoint(valueOwner)) {
			EObject waitPoint = (EObject)valueOwner;
			EObject runnableEntity = apiWaitPoint.getRunnableEntity(waitPoint);
			if (apiRunnableEntity.isInstanceOfRunnableEntity(runnableEntity)) {
				EObject internalBehavior = apiRunnableEntity.getInternalBehavior(runnableEntity);
				if (apiInternalBehavior.isInstanceOfInternalBehavior(internalBehavior)) {	
					for (EObject rteEvent : apiInternalBehavior.getEvents(internalBehavior)) {
						// Filtering uses the runtime class of each event, so subclasses decide
						// which event kinds are valid triggers. Order follows the internal
						// behavior's event list.
						if (isAssignableFromExpectedClasses(rteEvent.getClass())) {
							choices.add(rteEvent);
						}
					}
				}
			}
			
		}	
		return choices;
	}
}
