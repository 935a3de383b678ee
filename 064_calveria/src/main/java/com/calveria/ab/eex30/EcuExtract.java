/*
 * Extracts one ECU's share of an AUTOSAR 3.x system into a new .arxml file, run as an Eclipse
 * action script. run checks the license, reads the preferences and resolves a SwcToEcuMapping from
 * the selection, either directly or through a dialog. It then asks for a target file and calls
 * doRun and save. doRun creates a fresh AUTOSAR root and a dictionary from source objects to their
 * copies, shares it among the system, software, internal-behaviour and ECU modules, and runs them
 * in a fixed order. Failures are raised as OperationCanceledException, caught in run and shown in
 * a dialog, while messages collect in report.
 */
package com.calveria.ab.eex30;

import autosar3x.ecuresource.ECU;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.ecuresourcemapping.ECUMapping;
import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xResourceFactoryImpl;

import com.calveria.ab.common.ui.IABPageLayout;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.ui.extendedapi.system.EcuInstance_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.compatibility.InvalidResourceException;
import com.calveria.ab.gce.ecuconfiguration.wizard.NewECUConfiguration;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.PlatformUI;

public class EcuExtract extends EcuExtract_Root implements IActionScript {
	
	/**
	 * NLS pattern whose {0} receives the exception message; run uses it only when the failure is
	 * an OperationCanceledException.
	 */
	private static String errorMessage = "Error while performing ECU Extract. Operation cancelled.\n\nReason:\n    {0}";
	/**
	 * Appended in run to the message of any other exception type.
	 */
	private static String seeErrorLog = " (see Error Log for more information)";
	
	// Preferences values
	private boolean extractAllPortsFromComponentType = false;
	/**
	 * These option fields are overwritten by run from the preference store; the defaults here
	 * apply only when doRun is called without going through run.
	 */
	private boolean extractCompositionTypesHierarchically = true;
	/**
	 * No preference is read for this option in run, so it stays true unless the setter changes it.
	 */
	private boolean connectServiceComponentsAutomatically = true;
	private boolean excludeUnusedSignalsFromCommunicationMatrix = false;
	private boolean extractReferencesToAnyTransmitterECU = false;
	private String schemaLocation = "";
	
	/**
	 * A new module is created for each field on every doRun; systemModule is still read later in
	 * doRun when unused PDUs are pruned.
	 */
	EcuExtract_Software softwareModule = null;
	EcuExtract_System systemModule = null;
	EcuExtract_ECU ECUModule = null;
	
	/**
	 * run sets this to "" before extracting, so messages collected during one run start from an
	 * empty text.
	 */
	private String report;
	
	public void addToReportEnd(String text) {
		// Each entry goes on a new line; starting from "", adding "A" then "B" gives "\nA\nB".
		report += "\n"+text;
	}

	public void addToReportBeginning(String text) {
		// Puts text above everything collected so far; run uses it for the success headline.
		report = text + "\n" + report;
	}

	/**
	 * Dialog helper used for the selection dialogs, the overwrite confirmation and the final
	 * report.
	 */
	protected DialogToolkit ui = new DialogToolkit() {
	};
	/**
	 * Stays true until run sets it to false, and is exposed through isCommandLine.
	 */
	private boolean commandLine = true;

	/**
	 * The label depends on whether the "EEX" license token can be checked out; the shortcut is
	 * Ctrl+Alt+E.
	 */
	public void initialize(ActionScriptContext sc) {
		sc.setImageDescriptor(Activator.getImageDescriptor("icons/EcuExtract.png"));
		if (!AutosarBuilderLicenseManagement.getDefault().getToken("EEX").checkout) {
			sc.setLabel("Ecu Extractor (no license)");
		} else {
			sc.setLabel("Ecu Extractor");
		}
		sc.setAccelerator(SWT.CTRL | SWT.ALT | 'e');
	}

