/*
 * Builds one new AUTOSAR 3.x configuration reference definition inside a given
 * ParamConfContainerDef through a single-page wizard. The class token given to the constructor
 * selects the window title, the page class in addPages and the creation branch, which casts the
 * page to that same class. Creation on finish runs through getRunnable and takes the destination
 * data from the page. It then sets a UUID, names, multiplicity and one pre-compile implementation
 * config class per variant of the enclosing module, and adds the reference to the container. An
 * unsupported type is only logged and nothing is added.
 */
package com.calveria.ab.gce30.ui.wizards;

import autosar3x.ecucparameterdef.ChoiceReferenceParamDef;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ConfigurationClass;
import autosar3x.ecucparameterdef.ConfigurationVariant;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ForeignReferenceParamDef;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.ecucparameterdef.InstanceReferenceParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ReferenceParamDef;
import autosar3x.ecucparameterdef.SymbolicNameReferenceParamDef;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.GceUI;
import com.calveria.ab.gce30.ui.internal.Activator;
import com.calveria.ab.gce30.ui.wizards.pages.configref.BasicCreateConfigRefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configref.CreateChoiceRefDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configref.CreateForeignRefDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configref.CreateInstanceRefDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configref.CreateRefDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configref.CreateSymbolicNameRefDefPage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;

public class CreateReferenceDefinitionWizard<T extends ConfigReference> extends Wizard implements IWizard {

	private Class<T> clazz;
	/**
	 * Created by addPages before finish. The casts in createReferenceParamDefinition assume its
	 * runtime class matches clazz.
	 */
	private BasicCreateConfigRefPage page;
	private ParamConfContainerDef arParamConfContainerDef;


	private void createReferenceParamDefinition(IProgressMonitor monitor) throws CoreException {
		// Get the reference definition name
		String ReferenceParamDefinitionName = page.getReferenceDefinitionName();

		ConfigReference reference = null;

		// Checking if "Configuration Reference" with same name already exists.
		reference = IdentifiableUtil30.findIdentifiableByShortName(arParamConfContainerDef.getReferences(), ConfigReference.class, ReferenceParamDefinitionName);
		// If a reference of this container already uses the name, creation ends with nothing
		// added. performFinish still returns true.
		if (reference != null) return;

		// Creates the Reference Definition
		if (clazz.equals(ChoiceReferenceParamDef.class)) {
			reference = Autosar3xFactory.eINSTANCE.createChoiceReferenceParamDef();
			CreateChoiceRefDefPage choicePage = (CreateChoiceRefDefPage) page;
			// Only page destinations that are ParamConfContainerDef instances are kept. Others are
			// dropped without a warning, so the list may end up empty.
			List<ParamConfContainerDef> destinations = ((ChoiceReferenceParamDef) reference).getDestinations();
			for (ContainerDef containerDef : choicePage.getDestinationReferences()) {
				if (containerDef instanceof ParamConfContainerDef) destinations.add((ParamConfContainerDef) containerDef);
			}
		} else if (clazz.equals(ForeignReferenceParamDef.class)) {
			reference = Autosar3xFactory.eINSTANCE.createForeignReferenceParamDef();
			CreateForeignRefDefPage foreignPage = (CreateForeignRefDefPage) page;
			String destination = foreignPage.getDestinationType();
			((ForeignReferenceParamDef) reference).setDestinationType(destination);
		} else if (clazz.equals(InstanceReferenceParamDef.class)) {
			reference = Autosar3xFactory.eINSTANCE.createInstanceReferenceParamDef();
			CreateInstanceRefDefPage instancePage = (CreateInstanceRefDefPage) page;
			String destinationType = instancePage.getDestinationType();
			String destinationContext = instancePage.getDestinationContext();
			((InstanceReferenceParamDef) reference).setDestinationType(destinationType);
			((InstanceReferenceParamDef) reference).setDestinationContext(destinationContext);
		} else if (clazz.equals(SymbolicNameReferenceParamDef.class)) {
			reference = Autosar3xFactory.eINSTANCE.createSymbolicNameReferenceParamDef();
			CreateSymbolicNameRefDefPage symbolicPage = (CreateSymbolicNameRefDefPage) page;
			ParamConfContainerDef destRef = symbolicPage.getDestinationReference();
			((SymbolicNameReferenceParamDef) reference).setDestination(destRef);
		} else if (clazz.equals(ReferenceParamDef.class)) {
			reference = Autosar3xFactory.eINSTANCE.createReferenceParamDef();
			CreateRefDefPage refPage = (CreateRefDefPage) page;
			ContainerDef destRef = refPage.getDestinationReference();
			// A destination of any other ContainerDef kind is not set. The reference is still
			// created and added, and a warning is logged.
			if (destRef instanceof ParamConfContainerDef) {
				((ReferenceParamDef) reference).setDestination((ParamConfContainerDef) destRef);			
			} else {
				PlatformLogUtil.logAsWarning(Activator.getDefault(), "\"Destination reference\" has not been set since it is not a 'ParamConfContainerDef'."); //$NON-NLS-1$
			}
		} else {
			PlatformLogUtil.logAsWarning(Activator.getDefault(), "Reference definition has not been created since its type is not supported."); //$NON-NLS-1$
			// Returning here adds nothing. No exception is thrown, so performFinish still returns
			// true and the wizard closes.
			return;
		}

		// Set UUID, SHORT-NAME and LONG-NAME
		reference.setUuid(IdentifiableUtil.generateUUID());
		reference.setShortName(ReferenceParamDefinitionName);
		reference.setLongName(IdentifiableUtil30.createLongName(ReferenceParamDefinitionName));

		// Set Upper and Lower multiplicity
		reference.setLowerMultiplicity(page.getMultiplicity()[0]);
		// Index 0 of the page's multiplicity array is the lower bound and index 1 is the upper
		// bound.
		reference.setUpperMultiplicity(page.getMultiplicity()[1]);

		// Set Configuration Variant
		ModuleDef moduleDef = getParentModuleDef();
		if (moduleDef != null) {
			// One PRE_COMPILE entry is added per supported variant, so a module supporting three
			// variants gives the reference three entries.
			for (ConfigurationVariant configVariant : moduleDef.getSupportedConfigVariants()) {
				ImplementationConfigClass icc = Autosar3xFactory.eINSTANCE.createImplementationConfigClass();
				icc.setConfigClass(ConfigurationClass.PRE_COMPILE);
				icc.setConfigVariant(configVariant);
				// Add Implementation Configuration Class
				reference.getImplementationConfigClass().add(icc);
			}
		}

		// Adds it to the ContainerDef References definition.
		arParamConfContainerDef.getReferences().add(reference);
	}


