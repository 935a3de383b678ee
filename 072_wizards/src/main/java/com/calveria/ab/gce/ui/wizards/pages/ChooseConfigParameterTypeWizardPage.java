/*
 * Wizard page for choosing a concrete type. A checkbox switches the offered types between those
 * inherited from the config-parameter definition and those inherited from the derived-parameter
 * definition. The constructor fetches both API objects from the holder once. The checkbox listener
 * sets a flag and calls fillComboItems, and doGetInheritedTypes reads that flag to pick the list.
 */
package com.calveria.ab.gce.ui.wizards.pages;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.ui.wizards.internal.Activator;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ChooseConfigParameterTypeWizardPage extends AbstractChooseTypeWizardPage {
	private IApiConfigParameter apiConfigParameter;
	private IApiDerivedParamType apiDerivedParamType;
	
	/**
	 * Starts false, so config-parameter types are offered until the checkbox is ticked.
	 */
	private boolean derivedParamType=false;
	private Button derivedButton;
	public ChooseConfigParameterTypeWizardPage(IApiHolderAUTOSAR apiHolder) {
		// Fails fast on a null holder before it is dereferenced.
		Assert.isNotNull(apiHolder);
		IApiHolderEcuCParameterDefTemplate apiHolderDef=apiHolder.getApiHolderEcuCParameterDefTemplate();
		apiConfigParameter=apiHolderDef.getApiConfigParameter();
		apiDerivedParamType=apiHolderDef.getApiDerivedParamType();
	}

	@Override
	protected void createPageContent(Composite composite) {
		new Label(composite,SWT.NONE);
		String text=Activator.getPlugin().getString("_UI_ChooseConfigParameterTypeWizardPage_DerivedParameterType");
		derivedButton= widgetFactory.createButton(composite, text, SWT.CHECK);
		derivedButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Stores the checkbox state before fillComboItems runs, because
				// doGetInheritedTypes reads this flag to choose the list.
				derivedParamType=derivedButton.getSelection();
				fillComboItems();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// The checkbox and its leading label are added to the composite before the base class adds
		// its own content.
		super.createPageContent(composite);
	}
	@Override
	protected List<Class<?>> doGetInheritedTypes() {
		if(derivedParamType){
			return apiDerivedParamType.getInheritedTypes_DerivedParamType();
		}
		return apiConfigParameter.getInheritedTypes_ConfigParameter();
	}
	
}