	/**
	 * The label is refreshed on every call, so it follows license changes made after initialize.
	 */
	public boolean isActivable(ActionScriptContext sc) {
		if (!AutosarBuilderLicenseManagement.getDefault().getToken("EEX").checkout) {
			sc.setLabel("Ecu Extractor (no license)");
		} else {
			sc.setLabel("Ecu Extractor");
		}
		if (!(isAATSoftwareExplorer() || isAATSystemExplorer())) { // Only enabled from the software, system or mapping explorers.
			return false;
		}
		// These three selection types are accepted without loading anything.
		if (sc.selectionMatches(SwcToEcuMapping.class)
				|| sc.selectionMatches(autosar3x.system.System.class)
				|| sc.selectionMatches(ARPackage.class)) {
			return true;
		} else {
			// A file is accepted only when retrieveContext finds an AUTOSAR root stored in that
			// very file; any exception disables the action instead of propagating.
			if (sc.selectionMatches(IFile.class)) {
				AUTOSAR autosar;
				try {
					autosar = (AUTOSAR) retrieveContext((IFile) sc
							.getSelection());
				} catch (Exception e) {
					return false;
				}
				// instanceof is false for null, so a file without a matching root disables the
				// action.
				return autosar instanceof AUTOSAR;
			} else if (sc.selectionMatches(IProject.class)) {
				// Closed projects are rejected before any resource lookup is attempted.
				if (!((IProject) sc.getSelection()).isOpen())
					return false;
				AUTOSAR autosar;
				try {
					autosar = (AUTOSAR) retrieveContext((IProject) sc
							.getSelection());
				} catch (Exception e) {
					return false;
				}
				// A project is accepted when any of its filtered resources has an AUTOSAR first
				// root.
				return autosar instanceof AUTOSAR;
			}
			return false;
		}

	}

	public void release(ActionScriptContext sc) {
		// Nothing to do here
	}