	/**
	 * Returns the module definition of the nearest container that has one, starting with the
	 * target container and climbing through parent containers. It returns null when the chain ends
	 * without a module.
	 */
	private ModuleDef getParentModuleDef() {
		ModuleDef moduleDef = arParamConfContainerDef.getModuleDef();
		ContainerDef containerDef = arParamConfContainerDef.getParamConfContainerDef();

		while (moduleDef == null && containerDef != null) {
			moduleDef = containerDef.getModuleDef();
			containerDef = containerDef.getParamConfContainerDef();
		}
		return moduleDef;
	}

	/**
	 * Supplies the label for the window title. A type outside the five listed yields an empty
	 * string.
	 */
	private String getReferenceParamDefinitionType() {
		if (clazz.equals(ChoiceReferenceParamDef.class)) {
			return GceUI.configRef_choiceRefDef;
		} else if (clazz.equals(ForeignReferenceParamDef.class)) {
			return GceUI.configRef_foreignRefDef;
		} else if (clazz.equals(InstanceReferenceParamDef.class)) {
			return GceUI.configRef_instanceRefDef;
		} else if (clazz.equals(SymbolicNameReferenceParamDef.class)) {
			return GceUI.configRef_symbNameRefDef;
		} else if (clazz.equals(ReferenceParamDef.class)) {
			return GceUI.configRef_RefDef;
		}
		return "";
	}


	/**
	 * Wraps a CoreException in InvocationTargetException for the wizard container and marks the
	 * monitor done in every case.
	 */
	protected IRunnableWithProgress getRunnable() {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					createReferenceParamDefinition(monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
	}


	public CreateReferenceDefinitionWizard(final ParamConfContainerDef container, final Class<T> clazz) {
		super();
		arParamConfContainerDef = container;
		this.clazz = clazz;
		setWindowTitle(NLS.bind(CommonUIMessages.generic_wizard_title, getReferenceParamDefinitionType()));
	}


	@Override
	public void addPages() {
		if (clazz.equals(ChoiceReferenceParamDef.class)) {
			page = new CreateChoiceRefDefPage(arParamConfContainerDef);
		} else if (clazz.equals(ForeignReferenceParamDef.class)) {
			page = new CreateForeignRefDefPage(arParamConfContainerDef);
		} else if (clazz.equals(InstanceReferenceParamDef.class)) {
			page = new CreateInstanceRefDefPage(arParamConfContainerDef);
		} else if (clazz.equals(SymbolicNameReferenceParamDef.class)) {
			page = new CreateSymbolicNameRefDefPage(arParamConfContainerDef);
		} else if (clazz.equals(ReferenceParamDef.class)) {
			page = new CreateRefDefPage(arParamConfContainerDef);
		} else {
			// Unsupported types still get the basic page, even though creation for them only logs
			// a warning.
			page = new BasicCreateConfigRefPage(arParamConfContainerDef);
		}
		addPage(page);
	}


	@Override
	public boolean performFinish() {
		IRunnableWithProgress op = getRunnable();
		try {
			// fork is false, so creation runs in the calling UI thread. An interruption or a
			// failure returns false, which keeps the wizard open.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// A failure is logged and the wizard stays open.
			PlatformLogUtil.logAsError(Activator.getDefault(), e);
			return false;
		}
		return true;
	}

}
