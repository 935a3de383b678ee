/*
 * Wizard for creating one of five derived parameter definition types, selected by the Class token
 * passed to the constructor. The constructor uses the type to set the window title, and addPages
 * uses it to pick the matching page. performFinish runs a runnable through the wizard container,
 * and the runnable calls createParameterDefinition. That method builds the parameter from the
 * page's values and adds it to the container, unless a parameter with the same short name already
 * exists there.
 */
package com.calveria.ab.gce21.ui.wizards;

import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.DerivedBooleanParamDef;
import autosar21.ecucparameterdef.DerivedEnumerationParamDef;
import autosar21.ecucparameterdef.DerivedFloatParamDef;
import autosar21.ecucparameterdef.DerivedIntegerParamDef;
import autosar21.ecucparameterdef.DerivedParamType;
import autosar21.ecucparameterdef.DerivedStringParamDef;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.EnumerationLiteralDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.GceUI;
import com.calveria.ab.gce21.ui.wizards.pages.configparam.BasicCreateConfigParamPage;
import com.calveria.ab.gce21.ui.wizards.pages.configparam.CreateDerivedBooleanParamDefPage;
import com.calveria.ab.gce21.ui.wizards.pages.configparam.CreateDerivedEnumParamDefPage;
import com.calveria.ab.gce21.ui.wizards.pages.configparam.CreateDerivedFloatParamDefPage;
import com.calveria.ab.gce21.ui.wizards.pages.configparam.CreateDerivedIntegerParamDefPage;
import com.calveria.ab.gce21.ui.wizards.pages.configparam.CreateDerivedStringParamDefPage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;

public class CreateDerivedParameterTypeWizard<T extends DerivedParamType> extends Wizard implements IWizard {

	/**
	 * Selects both the page and the factory method, so page and parameter always match for the
	 * five supported types.
	 */
	private Class<T> tClass;
	/**
	 * Cast to the concrete page class in createParameterDefinition; the cast holds because
	 * addPages chose the page from the same tClass.
	 */
	private BasicCreateConfigParamPage page;
	private ParamConfContainerDef arParamConfContainerDef;
	