	/**
	 * License and activability are checked again here because run can be reached without the menu
	 * having evaluated isActivable.
	 */
	public boolean run(final ActionScriptContext sc) {
		if (!AutosarBuilderLicenseManagement.getDefault().getToken("EEX").checkout){
			return false;}	
		if (!isActivable(sc)) {
			return false;
		}
		report = "";
		
		// Read and store values from the Preference Page
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();

		// Component Type Extraction
		String componentTypeExtraction = store.getString("Component Type extraction");
		// Each option is true only for its exact stored string; a missing preference yields "" and
		// so false, e.g. anything but "Hierarchical" selects flat extraction.
		extractAllPortsFromComponentType = "All ports".equals(componentTypeExtraction);

		// Composition Type Extraction
		String compositionTypeExtraction = store.getString("Composition Type extraction");
		extractCompositionTypesHierarchically="Hierarchical".equals(compositionTypeExtraction);

		// Communication Matrix Extraction
		String communicationMatrixExtraction = store.getString("Communication Matrix extraction");
		excludeUnusedSignalsFromCommunicationMatrix = "Exclude unused Signal Types and PDU Types".equals(communicationMatrixExtraction);

		// Transmitter ECU references Extraction
		String transmitterECUReferencesExtraction = store.getString("Transmitter ECU reference extraction");
		extractReferencesToAnyTransmitterECU = "References to any ECU".equals(transmitterECUReferencesExtraction);

		// Schema Location
		schemaLocation = store.getString("Schema Location:");

		// Paired with showErrorReport in the finally block below, which runs on every exit from
		// the try, including the early returns inside it.
		EcuExtractErrorHandler.initializeErrorReport();
		commandLine = false;
		// Disk folder of the source project, used later to warn when the extract is saved inside
		// it; it stays null when it cannot be determined, and then no warning is given.
		File prj = null;

		if (sc.getSelection() instanceof IResource) {
			prj = ((IResource) sc.getSelection()).getProject().getLocation()
					.toFile().getAbsoluteFile();
		}

		if (sc.getSelection() instanceof EObject) {
			org.eclipse.core.resources.IFile file = WorkspaceSynchronizer
					.getFile(((EObject) sc.getSelection()).eResource());
			// A model object whose resource is not backed by a workspace file leaves prj null.
			prj = (file == null) ? null : file.getProject().getLocation().toFile().getAbsoluteFile();
		}

		SwcToEcuMapping mySwCompToEcuMapping = null;
		// Three ways to get the mapping: selected directly, chosen from the mappings of a selected
		// System, or chosen in two steps from Systems found in a package, file or project.
		if (sc.getSelection() instanceof SwcToEcuMapping) {
			mySwCompToEcuMapping = (SwcToEcuMapping) sc.getSelection();

		} else if (sc.getSelection() instanceof autosar3x.system.System) {
			// Every SwcToEcuMapping inside the selected System is offered; single selection only.
			List<SwcToEcuMapping> swComps = ARPackageUtil.getAllElementsIn(
					(autosar3x.system.System) sc.getSelection(),
					SwcToEcuMapping.class);
			ListField<SwcToEcuMapping> fMappings = new ListField<SwcToEcuMapping>(
					"Select the Ecu\nto extract", swComps) {
				@Override
				public String getText(SwcToEcuMapping swcomp) {
					return swcomp.getShortName() + "   ["
							+ IdentifiableUtil30.getFullyQualifiedName(swcomp)
							+ "]";
				}
			};
			fMappings.setMultiple(false);
			fMappings.setValidator(new ValueValidator<List<SwcToEcuMapping>>(
					"Ecu is mandatory", IMessageProvider.ERROR) {
				@Override
				public boolean isValid(List<SwcToEcuMapping> value) {
					// The validator ignores its argument and checks the field's current selection
					// instead.
					if (fMappings.getSelection() != null)
						return true;
					else
						return false;
				}
			});

			try {
			ui.openDialog(DialogToolkit.CREATE_DLG,
					"Choose the Ecu to extract from the Ecu To Mapping",
					new IField[] { fMappings });
			} catch (OperationCanceledException e) {
				// Cancelling the dialog ends the action without extracting.
				return false;
			}
			mySwCompToEcuMapping = fMappings.getSelection();
		} else {

			// mySystem is never assigned, so the System choice starts with no preselection.
			autosar3x.system.System mySystem = null;
			List<autosar3x.system.System> systems = new ArrayList<autosar3x.system.System>();
			if (sc.getSelection() instanceof ARPackage) {
				systems = ARPackageUtil.getAllElementsIn((ARPackage) sc.getSelection(),
						autosar3x.system.System.class);
			}

			if (sc.getSelection() instanceof IFile) {
				IFile file = (IFile) sc.getSelection();
				// For a file, only Systems under the AUTOSAR root stored in that file are listed;
				// a null root leaves the list empty.
				AUTOSAR autosar = (AUTOSAR) retrieveContext(file);

				if (autosar != null) {
					systems = ARPackageUtil.getAllElementsIn(autosar,
							autosar3x.system.System.class);

				}
			}

			if (sc.getSelection() instanceof IProject) {
				IProject proj = (IProject) sc.getSelection();
				// For a project, Systems are collected from every ARPackage under the first
				// AUTOSAR root found among the project's resources.
				EObject objectContext = retrieveContext(proj);
				if (objectContext != null) {
					List<ARPackage> arpackages = EObjectUtil.getAllInstancesOf(objectContext, ARPackage.class);
					for (ARPackage arp : arpackages) {
						systems.addAll(ARPackageUtil.getAllElementsIn(arp, autosar3x.system.System.class));
					}
				}

			}

			ChoiceField<autosar3x.system.System> choiceSystem = new ChoiceField<autosar3x.system.System>(
					"Select the System", mySystem, systems) {

				@Override
				public String getText(autosar3x.system.System system) {
					return system.getShortName() + "   ["
							+ IdentifiableUtil30.getFullyQualifiedName(system)
							+ "]";
				}
			};
			choiceSystem.setValidator(new NotNullValidator(
					"Field is mandtory", IMessageProvider.ERROR));

			// The second list is recomputed whenever choiceSystem changes and is empty while no
			// System is chosen.
			DynamicListField<SwcToEcuMapping> fDynamicMappings = new DynamicListField<SwcToEcuMapping>(
					"Select the Ecu") {
				@Override
				public String getText(SwcToEcuMapping swcomp) {
					return swcomp.getShortName() + "   ["
							+ IdentifiableUtil30.getFullyQualifiedName(swcomp)
							+ "]                        ";
				}

				@Override
				protected List<SwcToEcuMapping> getDynamicValue() {
					if (choiceSystem.getValue() == null)
						return new ArrayList<SwcToEcuMapping>();
					else
						return ARPackageUtil.getAllElementsIn(choiceSystem.getValue(),
								SwcToEcuMapping.class);
				}
			}.refreshFor(choiceSystem);
			fDynamicMappings.setMultiple(false);
			fDynamicMappings
					.setValidator(new ValueValidator<List<SwcToEcuMapping>>(
							"Ecu is mandatory", IMessageProvider.ERROR) {
						@Override
						public boolean isValid(List<SwcToEcuMapping> value) {
							if (fDynamicMappings.getSelection() != null)
								return true;
							else
								return false;
						}
					});

			try {
			ui.openDialog(DialogToolkit.CREATE_DLG,
					"Choose the Ecu to extract from the Ecu To Mapping",
					new IField[] { choiceSystem, fDynamicMappings });
			} catch (OperationCanceledException e) {
				return false;
			}
			mySwCompToEcuMapping = fDynamicMappings.getSelection();
		}

		// A dialog accepted without a selection still ends here without extracting.
		if (mySwCompToEcuMapping == null)
			return false;

		try {
			boolean ok = false;
			String path = null;

			// Repeats the save dialog until the user picks a path outside the source project or
			// confirms saving inside it; cancelling or an empty path returns false.
			while (!ok) {
				String[] filters = new String[1];
				filters[0] = "*.arxml";
				FileDialog dlg = new FileDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
						SWT.SAVE);
				dlg.setFileName("ECUextract.arxml");
				dlg.setFilterExtensions(filters);

				path = dlg.open();
				if (path == null || path.length() == 0)
					return false;
				File dst = new File(path).getAbsoluteFile();
				ok = true;
				// Ask for confirmation when the target file lies inside the source project
				while ((dst != null) && (ok)) {
					if (dst.equals(prj)) {
						dst = null;
						ok = ui.confirm("Saving ECUExtract to the same project as its source will create duplicate objects. Do you whish to continue?");
					} else {
						dst = dst.getParentFile();
					}
				}
			}

			// The loop above only exits with ok true, so this branch always runs.
			if (ok) {
				Autosar3xResourceFactoryImpl resourceFactory = new Autosar3xResourceFactoryImpl();
				// The resource is created in its own AutosarResourceSetImpl and added to it before
				// doRun, which checks that the resource has a resource set before it collects the
				// copied signals.
				Resource resource = resourceFactory.createResource(URI
						.createFileURI(path));
				ResourceSet resourceSet = new AutosarResourceSetImpl();
				resourceSet.getResources().add(resource);

				doRun(mySwCompToEcuMapping, resource);
				// A failed save becomes an OperationCanceledException, so it is shown through the
				// errorMessage pattern with the path.
				if (!save(resource))
					throw new OperationCanceledException("Cannot save the ECU extract to " + path);
				NewECUConfiguration.setLastEcuExtract(path);
				sc.refresh();
				// The success headline is prepended so it appears above the messages collected
				// during extraction.
				addToReportBeginning("Ecu Extraction of '"
						+ IdentifiableUtil30.getRefName(mySwCompToEcuMapping)
						+ "' has properly finished in "
						+ resource.getURI().toFileString() + "\n");
				ui.info(report);
			}
		} catch (Exception e) {
			String message = e.getLocalizedMessage();
			// A NullPointerException often carries no message, so its class name is shown instead.
			if (e instanceof NullPointerException) {
				message = "NullPointerException";
			}
			if (e instanceof OperationCanceledException) {
				MessageDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
						"Error", NLS.bind(errorMessage, message));
			}
			else{
				MessageDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
						"Error", message+seeErrorLog);}
			// Every exception is logged, whichever dialog text was chosen.
			Activator.logAsError(e);
			return false;
		}
		finally {
			EcuExtractErrorHandler.showErrorReport();
		}
		// run returns false on success too; only the dialogs report the outcome.
		return false;
	}

	/**
	 * Saves as UTF-8, then refreshes the workspace file so Eclipse sees the new content, then
	 * unloads. Save errors are printed, and false is returned.
	 */
	public boolean save(Resource resource) {
		HashMap save_options = new HashMap();
		// Writes the file with UTF-8 encoding through the "ENCODING" save option.
		save_options.put("ENCODING", "UTF-8");
		boolean saved = true;

		try {
			resource.save(save_options);

			org.eclipse.core.resources.IFile file = WorkspaceSynchronizer
					.getFile(resource);
			// The workspace file is null when the target lies outside the workspace, and then no
			// refresh happens.
			if (file != null)
				file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			// Unloading runs only after a successful save; on an exception the resource stays
			// loaded.
			resource.unload();
		} catch (Exception e) {
			e.printStackTrace();
			saved = false;
		}

		// Put the copier to null
		copier = null;

		return saved;
	}

	/**
	 * Fills resource with a new AUTOSAR root holding the extract for one mapping and returns that
	 * root; the steps depend on earlier copies being in the dictionary, so their order matters.
	 */
	public AUTOSAR doRun(SwcToEcuMapping mySwCompToEcuMapping,
			Resource resource) {
		copier = new EcuExtractCopy();
		
		// Maps source objects to their copies; all modules share it, and the checks below (ECU
		// abstraction, PDU mappings, signals) read it to find what was copied.
		EcuExtractDictionary dictionary = new EcuExtractDictionary();
		// The modules refer to each other, so the cross references are set after construction
		// through setters.
		systemModule = new EcuExtract_System(dictionary);
		EcuExtract_InternalBehavior internalBehaviorModule = new EcuExtract_InternalBehavior(dictionary);
		softwareModule = new EcuExtract_Software(dictionary, systemModule, internalBehaviorModule);
		systemModule.setCurrentEcuExtract_Software(softwareModule); // This is a bit ugly...
		systemModule.setCurrentEcuExtract(this); // This is a bit ugly again...

		final List<ARPackage> allSourceProjectPackages = new ArrayList<ARPackage>();
		try {
			allSourceProjectPackages.addAll(EcuExtractUtil.getAllProjectPackages(mySwCompToEcuMapping));
		} catch (InvalidResourceException e) {
			// Turned into OperationCanceledException so run reports it with the errorMessage
			// pattern.
			throw new OperationCanceledException(NLS.bind("Cannot get Project ARPackages", null));
		}

		ARPackage targetPackage = null;
		AUTOSAR newAutosar = Autosar3xFactory.eINSTANCE.createAUTOSAR();
		// The new root is added to the resource before copying so that copied packages end up
		// contained in it.
		resource.getContents().add(newAutosar);
		systemModule.setNewAutosar(newAutosar); // ugly again
		
		EcuInstance currEcuInstance = mySwCompToEcuMapping.getEcuInstance();
		// Validation order: EcuInstance, then components, then the System's composition; the first
		// failure stops the extraction and names the offending element.
		if (!isValidRef(currEcuInstance)) {
			throw new OperationCanceledException(NLS.bind("SwCompToEcuMapping \"{0}\" has no EcuInstance.", mySwCompToEcuMapping.getShortName()));
		}
	
		if (mySwCompToEcuMapping.getComponents().isEmpty()) {
			throw new OperationCanceledException(NLS.bind("SwCompToEcuMapping \"{0}\" has no component.", mySwCompToEcuMapping.getShortName()));
		}
		
		autosar3x.system.System currSystem = mySwCompToEcuMapping.getSystemMapping().getSystem();
		
		if (!isValidRef(currSystem.getSoftwareComposition()) 
				|| !isValidRef(currSystem.getSoftwareComposition().getSoftwareComposition())) {
			throw new OperationCanceledException(NLS.bind("System \"{0}\" has no getSoftwareComposition or no corresponding CompositionType.", currSystem.getShortName()));
		}
		
		// The package of the main composition type is copied first and becomes a top-level package
		// of the new root.
		ARPackage newSoftwarePack = softwareModule.ecuExtract(currSystem
				.getSoftwareComposition().getSoftwareComposition()
				.getARPackage());
		newAutosar.getTopLevelPackages().add(newSoftwarePack);

		// The ECU is found through the ECU mapping for this EcuInstance within the current System;
		// a missing mapping or ECU stops the extraction.
		ECUMapping ecuMapping = EcuInstance_ExtendedApi.getECUMappingFor(currEcuInstance, currSystem);
		if (ecuMapping == null || !isValidRef(ecuMapping.getEcu())) {
			throw new OperationCanceledException(NLS.bind("Cannot find the corresponding ECU of the EcuInstance \"{0}\".", currEcuInstance.getShortName()));
		}
		
		ECU sourceECU = ecuMapping.getEcu();
		this.ECUModule = new EcuExtract_ECU(ecuMapping, dictionary, newAutosar);
		// The copied ECU is handed to the software module together with its source, so software
		// extraction can relate the two.
		ECU newEcu = this.ECUModule.ecuExtractECU();
		softwareModule.setSourceECU(sourceECU);
		softwareModule.setTargetECU(newEcu);
		softwareModule.setECUModule(this.ECUModule); // ugly
		
		systemModule.setCurrentSwCompToEcuMapping(mySwCompToEcuMapping); // ugly
		// Topology is extracted before the System itself; the new System is placed in the mirror
		// of the source System's package.
		systemModule.ecuExtractTopology(currEcuInstance);
		autosar3x.system.System newSystem = systemModule.ecuExtract(currSystem, currEcuInstance, mySwCompToEcuMapping);

		targetPackage = softwareModule.getMirrorPackageIn(newAutosar, currSystem);
		targetPackage.getElements().add(newSystem);

		List<SystemSignal> newSystemSignals = new ArrayList<SystemSignal>();
		// Signals are collected from the new root after the System copy, so they are the copies;
		// without a resource set the list stays empty and no sender-receiver mapping is kept
		// below.
		if (resource != null && resource.getResourceSet() != null) {
				newSystemSignals.addAll(EcuExtractUtil.getAllInstancesOf(SystemSignal.class,newAutosar));
		}

		
		CompositionType mainCompositionType = currSystem.getSoftwareComposition().getSoftwareComposition();
		
		CompositionType newMainCompositionType = null;
		// An empty component list already stopped the run above, so this branch always runs.
		if (!mySwCompToEcuMapping.getComponents().isEmpty()) {
			newMainCompositionType = (CompositionType) softwareModule.ecuExtract(mainCompositionType, newAutosar);
			// Registering the main composition lets later steps resolve it to the copy, which also
			// becomes the new System's software composition.
			dictionary.put(mainCompositionType, newMainCompositionType);
			newSystem.getSoftwareComposition().setSoftwareComposition(newMainCompositionType);
		}

		if (extractAllPortsFromComponentType) {
			// When enabled, every port of each mapped component's type is copied, not only those
			// reached by the extraction.
			extractAllPortsOfAtomics(mySwCompToEcuMapping, softwareModule, newAutosar);
		}
		
		List<SwCompToEcuMappingComponent> irefs = mySwCompToEcuMapping.getComponents();
		// Keeps only the source sender-receiver mappings whose signal copy is among the new
		// signals.
		List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping = getSourceSenderReceiverToSignalMapping(newSystemSignals, currSystem, dictionary);
		
		List<ComponentPrototype> newFinalComponentPrototypes = null;
		// Both strategies return the final component prototypes, which the service component step
		// uses.
		if (extractCompositionTypesHierarchically) {
			newFinalComponentPrototypes = EcuExtract_HierarchicalExtraction.hierarchicalSoftwareExtraction(mySwCompToEcuMapping, dictionary, softwareModule, allSourceProjectPackages, newAutosar, currSystem, sourceSenderReceiverToSignalMapping, irefs);
		}
		else {
			EcuExtract_FlatExtraction extractFlat = new EcuExtract_FlatExtraction(dictionary);
			newFinalComponentPrototypes = extractFlat.flatSoftwareExtraction(mySwCompToEcuMapping, softwareModule, allSourceProjectPackages, newAutosar, newMainCompositionType, sourceSenderReceiverToSignalMapping, irefs);
		}
		
		// When the source ECU's abstraction was not copied, the new ECU is left without one
		// instead of keeping a reference to an uncopied element.
		if (isValidRef(sourceECU.getEcuAbstraction()) && dictionary.get(sourceECU.getEcuAbstraction()) == null)
			newEcu.setEcuAbstraction(null);
		
		// ECU mapping and System finalisation run after the software extraction so they see all
		// copied components.
		ECUModule.ecuExtractECUMapping(newSystem.getMapping());
		
		softwareModule.systemModule.ecuExtractFinalize(currSystem, currEcuInstance, mySwCompToEcuMapping, newSystemSignals);
		
		// Service Components
		if (connectServiceComponentsAutomatically) {
			EcuExtract_ServiceComponent autoExtractServiceComp = new EcuExtract_ServiceComponent();
			autoExtractServiceComp.setCurrentEcuExtract(this);
			
			autoExtractServiceComp.automaticServiceComponentConnection(newSystem, newFinalComponentPrototypes, newMainCompositionType, irefs, softwareModule, newAutosar);
		}
		
		// Removing of unused Signals and PDU types
		List<ARPackage> arPackages = new ArrayList<ARPackage>();
		// Mirror packages are gathered without duplicates; source packages without a mirror in the
		// new root come back null and are skipped.
		for (ARPackage aPackage : allSourceProjectPackages) {
			aPackage = softwareModule.getMirrorPackageIn(newAutosar, aPackage);
			if (aPackage != null && !arPackages.contains(aPackage)) {
				arPackages.add(aPackage);
			}
		}
		// Pruning runs only when unused signals and PDU types are excluded.
		if (excludeUnusedSignalsFromCommunicationMatrix) {
			List<IPdu> ipdusUsedInPDUGateway = new ArrayList<IPdu>();
			// PDUs used as source or target by the copied gateway mappings are collected and then
			// removed from every PDU group first.
			for (IPduMapping map : ARPackageUtil.getAllElements(mySwCompToEcuMapping, IPduMapping.class)) {
				IPduMapping extractedMap = (IPduMapping) dictionary.get(map);
				if (extractedMap != null) {
					if (extractedMap.getSourceIPdu() != null
							&& extractedMap.getSourceIPdu().getSourceIPdu() != null
							&& extractedMap.getSourceIPdu().getSourceIPdu().getIPdu() != null) {
						ipdusUsedInPDUGateway.add(extractedMap.getSourceIPdu().getSourceIPdu().getIPdu());
					}
					if (extractedMap.getTargetIPdu() != null
							&& extractedMap.getTargetIPdu().getTargetIPdu() != null
							&& extractedMap.getTargetIPdu().getTargetIPdu().getIPdu() != null) {
						ipdusUsedInPDUGateway.add(extractedMap.getTargetIPdu().getTargetIPdu().getIPdu());
					}
				}

			}
			// Find the EcuInstance of the extracted System
			EcuInstance ecuInstance = null;
			ARPackage ar = softwareModule.getMirrorPackageIn(
					newAutosar, mySwCompToEcuMapping.getSystemMapping()
							.getSystem().getARPackage());
			for (PackageableElement packageableElement : ar.getElements()) {
				if (packageableElement instanceof autosar3x.system.System) {
					autosar3x.system.System sys = (autosar3x.system.System) packageableElement;
					ecuInstance = sys.getMapping().getSwMappings().get(0).getEcuInstance();
				}
			}

			for (ARPackage aPackage : arPackages) {
				List<IPduGroup> IPDUGroupToRemove = new ArrayList<IPduGroup>();
				for (PackageableElement packageableElement : aPackage
						.getElements()) {
					// PDUGroup Treatment
					if (packageableElement instanceof IPduGroup) {
						IPduGroup iPduGroup = (IPduGroup) packageableElement;
						iPduGroup.getIPdus().removeAll(ipdusUsedInPDUGateway);
						List<SignalIPdu> signalPDUToRemove = new ArrayList<SignalIPdu>();

						// In groups whose short name contains "IPDUGroupIN_", a PDU stays only if
						// some incoming triggering has a PDU with the same short name; e.g. PDUs A
						// and B with triggerings for A only leaves A.
						if (iPduGroup.getShortName().contains("IPDUGroupIN_")) {
							for (SignalIPdu signalIPdu : iPduGroup.getIPdus()) {
								boolean signalToRemove = true;
								for (IPduTriggering iPduTriggering : systemModule.getIPDUTriggeringIn) {
									if (iPduTriggering.getIPdu().getShortName().equals(signalIPdu.getShortName())) {
										signalToRemove = false;
										break;
									}
								}
								if (signalToRemove) {
									signalPDUToRemove.add(signalIPdu);
								}
							}
							iPduGroup.getIPdus().removeAll(signalPDUToRemove);
							// An emptied group is removed from the package below and from the
							// EcuInstance's associated groups here.
							if (iPduGroup.getIPdus().size() == 0) {
								IPDUGroupToRemove.add(iPduGroup);
								ecuInstance.getAssociatedIPduGroups().remove(
										iPduGroup);
							}
						}

						// Same rule for outgoing triggerings; a name holding both markers goes
						// through both passes.
						if (iPduGroup.getShortName().contains("IPDUGroupOUT_")) {
							for (SignalIPdu signalIPdu : iPduGroup.getIPdus()) {
								boolean signalToRemove = true;
								for (IPduTriggering iPduTriggering : systemModule.getIPDUTriggeringOut) {
									if (iPduTriggering.getIPdu().getShortName().equals(signalIPdu.getShortName())) {
										signalToRemove = false;
										break;
									}
								}
								if (signalToRemove) {
									signalPDUToRemove.add(signalIPdu);
								}
							}
							iPduGroup.getIPdus().removeAll(signalPDUToRemove);
							if (iPduGroup.getIPdus().size() == 0) {
								IPDUGroupToRemove.add(iPduGroup);
								ecuInstance.getAssociatedIPduGroups().remove(iPduGroup);
							}
						}

					}

				}
				// Groups are removed after iterating the package's elements so the list is not
				// changed during the loop.
				aPackage.getElements().removeAll(IPDUGroupToRemove);
			}

		}
		return newAutosar;

	}
	
	/**
	 * Returns the source System's sender-receiver-to-signal mappings whose signal's copy, found
	 * through the dictionary, is in newSystemSignals; a signal without a copy yields null and is
	 * not matched.
	 */
	private List<SenderReceiverToSignalMapping> getSourceSenderReceiverToSignalMapping(List<SystemSignal> newSystemSignals, autosar3x.system.System currSystem, EcuExtractDictionary dictionary) {
		List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping = new ArrayList<SenderReceiverToSignalMapping>();

		for (DataMapping dm : currSystem.getMapping().getDataMappings()) {
			if (dm instanceof SenderReceiverToSignalMapping){
				if (newSystemSignals.contains((SystemSignal) dictionary.get(((SenderReceiverToSignalMapping) dm).getSignal())))
					sourceSenderReceiverToSignalMapping.add((SenderReceiverToSignalMapping) dm);
			}
		}
		return sourceSenderReceiverToSignalMapping;
	}

	/**
	 * For each mapped component prototype, copies its type and then every port of that type; an
	 * invalid prototype or type reference stops the extraction.
	 */
	private void extractAllPortsOfAtomics(SwcToEcuMapping mySwCompToEcuMapping, EcuExtract_Software extract, AUTOSAR newAutosar) {
		for (SwCompToEcuMappingComponent iref : mySwCompToEcuMapping.getComponents()) {
			if (!isValidRef(iref.getTargetComponentPrototype())) {
				throw new OperationCanceledException(NLS.bind("Invalid Component Prototype reference into the mapping : \"{0}\".", iref.getSwcToEcuMapping().getShortName()));
			}
			ComponentPrototype cp = iref.getTargetComponentPrototype();
			if (!isValidRef(cp.getType())) {
				throw new OperationCanceledException(NLS.bind("Invalid Component Type reference for the Component Prototype : \"{0}\".", cp.getShortName()));
			}
			ComponentType atom = cp.getType();
			ComponentType newAtom = extract.ecuExtract(atom, newAutosar);
			for (PortPrototype pp : atom.getPorts()) {
				extract.ecuExtract(pp, newAtom, newAutosar);
			}
		}
	}

	/**
	 * The setters let code calling doRun directly choose the options; run overwrites all of them
	 * except the service component option.
	 */
	public boolean isExtractAllPortsFromComponentType() {
		return extractAllPortsFromComponentType;
	}

	public void setExtractAllPortsFromComponentType(
			boolean extractAllPortsFromComponentType) {
		this.extractAllPortsFromComponentType = extractAllPortsFromComponentType;
	}

	public boolean isExtractCompositionTypesHierarchically() {
		return extractCompositionTypesHierarchically;
	}

	public void setExtractCompositionTypesHierarchically(
			boolean extractCompositionTypesHierarchically) {
		this.extractCompositionTypesHierarchically = extractCompositionTypesHierarchically;
	}

	public boolean isConnectServiceComponentsAutomatically() {
		return connectServiceComponentsAutomatically;
	}

	public void setConnectServiceComponentsAutomatically(
			boolean connectServiceComponentsAutomatically) {
		this.connectServiceComponentsAutomatically = connectServiceComponentsAutomatically;
	}

	public boolean isExcludeUnusedSignalsFromCommunicationMatrix() {
		return excludeUnusedSignalsFromCommunicationMatrix;
	}

	public void setExcludeUnusedSignalsFromCommunicationMatrix(
			boolean excludeUnusedSignalsFromCommunicationMatrix) {
		this.excludeUnusedSignalsFromCommunicationMatrix = excludeUnusedSignalsFromCommunicationMatrix;
	}

	public boolean isExtractReferencesToAnyTransmitterECU() {
		return extractReferencesToAnyTransmitterECU;
	}

	public void setExtractReferencesToAnyTransmitterECU(
			boolean extractReferencesToAnyTransmitterECU) {
		this.extractReferencesToAnyTransmitterECU = extractReferencesToAnyTransmitterECU;
	}

	/**
	 * true unless run was called on this instance.
	 */
	public boolean isCommandLine() {
		return commandLine;
	}

	/**
	 * Returns the first AUTOSAR root found among the project's resources filtered by its
	 * configured AUTOSAR release, or null; only each resource's first root is inspected.
	 */
	private EObject retrieveContext(IProject project) {
		EObject context = null;
		AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil
				.getAutosarRelease(project);
		List<Resource> resources = EcorePlatformUtil.getFilteredResources(
				project, autosarRelease);
		if (resources.size() > 0) {
			for (Resource resource : resources) {
				if (resource.getContents().size() > 0
						&& resource.getContents().get(0) instanceof AUTOSAR) {
					context = resource.getContents().get(0);
					break;
				}
			}
		}
		return context;
	}

	/**
	 * Same search as for projects, but the resource must also be stored in the given file.
	 */
	private EObject retrieveContext(IFile file) {
		EObject context = null;
		IProject project = file.getProject();
		List<Resource> resources = EcorePlatformUtil.getFilteredResources(
				project, AutosarPreferenceUtil.getAutosarRelease(project));
		if (resources.size() > 0) {
			for (Resource resource : resources) {
				if (resource.getContents().size() > 0
						&& resource.getContents().get(0) instanceof AUTOSAR) {
					if (EcorePlatformUtil.getFile(resource).equals(file)) {
						context = resource.getContents().get(0);
						break;
					}
				}
			}
		}
		return context;
	}

	private boolean isAATSoftwareExplorer() {
		return IABPageLayout.isAATSoftwareExplorer();
	}

	/**
	 * The mapping explorer counts as a system explorer for enabling the action.
	 */
	private boolean isAATSystemExplorer() {
		return IABPageLayout.isAATSystemExplorer() || IABPageLayout.isAATMappingExplorer();
	}

}
