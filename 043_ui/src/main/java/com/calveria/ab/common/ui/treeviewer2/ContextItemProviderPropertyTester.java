package com.calveria.ab.common.ui.treeviewer2;

import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import org.eclipse.core.expressions.PropertyTester;

/**
 * Property tester for context item providers
 * 
 */
public class ContextItemProviderPropertyTester extends PropertyTester {
	
	/**
	 * Constants ID Values
	 */
	protected final static String VALUE_TYPE = "valueType";
	
	/**
	 * Constructor
	 */
	public ContextItemProviderPropertyTester() {
		
	}
	
	/**
	 * Tests whether the provider's current value is an instance of the class named by the expected value
	 */
	@Override
	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		boolean resTest = false;
		
		// Only the "valueType" property is handled; anything else tests false.
		if ((receiver instanceof ContextItemProvider) && (property.equals(VALUE_TYPE))) {
			ContextItemProvider oContextItemProvider = (ContextItemProvider) receiver;
			try {
				// The expected value's text must be a fully qualified class name visible to this
				// class's loader; an unknown name is logged and tests false.
				Class<?> expectedValueType = Class.forName(expectedValue.toString());
				
				Object oCurrentValue = oContextItemProvider.getValue();
				// A provider without a value never matches.
				if (oCurrentValue == null) {
					return false;
				} else {
					return expectedValueType.isInstance(oCurrentValue);
				}
				
			} catch (ClassNotFoundException oEx) {
				oEx.printStackTrace();
				return false;
			}
		}
						
		return resTest;
	}
	
}