	private void createParameterDefinition(IProgressMonitor monitor) throws CoreException {
		
		String parameterDefinitionName = page.getParameterDefinitionName();
		ConfigParameter configParameter = null;
		// A parameter with the same short name makes the method return with no change, and
		// performFinish still reports success.
		configParameter = IdentifiableUtil21.findIdentifiableByShortName(arParamConfContainerDef.getParameters(), ConfigParameter.class, parameterDefinitionName);
		
		if (configParameter != null) {
			return;
		}
		
		if (tClass.equals(DerivedBooleanParamDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedBooleanParamDef();
			Boolean defaultBooleanValue = ((CreateDerivedBooleanParamDefPage) page).getDefaultValue();
			// A null default leaves the default value unset.
			if (defaultBooleanValue != null) {
				((DerivedBooleanParamDef)configParameter).setDefaultValue(defaultBooleanValue);
			}
		} else if (tClass.equals(DerivedEnumerationParamDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedEnumerationParamDef();
			CreateDerivedEnumParamDefPage p = (CreateDerivedEnumParamDefPage) page;
			((DerivedEnumerationParamDef)configParameter).setDefaultValue(p.getDefaultValue());
			List<EnumerationLiteralDef> enumLiterals = ((DerivedEnumerationParamDef)configParameter).getLiterals();

			// Each entered literal becomes its own definition with a fresh uuid, the value as its
			// short name and a long name derived from it.
			for (String value : p.getEnumLiterals()) {
				EnumerationLiteralDef enumLiteralDef = Autosar21Factory.eINSTANCE.createEnumerationLiteralDef();
				enumLiteralDef.setUuid(IdentifiableUtil21.generateUUID());
				enumLiteralDef.setShortName(value);
				enumLiteralDef.setLongName(IdentifiableUtil21.createLongName(value));
				enumLiterals.add(enumLiteralDef);
			}
		} else if (tClass.equals(DerivedFloatParamDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedFloatParamDef();
			CreateDerivedFloatParamDefPage p= (CreateDerivedFloatParamDefPage) page;
			((DerivedFloatParamDef)configParameter).setMin(p.getMin());
			((DerivedFloatParamDef)configParameter).setMax(p.getMax());
			((DerivedFloatParamDef)configParameter).setDefaultValue(p.getDefault());
		} else if (tClass.equals(DerivedIntegerParamDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedIntegerParamDef();
			CreateDerivedIntegerParamDefPage p= (CreateDerivedIntegerParamDefPage) page;
			((DerivedIntegerParamDef)configParameter).setMin(p.getMinValue());
			((DerivedIntegerParamDef)configParameter).setMax(p.getMaxValue());
			((DerivedIntegerParamDef)configParameter).setDefaultValue(p.getDefaultValue());
		} else if (tClass.equals(DerivedStringParamDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedStringParamDef();
			CreateDerivedStringParamDefPage p= (CreateDerivedStringParamDefPage) page;
			((DerivedStringParamDef)configParameter).setDefaultValue(p.getDefaultValue());
		}
		
		// Attributes shared by every derived type are set after the type-specific block.
		configParameter.setUuid(IdentifiableUtil21.generateUUID());
		configParameter.setShortName(parameterDefinitionName);
		configParameter.setLongName(IdentifiableUtil21.createLongName(parameterDefinitionName));
		// The multiplicity array holds the lower bound at index 0 and the upper bound at index 1.
		configParameter.setLowerMultiplicity(page.getMultiplicity()[0]);
		configParameter.setUpperMultiplicity(page.getMultiplicity()[1]);
		// The parameter is added to the container only after all its attributes are set.
		arParamConfContainerDef.getParameters().add(configParameter);
	}

	private String getParameterDefinitionType() {

		if (tClass.equals(DerivedBooleanParamDef.class)) {
			return (GceUI.configParam_derived_booleanParamDef);
		} else if (tClass.equals(DerivedEnumerationParamDef.class)) {
			return (GceUI.configParam_derived_enumParamDef);
		} else if (tClass.equals(DerivedFloatParamDef.class)) {
			return (GceUI.configParam_derived_floatParamDef);
		} else if (tClass.equals(DerivedIntegerParamDef.class)) {
			return (GceUI.configParam_derived_integerParamDef);
		} else if (tClass.equals(DerivedStringParamDef.class)) {
			return (GceUI.configParam_derived_stringParamDef);
		}
		// Other classes give an empty string, which then fills the title's placeholder.
		return "";
	}
	
	/**
	 * A CoreException is wrapped in an InvocationTargetException so that performFinish can unwrap
	 * it and show its message; the monitor is marked done in every case.
	 */
	protected IRunnableWithProgress getRunnable() {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					createParameterDefinition(monitor);
				} catch (CoreException e) {
					e.printStackTrace();
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
	}

	public CreateDerivedParameterTypeWizard(ParamConfContainerDef container, Class<T> clazz) {
		arParamConfContainerDef = container;
		tClass = clazz;
		// The title is bound after tClass is assigned, because getParameterDefinitionType reads
		// it.
		setWindowTitle(NLS.bind(CommonUIMessages.generic_wizard_title, getParameterDefinitionType()));
	}

	public void addPages() {
		if (tClass.equals(DerivedBooleanParamDef.class)) {
			page = new CreateDerivedBooleanParamDefPage(arParamConfContainerDef);
		} else if (tClass.equals(DerivedEnumerationParamDef.class)) {
			page = new CreateDerivedEnumParamDefPage(arParamConfContainerDef);
		} else if (tClass.equals(DerivedFloatParamDef.class)) {
			page = new CreateDerivedFloatParamDefPage(arParamConfContainerDef);
		} else if (tClass.equals(DerivedIntegerParamDef.class)) {
			page = new CreateDerivedIntegerParamDefPage(arParamConfContainerDef);
		} else if (tClass.equals(DerivedStringParamDef.class)) {
			page = new CreateDerivedStringParamDefPage(arParamConfContainerDef);
		} else {
			// An unsupported class fails here, when the pages are added, before any model change
			// can happen.
			throw new RuntimeException(NLS.bind(ErrorMessages.cannotFind_wizardPageForObject,tClass.getSimpleName()));
		}
		addPage(page);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	@Override
	public boolean performFinish() {
		
		IRunnableWithProgress op = getRunnable();
		try {
			// Runs in the UI thread (fork false) and allows cancellation (cancelable true).
			getContainer().run(false, true, op);
		}
		catch (InterruptedException e) {
				return false;
		} catch (InvocationTargetException e) {
			// The wrapped cause is shown in an error dialog, and false keeps the wizard open.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error", realException.getMessage());
			return false;
		}
		return true;
	}
}
