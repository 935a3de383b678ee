/*
 * Runs an ECU extraction as a workbench action: it checks the "EEX" license token, reads
 * extraction options from the plug-in preferences, asks the user to pick a SwCompToEcuMapping and
 * a target .arxml file, then builds a new AUTOSAR model in a fresh resource and saves it. doRun
 * creates one shared EcuExtractDictionary and hands it to the system, internal-behavior and
 * software modules, so any module can look up the copy made for a source element. The order in
 * doRun matters: ECU and composition packages come first, then topology, communication matrices,
 * PDU types, signals, the System, the components, and finally the finalize passes. The option
 * booleans are instance state read by doRun and its helpers, and public setters let callers set
 * them directly.
 */
package com.calveria.ab.eex21;

import autosar21.ecuresource.ECU;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.Frame;
import autosar21.system.communication.PDUPrototype;
import autosar21.system.datamapping.DataMapping;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.Hub;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;
import autosar21.util.Autosar21ResourceFactoryImpl;

import com.calveria.ab.common.ui.IABPageLayout;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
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
	 * NLS pattern whose {0} receives the exception message; run uses it only for
	 * OperationCanceledException, which carries the validation reasons thrown during extraction.
	 */
	private static String errorMessage = "Error while performing ECU Extract. Operation cancelled.\n\nReason:\n    {0}";
	/**
	 * Suffix appended to the message of any other exception, because those are also written to the
	 * error log by Activator.logAsError.
	 */
	private static String seeErrorLog = " (see Error Log for more information)";

	// Preferences
	private boolean extractAllPortsFromComponentType = false;
	/**
	 * The initializer only matters when run is not used: run overwrites this from the "Composition
	 * Type extraction" preference.
	 */
	private boolean extractCompositionTypesHierarchically = true;
	/**
	 * run never reads this from the preference store, so only
	 * setConnectServiceComponentsAutomatically can turn on the service-component pass at the end
	 * of doRun.
	 */
	private boolean connectServiceComponentsAutomatically = false;
	private boolean excludeUnusedSignalsFromCommunicationMatrix = false;
	/**
	 * Set by run from preferences and exposed through its getter; doRun gives systemModule a
	 * reference to this object through setCurrentEcuExtract.
	 */
	private boolean extractReferencesToAnyTransmitterECU = false;

	/**
	 * Preference text that save searches for a release number; null or a string with no known
	 * number leaves the resource's default version.
	 */
	private String namespace = null;
	/**
	 * Written into xsi:schemaLocation only when save has matched a release descriptor and this
	 * string is non-empty.
	 */
	private String schemaLocation = "";

	/**
	 * Maps each source element to its extracted copy; a new one is created by every doRun call and
	 * shared with every module, so dictionary.get returns null for anything not yet extracted.
	 */
	private EcuExtractDictionary dictionary;

	/**
	 * Module instances are replaced on every doRun call, so nothing from an earlier extraction
	 * carries over.
	 */
	EcuExtract_System systemModule;
	EcuExtract_InternalBehavior internalBehaviorModule;
	EcuExtract_Software softwareModule;
	/**
	 * Stays null until doRun has validated the ECU and reached ECU extraction.
	 */
	EcuExtract_ECU ECUModule = null;

	/**
	 * Empty anonymous subclass that supplies the dialog helper used for the selection dialogs, the
	 * same-project confirmation and the final info message.
	 */
	protected DialogToolkit ui = new DialogToolkit() {
	};
	
	/**
	 * true until run is called on this instance; isCommandLine exposes it.
	 */
	private boolean commandLine = true;

	/**
	 * Sets the action icon, a label that reflects whether the license token could be checked out
	 * when the action is created, and the Ctrl+Alt+E accelerator.
	 */
	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setImageDescriptor(Activator.getImageDescriptor("icons/EcuExtract.png"));
		if(!AutosarBuilderLicenseManagement.getDefault().getToken("EEX").checkout) {
			sc.setLabel("Ecu Extractor (no license)");
		} else {
			sc.setLabel("Ecu Extractor");
		}
		// Ctrl+Alt+E
		sc.setAccelerator(SWT.CTRL | SWT.ALT | 'e');
	}

	/**
	 * Relabels the action on every query so the label follows the license state, but the license
	 * does not decide activation; run checks the token itself. The action is enabled only in the
	 * two explorer layouts, and then for a mapping, System or ARPackage selection, or a file or
	 * open project that resolves to an AUTOSAR root.
	 */
	@Override
	public boolean isActivable(ActionScriptContext sc) {
		if(!AutosarBuilderLicenseManagement.getDefault().getToken("EEX").checkout) {
			sc.setLabel("Ecu Extractor (no license)");
		} else {
			sc.setLabel("Ecu Extractor");
		}
		if (!isAATExplorer() && !isAATMappingExplorer())
			return false;
		// Model selections are accepted without looking inside, so a System or package holding no
		// mapping still activates the action.
		if (sc.selectionMatches(SwCompToEcuMapping.class) || sc.selectionMatches(autosar21.system.System.class)
				|| sc.selectionMatches(ARPackage.class)){
			return true;
		} else if (sc.selectionMatches(IFile.class)) {
			// Any exception while resolving the file, for example from an unset AUTOSAR release,
			// just disables the action.
			try {
				return (retrieveContext((IFile) sc.getSelection()) instanceof AUTOSAR);
			} catch (Exception e) {
				return false;
			}
		} else if (sc.selectionMatches(IProject.class)) {
			// A closed project cannot provide resources, so it is rejected before retrieveContext
			// is tried.
			if (!((IProject) sc.getSelection()).isOpen())
				return false;
			try {
				return (retrieveContext((IProject) sc.getSelection()) instanceof AUTOSAR);
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void release(ActionScriptContext sc) {
	}

	/**
	 * Interactive entry point. Gates on the license and on isActivable again, loads the options,
	 * lets the user choose a mapping and a target file, then calls doRun and save. Cancelling any
	 * dialog returns false without an error message.
	 */
	@Override
	public boolean run(ActionScriptContext sc) {
		if (!AutosarBuilderLicenseManagement.getDefault().getToken("EEX").checkout)
			return false;
		
		
		if (!isActivable(sc))
			return false;

		IPreferenceStore store = Activator.getDefault().getPreferenceStore();

		// Each option is on only when the stored text equals this exact label; any other value
		// gives false, e.g. a composition setting other than "Hierarchical" selects flat
		// extraction.
		String componentTypeExtraction = store.getString("Component Type extraction");
		this.extractAllPortsFromComponentType = "All ports"
				.equals(componentTypeExtraction);

		String compositionTypeExtraction = store.getString("Composition Type extraction");
		this.extractCompositionTypesHierarchically = "Hierarchical"
				.equals(compositionTypeExtraction);

		String communicationMatrixExtraction = store.getString("Communication Matrix extraction");
		this.excludeUnusedSignalsFromCommunicationMatrix = "Exclude unused Signal Types and PDU Types"
				.equals(communicationMatrixExtraction);

		String transmitterECUReferencesExtraction = store
				.getString("Transmitter ECU reference extraction");
		this.extractReferencesToAnyTransmitterECU = "References to any ECU"
				.equals(transmitterECUReferencesExtraction);

		// Kept in fields because save reads them after doRun has finished.
		schemaLocation = store.getString("Schema Location:");
		namespace = store.getString("Namespace version compliance");

		// Starts a new error report; the finally block below shows it once the file-choice stage
		// has been reached, including after a failure.
		EcuExtractErrorHandler.initializeErrorReport();
		
		// Tells other code reading isCommandLine that this run is interactive.
		commandLine = false;
		
		SwCompToEcuMapping mySwCompToEcuMapping = null;
		// project directory of the selection, used to detect an extraction into the source project
		File prj = null;
		// prj is the directory of the project holding the selection, used later to detect a target
		// file inside that project.
		if (sc.getSelection() instanceof IResource){
			prj = ((IResource)sc.getSelection()).getProject().getLocation().toFile().getAbsoluteFile();
		}
		// For model elements the project comes from the workspace file of their resource; when the
		// resource has no workspace file, prj stays null and the same-project check is skipped.
		if (sc.getSelection() instanceof EObject){
			IFile file = WorkspaceSynchronizer.getFile(((EObject)sc.getSelection()).eResource());
			prj = (file == null)? null : file.getProject().getLocation().toFile().getAbsoluteFile();
		}

		if (sc.getSelection() instanceof SwCompToEcuMapping) {
			mySwCompToEcuMapping = (SwCompToEcuMapping) sc.getSelection();
		} else if (sc.getSelection() instanceof autosar21.system.System) {
			// A System selection offers every mapping it contains in a single-selection list.
			List<SwCompToEcuMapping> swComps = ARPackageUtil.getAllElementsIn(
					((autosar21.system.System) sc.getSelection()), SwCompToEcuMapping.class);

			ListField<SwCompToEcuMapping> fMappings = new ListField<SwCompToEcuMapping>("Select the Ecu\nto extract",
					swComps) {
				@Override
				public String getText(SwCompToEcuMapping swcomp) {
					return swcomp.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(swcomp) + "]";
				}
			};
			fMappings.setMultiple(false);
			// The validator reads the field's selection rather than the passed value, so OK stays
			// disabled until one mapping is picked.
			fMappings.setValidator(new ValueValidator<List<SwCompToEcuMapping>>("Ecu is mandatory",
					IMessageProvider.ERROR) {
				@Override
				public boolean isValid(List<SwCompToEcuMapping> value) {
					if (fMappings.getSelection() != null) {
						return true;
					}
					return false;
				}

			});
			// Cancel surfaces as OperationCanceledException, which ends the action quietly.
			try{
				ui.openDialog(DialogToolkit.CREATE_DLG, "Choose the Ecu to extract from the Ecu To Mapping", new IField[]{fMappings});
			}catch(OperationCanceledException e){
				return false;
			}
			mySwCompToEcuMapping = fMappings.getSelection();
		} else {

			// For a package, file or project, Systems are collected first and the user picks a
			// System, then one of its mappings; mySystem is null so no System is preselected.
			autosar21.system.System mySystem = null;
			List<autosar21.system.System> systems = new ArrayList<autosar21.system.System>();
			
			if (sc.getSelection() instanceof ARPackage) {
				systems = ARPackageUtil.getAllElementsIn((ARPackage)sc.getSelection(), autosar21.system.System.class);				
			}
				
			// If the file does not resolve to an AUTOSAR root the list stays empty and the dialog
			// offers nothing.
			if (sc.getSelection() instanceof IFile) {
				IFile file = (IFile) sc.getSelection();
				AUTOSAR autosar = (AUTOSAR) retrieveContext(file);
				if (autosar != null) {
					systems = ARPackageUtil.getAllElementsIn(autosar, autosar21.system.System.class);
				}
			}
			// For a project only the first AUTOSAR root found by retrieveContext is used as the
			// starting point for the ARPackage search.
			if (sc.getSelection() instanceof IProject) {
				IProject proj = (IProject) sc.getSelection();
				EObject objectContext = retrieveContext(proj);
				if (objectContext != null) {
					List<ARPackage> arpackages= EObjectUtil.getAllInstancesOf(objectContext, ARPackage.class);
					for (ARPackage arp: arpackages) {
						systems.addAll(ARPackageUtil.getAllElementsIn(arp, autosar21.system.System.class));
					}
				}
			}

			ChoiceField<autosar21.system.System> choiceSystem = new ChoiceField<autosar21.system.System>(
					"Select the System", mySystem, systems) {
				@Override
				public String getText(autosar21.system.System system) {
					return system.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(system) + "]";
				}
			};
			choiceSystem.setValidator(new NotNullValidator("Field is mandtory", IMessageProvider.ERROR));

			// refreshFor recomputes this list whenever the chosen System changes; with no System
			// it shows an empty list.
			DynamicListField<SwCompToEcuMapping> fDynamicMappings = new DynamicListField<SwCompToEcuMapping>(
					"Select the Ecu") {
				@Override
				public String getText(SwCompToEcuMapping swcomp) {
					return swcomp.getShortName() + "   ["
							+ IdentifiableUtil21.getFullyQualifiedName(swcomp)
							+ "]                        ";
				}

				@Override
				protected List<SwCompToEcuMapping> getDynamicValue() {
					if (choiceSystem.getValue() == null)
						return new ArrayList<SwCompToEcuMapping>();
					return ARPackageUtil.getAllElementsIn((EObject) choiceSystem.getValue(), SwCompToEcuMapping.class);
				}
			}.refreshFor(choiceSystem);
			fDynamicMappings.setMultiple(false);
			fDynamicMappings.setValidator(new ValueValidator<List<SwCompToEcuMapping>>("Ecu is mandatory",
					IMessageProvider.ERROR) {
				@Override
				public boolean isValid(List<SwCompToEcuMapping> value) {
					if (fDynamicMappings.getSelection() != null) {
						return true;
					}
					return false;
				}

			});
			try{
				ui.openDialog(DialogToolkit.CREATE_DLG, "Choose the Ecu to extract from the Ecu To Mapping",
						new IField[]{choiceSystem, fDynamicMappings});
			}catch(OperationCanceledException e){
				return false;
			}

			
			mySwCompToEcuMapping = fDynamicMappings.getSelection();
		}
		// Guard for dialogs that returned without a selection.
		if (mySwCompToEcuMapping == null)
			return false;

		try {
			// show dialog to chose target file
			boolean ok = false;
			// The file dialog repeats until the user confirms a location or cancels; a null or
			// empty path returns false.
			while(true){
				String[] filters = new String[]{"*.arxml"};
				FileDialog dlg = new FileDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.SAVE);
				dlg.setFileName("ECUextract.arxml");
				dlg.setFilterExtensions(filters);
				String path = dlg.open();
				if(path == null || path.length() == 0) return false;
				// check that target file isn't in same project as source
				File dst = new File(path).getAbsoluteFile();
				ok = true;
				// Walks from the chosen file up through its parents; if any of them is the source
				// project directory, the user must confirm. Example: prj /ws/p and path
				// /ws/p/out/E.arxml reach /ws/p after two steps and ask; declining sets ok false
				// and reopens the dialog.
				while(dst != null){
					if(prj != null && prj.equals(dst)){
						dst = null;
						ok = ui.confirm("Saving ECUExtract to the same project as its source will create duplicate objects. Do you whish to continue?");
					} else {
						dst = dst.getParentFile();
					}
				}
				if(ok){
					// create empty resource at specified path in a new ResourceSet
					Autosar21ResourceFactoryImpl resourceFactory = new Autosar21ResourceFactoryImpl();
					Resource resource = resourceFactory.createResource(URI.createFileURI(path));
					ResourceSet resourceSet = new AutosarResourceSetImpl();
					// The resource must belong to a set before doRun, because doRun collects the
					// new SystemSignals only when resource.getResourceSet() is non-null.
					resourceSet.getResources().add(resource);
					// extract source to new resource
					doRun(mySwCompToEcuMapping, resource);
					// save resource; ECUExtract will be written to selected file
					if (!save(resource))
						throw new OperationCanceledException("Cannot save the ECU extract to " + path);
					// remember the extract path
					NewECUConfiguration.setLastEcuExtract(path);
					// refresh explorer to display new ECUExtract
					sc.refresh();
					// Reported path is the resource URI as a file path, the same path the file
					// dialog returned.
					ui.info("Ecu Extraction of '" + IdentifiableUtil21.getRefName(mySwCompToEcuMapping)
					+ "' has properly finished in " + resource.getURI().toFileString());
					break;
				}
			}
		} catch (Exception e) {
			// A NullPointerException often carries no message, so its name is shown instead of a
			// null message.
			String message = e.getLocalizedMessage();
			if (e instanceof NullPointerException) {
				message = "NullPointerException";
			}

			// Cancellations show the reason inside errorMessage; everything else points to the
			// error log. Both kinds are logged and make run return false.
			if (e instanceof OperationCanceledException) {
				MessageDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), "Error",
						NLS.bind(errorMessage, message));
			} else {
				MessageDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), "Error",
						message + seeErrorLog);
			}

			Activator.logAsError(e);
			return false;
		} finally {
			EcuExtractErrorHandler.showErrorReport();
		}
		return false;
	}

	/**
	 * Writes the extracted resource to disk in UTF-8, choosing the AUTOSAR release from the
	 * namespace preference, then refreshes the workspace copy and unloads the resource. Any
	 * exception is printed and reported as false instead of being thrown, so run turns a false
	 * result into its own cancellation message.
	 */
	public boolean save(Resource resource) {
		Map<Object,Object> save_options = new HashMap<Object,Object>();
		save_options.put("ENCODING", "UTF-8");
		boolean saved = true;
		try {
			// calculate Descriptor from namespace string
			IMetaModelDescriptor mmd = null;
			// Checks run in the order 2.1.5, 2.1.4, 2.1.2, 2.1.1 and the first match wins; a
			// namespace containing "2.1.4" selects the 2.1.4 descriptor and skips the rest.
			if(mmd == null && namespace != null && namespace.contains("2.1.5")) mmd = Autosar21ResourceFactoryImpl.AUTOSAR_2_1_5_RESOURCE_DESCRIPTOR;
			if(mmd == null && namespace != null && namespace.contains("2.1.4")) mmd = Autosar21ResourceFactoryImpl.AUTOSAR_2_1_4_RESOURCE_DESCRIPTOR;
			if(mmd == null && namespace != null && namespace.contains("2.1.2")) mmd = Autosar21ResourceFactoryImpl.AUTOSAR_2_1_2_RESOURCE_DESCRIPTOR;
			if(mmd == null && namespace != null && namespace.contains("2.1.1")) mmd = Autosar21ResourceFactoryImpl.AUTOSAR_2_1_1_RESOURCE_DESCRIPTOR;
			// pass namespace
			if(mmd != null) save_options.put("RESOURCE_VERSION_DESCRIPTOR", mmd);
			// pass schemaLocation
			if(mmd != null && schemaLocation != null && schemaLocation.length() > 0){
				// The xsi prefix is declared because the schemaLocation attribute below uses it;
				// its value is the release namespace URI, a space, then the preference text.
				save_options.put("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
				// this property needs namespace of selected version
				save_options.put("xsi:schemaLocation", mmd.getNamespaceURI().toString()+" "+schemaLocation);
			}

			// save to file system
			resource.save(save_options);
			// refresh workspace
			IFile file = WorkspaceSynchronizer.getFile(resource);
			// A file saved outside the workspace has no IFile, so no refresh is done.
			if (file != null){
				file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			}
			// Unloading drops the extracted model from memory once it is on disk.
			resource.unload();
		} catch (Exception e) {
			e.printStackTrace();
			saved = false;
		}
		// Clears the copier that doRun created, whether or not the save succeeded.
		copier = null;
		return saved;
	}

	/**
	 * Builds the ECU extract for one mapping into the given resource and returns its AUTOSAR root.
	 * Every missing link (no EcuInstance, no component, no composition type, no ECU, no topology,
	 * no communication matrix) throws OperationCanceledException with the element's name, and run
	 * shows that text.
	 */
	public AUTOSAR doRun(SwCompToEcuMapping mySwCompToEcuMapping, Resource resource) {

		copier = new EcuExtractCopy();
		dictionary = new EcuExtractDictionary();
		this.systemModule = new EcuExtract_System(dictionary);
		this.internalBehaviorModule = new EcuExtract_InternalBehavior(dictionary);
		softwareModule = new EcuExtract_Software(dictionary, systemModule, internalBehaviorModule);

		// Back references let the system module call into the software module and read this
		// object's options.
		systemModule.setCurrentEcuExtract_Software(softwareModule);
		systemModule.setCurrentEcuExtract(this);

		List<ARPackage> allSourceProjectPackages = new ArrayList<ARPackage>();
		// The source project's packages are gathered up front and passed to the hierarchical or
		// flat extraction later; an unreadable resource stops the extraction.
		try {
			allSourceProjectPackages.addAll(EcuExtractUtil.getAllProjectPackages(mySwCompToEcuMapping));
		} catch (InvalidResourceException e) {
			throw new OperationCanceledException(NLS.bind("Cannot get Project ARPackages", null));
		}
		ARPackage targetPackage = null;

		/* ************ Creation of a new empty AUTOSAR model * ************ */

		AUTOSAR newAutosar = Autosar21Factory.eINSTANCE.createAUTOSAR();
		// The new root is placed in the target resource first; every extracted package is attached
		// under it.
		resource.getContents().add(newAutosar);

		ECUInstance currEcuInstance = mySwCompToEcuMapping.getEcuInstance().getEcuInstance();
		if (!isValidRef(currEcuInstance))
			throw new OperationCanceledException(NLS.bind("SwCompToEcuMapping \"{0}\" has no EcuInstance.",
					mySwCompToEcuMapping.getShortName()));
		if (mySwCompToEcuMapping.getComponents().isEmpty())
			throw new OperationCanceledException(NLS.bind("SwCompToEcuMapping \"{0}\" has no component.",
					mySwCompToEcuMapping.getShortName()));

		autosar21.system.System currSystem = mySwCompToEcuMapping.getSystemMapping().getSystem();

		// Both the composition instance and its CompositionType are required; otherwise the final
		// else throws.
		if (isValidRef(currSystem.getSoftwareComposition())
				&& isValidRef(currSystem.getSoftwareComposition().getSoftwareComposition())) {
			// Extracts the package holding the composition type and the package holding the ECU,
			// and adds both as top-level packages of the new root.
			ARPackage newSoftwarePack = softwareModule.ecuExtract(currSystem.getSoftwareComposition()
					.getSoftwareComposition().getARPackage());
			newAutosar.getTopLevelPackages().add(newSoftwarePack);

			if (!isValidRef(currEcuInstance.getEcu()))
				throw new OperationCanceledException(NLS.bind("Cannot find the corresponding ECU of the EcuInstance \"{0}\".",
						currEcuInstance.getShortName()));
			ARPackage newEcuPack = softwareModule.ecuExtract(currEcuInstance.getEcu().getARPackage());
			newAutosar.getTopLevelPackages().add(newEcuPack);

			ECU sourceECU = currEcuInstance.getEcu();
			// The ECU module creates the target ECU; the software module is told both source and
			// target ECU before any component extraction uses them.
			ECUModule = new EcuExtract_ECU(currEcuInstance, dictionary, newAutosar);

			ECU newEcu = ECUModule.ecuExtractECU();
			softwareModule.setSourceECU(sourceECU);
			softwareModule.setTargetECU(newEcu);
			softwareModule.setECUModule(ECUModule);

			if (isValidRef(currSystem.getTopology()) && isValidRef(currSystem.getTopology().getTopology())) {
				SystemTopologyType sourceSystemTopologyType = currSystem.getTopology().getTopology();
				// getMirrorPackageIn returns the package in the new model that corresponds to the
				// source element's package; the topology is reduced for the current EcuInstance
				// and placed there.
				targetPackage = softwareModule.getMirrorPackageIn(newAutosar, sourceSystemTopologyType);
				SystemTopologyType targetSystemTopologyType = softwareModule.systemModule.ecuExtract(
						sourceSystemTopologyType, currEcuInstance);
				targetPackage.getElements().add(targetSystemTopologyType);

				// The system module needs the current mapping before the communication matrices
				// are extracted.
				systemModule.setCurrentSwCompToEcuMapping(mySwCompToEcuMapping);

				// Only matrices whose cluster has a connector to this EcuInstance are returned,
				// each extracted and placed in its mirror package.
				List<CommunicationMatrixType> sourceCommunicationMatrixTypes = getSourceCommunicationMatrixTypes(mySwCompToEcuMapping);

				List<CommunicationMatrixType> newCommunicationMatrixTypes = new ArrayList<CommunicationMatrixType>();
				for (CommunicationMatrixType cmt : sourceCommunicationMatrixTypes) {
					CommunicationMatrixType newCmt = softwareModule.systemModule.ecuExtract(cmt, currEcuInstance,
							newAutosar);
					targetPackage = softwareModule.getMirrorPackageIn(newAutosar, cmt);
					targetPackage.getElements().add(newCmt);
					newCommunicationMatrixTypes.add(newCmt);
				}
				// Runs after all matrices are extracted, so clusters that none of them references
				// can be removed from the new topology.
				removeUselessCommunicationClusters(targetSystemTopologyType, newCommunicationMatrixTypes);

				// Source PDU types are found by matching the UUIDs of the PDU prototypes kept in
				// the extracted matrices.
				List<PDUType> sourcePDUTypes = getSourcePDUTypes(sourceCommunicationMatrixTypes,
						newCommunicationMatrixTypes);
				List<PDUType> newPDUTypes = new ArrayList<PDUType>();
				for (PDUType pdu : sourcePDUTypes) {
					PDUType newPdu = softwareModule.systemModule.ecuExtract(pdu, newAutosar);
					targetPackage = softwareModule.getMirrorPackageIn(newAutosar, pdu);
					targetPackage.getElements().add(newPdu);
					newPDUTypes.add(newPdu);
				}

				// Without the exclusion option every signal of the kept signal positions is
				// extracted now; with it, signals come only from later steps and PDUs and frames
				// are pruned against them.
				if (!excludeUnusedSignalsFromCommunicationMatrix) {
					extractSystemSignals(sourcePDUTypes, newPDUTypes, newAutosar, softwareModule);
				}

				// The System is extracted after the matrices because it receives the list of new
				// matrices.
				autosar21.system.System newSystem = softwareModule.systemModule.ecuExtract(currSystem,
						currEcuInstance, mySwCompToEcuMapping, newCommunicationMatrixTypes, newAutosar);
				targetPackage = softwareModule.getMirrorPackageIn(newAutosar, currSystem);
				targetPackage.getElements().add(newSystem);

				List<SystemSignal> newSystemSignals = new ArrayList<SystemSignal>();
				// Collects every SystemSignal now present in the new model; this depends on the
				// resource being in a resource set, as run arranges.
				if (resource != null && resource.getResourceSet() != null) {
					newSystemSignals.addAll(EcuExtractUtil.getAllInstancesOf(SystemSignal.class, newAutosar));
				}

				// Pruning uses the signals collected just above, so it must stay after that step.
				if (excludeUnusedSignalsFromCommunicationMatrix) {
					dataMappingApproachOn_PDUs_Frames(newCommunicationMatrixTypes, newPDUTypes, newSystemSignals);
				}

				CompositionType mainCompositionType = currSystem.getSoftwareComposition().getSoftwareComposition();

				CompositionType newMainCompositionType = null;

				if(!mySwCompToEcuMapping.getComponents().isEmpty()) {
					newMainCompositionType = (CompositionType) softwareModule.ecuExtract(
							mainCompositionType, newAutosar);
				}
				
				// With the all-ports option every port of each mapped component type is extracted,
				// not only the ports reached otherwise.
				if (extractAllPortsFromComponentType) {
					extractAllPortsOfAtomics(mySwCompToEcuMapping, softwareModule, newAutosar);
				}

				List<SwCompToEcuMappingComponent> irefs = mySwCompToEcuMapping.getComponents();
				// Only data mappings whose signal already has a copy in the new model are passed
				// on to component extraction.
				List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping = getSourceSenderReceiverToSignalMapping(
						newSystemSignals, currSystem, dictionary);

				List<ComponentPrototype> newFinalComponentPrototypes = null;

				// Both strategies return the new component prototypes, which the service-component
				// step below works on.
				if (extractCompositionTypesHierarchically) {
					// Hierarchical extraction
					newFinalComponentPrototypes = EcuExtract_HierarchicalExtraction.hierarchicalSoftwareExtraction(
							mySwCompToEcuMapping, dictionary, softwareModule, allSourceProjectPackages, newAutosar,
							currSystem, sourceSenderReceiverToSignalMapping, irefs);
				} else {
					// Flat extraction
					EcuExtract_FlatExtraction extractFlat = new EcuExtract_FlatExtraction(dictionary);
					newFinalComponentPrototypes = extractFlat.flatSoftwareExtraction(mySwCompToEcuMapping,
							softwareModule, allSourceProjectPackages, newAutosar, newMainCompositionType,
							sourceSenderReceiverToSignalMapping, irefs);
				}

				// If the ECU abstraction has no copy in the dictionary, the new ECU keeps no
				// reference to it.
				if (softwareModule.isValidRef(currEcuInstance.getEcu().getEcuAbstraction())
						&& dictionary.get(currEcuInstance.getEcu().getEcuAbstraction()) == null) {
					// if the Ecu Abstraction has not been extracted then we
					// remove it from the ECU
					newEcu.setEcuAbstraction(null);
				}

				// Finalization runs only after every element has been extracted, first for
				// software and then for the system part.
				softwareModule.ecuExtractFinalize(newAutosar);
				systemModule.ecuExtractFinalize(currSystem, currEcuInstance, mySwCompToEcuMapping,
						newCommunicationMatrixTypes, newSystemSignals, newAutosar);

				// Service components are connected only when enabled through the setter.
				if (connectServiceComponentsAutomatically) {
					// Automatically connect service components
					EcuExtract_ServiceComponent autoExtractServiceComp = new EcuExtract_ServiceComponent();
					autoExtractServiceComp.setCurrentEcuExtract(this);
					autoExtractServiceComp.automaticServiceComponentConnection(newFinalComponentPrototypes,
							newMainCompositionType, irefs, softwareModule, newAutosar);
				}

				return newAutosar;
			} else
				throw new OperationCanceledException(NLS.bind("System \"{0}\" has no TopologyInstance or no corresponding TopologyType.", currSystem
						.getShortName()));
		} else
			throw new OperationCanceledException(NLS.bind("System \"{0}\" has no getSoftwareComposition or no corresponding CompositionType.",
					currSystem.getShortName()));
	}

	/**
	 * Removes from the new topology every communication cluster not referenced by any extracted
	 * matrix, then every hub not connected to a segment of a remaining cluster. Clusters are
	 * compared by UUID, hubs by contains. Example: clusters A and B, only A referenced: B goes,
	 * hubs reached only through B go, and non-hub topology elements are kept.
	 */
	private void removeUselessCommunicationClusters(SystemTopologyType targetSystemTopologyType,
			List<CommunicationMatrixType> newCommunicationMatrixTypes) {
		// Suppression des Communication Clusters non référencés par une
		// CommunicationMatrixType

		List<String> comClusterUuids = new ArrayList<String>();
		for (CommunicationMatrixType cmt : newCommunicationMatrixTypes) {
			if (cmt.getCommunicationCluster() != null && cmt.getCommunicationCluster().getCommunicationCluster() != null) {
				comClusterUuids.add(cmt.getCommunicationCluster().getCommunicationCluster().getUuid());
			}
		}

		// The lists are copied before iterating because elements are removed from the live lists
		// inside the loop.
		List<CommunicationCluster> extractedComClusters = new ArrayList<CommunicationCluster>(
				targetSystemTopologyType.getCommunicationClusters());
		for (CommunicationCluster cc : extractedComClusters) {
			if (!comClusterUuids.contains(cc.getUuid())) {
				targetSystemTopologyType.getCommunicationClusters().remove(cc);
			}
		}

		// Suppression des hub non référencés par des PhysicalSegment d'un
		// Communication Cluster
		List<Hub> neededHubs = new ArrayList<Hub>();
		for (CommunicationCluster cc : targetSystemTopologyType.getCommunicationClusters()) {
			for (PhysicalChannel pc : cc.getPhysicalChannels()) {
				for (PhysicalMediumSegment pms : pc.getPhysicalSegments()) {
					neededHubs.addAll(pms.getConnectedHubs());
				}
			}
		}

		List<TopologyElement> extractedTopoElts = new ArrayList<TopologyElement>(
				targetSystemTopologyType.getTopologyElements());
		for (TopologyElement topoElt : extractedTopoElts) {
			if (topoElt instanceof Hub) {
				if (!neededHubs.contains(topoElt)) {
					targetSystemTopologyType.getTopologyElements().remove(topoElt);
				}
			}
		}

	}

	/**
	 * Keeps the System's sender-receiver data mappings whose signal has a copy among the new
	 * signals; a signal without a copy maps to null in the dictionary and is not matched.
	 */
	private List<SenderReceiverToSignalMapping> getSourceSenderReceiverToSignalMapping(
			List<SystemSignal> newSystemSignals, autosar21.system.System currSystem, EcuExtractDictionary dictionary) {
		List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping = new ArrayList<SenderReceiverToSignalMapping>();
		for (DataMapping dm : currSystem.getMapping().getDataMappings()) {
			if (dm instanceof SenderReceiverToSignalMapping) {
				if (newSystemSignals.contains((SystemSignal) dictionary.get(((SenderReceiverToSignalMapping) dm)
						.getSignal()))) {
					sourceSenderReceiverToSignalMapping.add((SenderReceiverToSignalMapping) dm);
				}
			}
		}
		return sourceSenderReceiverToSignalMapping;
	}

	/**
	 * First extracts every mapped component type, then extracts each of its ports into the copy.
	 * The two passes are needed because dictionary.get(atom) must already return the copied type
	 * when the ports are added. A mapping entry without a prototype or type stops the extraction.
	 */
	private void extractAllPortsOfAtomics(SwCompToEcuMapping mySwCompToEcuMapping, EcuExtract_Software extract,
			AUTOSAR newAutosar) {
		// iref de current mapping
		List<ComponentType> components = new ArrayList<ComponentType>();
		for (SwCompToEcuMappingComponent iref : mySwCompToEcuMapping.getComponents()) {
			if (!isValidRef(iref.getTargetComponentPrototype()))
				throw new OperationCanceledException(NLS.bind("Invalid Component Prototype reference into the mapping : \"{0}\".", iref
						.getSwCompToEcuMapping().getShortName()));
			ComponentPrototype cp = iref.getTargetComponentPrototype();
			if (!isValidRef(cp.getType()))
				throw new OperationCanceledException(NLS.bind("Invalid Component Type reference for the Component Prototype : \"{0}\".", cp
						.getShortName()));
			ComponentType atom = cp.getType();
			// atom extraction
			extract.ecuExtract(atom, newAutosar);
			components.add(atom);
		}

		for (ComponentType atom : components) {
			for (PortPrototype pp : atom.getPorts()) {
				extract.ecuExtract(pp, (ComponentType) dictionary.get(atom), newAutosar);
			}
		}
	}

	/**
	 * Prunes in cascade: signal positions whose signal was not extracted, then PDU types left with
	 * no signals (removed from their package and from newPDUTypes, so the caller's list shrinks),
	 * then PDU prototypes whose type is gone, then frames left with no prototypes. Example: a PDU
	 * whose two signals both lack copies becomes empty, is deleted, and a frame carrying only that
	 * PDU is deleted too.
	 */
	private void dataMappingApproachOn_PDUs_Frames(List<CommunicationMatrixType> newCommunicationMatrixTypes,
			List<PDUType> newPDUTypes, List<SystemSignal> newSystemSignals) {
		List<String> newSystemSignalsUuids = new ArrayList<String>();
		for (SystemSignal sig : newSystemSignals) {
			newSystemSignalsUuids.add(sig.getUuid());
		}

		// Parmi les SignalPosition de chaque PDU nouvellement extraits ne
		// conserver que ceux dont le SystemSignal a été extrait
		for (PDUType pdut : newPDUTypes) {
			List<SignalPosition> iterateSigPos = new ArrayList<SignalPosition>(pdut.getIncludedSignals());
			for (SignalPosition sigpos : iterateSigPos) {
				if (!newSystemSignalsUuids.contains(sigpos.getSystemSignal().getUuid())) {
					pdut.getIncludedSignals().remove(sigpos);
				}
			}
		}
		List<PDUType> iteratePDUTypes = new ArrayList<PDUType>(newPDUTypes);
		for (PDUType pdut : iteratePDUTypes) {
			if (pdut.getIncludedSignals().isEmpty()) {
				ARPackage targetPack = pdut.getARPackage();
				targetPack.getElements().remove(pdut);
				newPDUTypes.remove(pdut);
			}
		}

		// Parmi les PDUPrototype de chaque Frame nouvellement extraits ne
		// conserver que ceux dont le PDUType a été extrait
		// Puis parmi Frame de CommunicationMatrixType ne conserver que ceux
		// dont le Frame a gardé des PDUPrototype
		List<String> newPDUTypeUuids = new ArrayList<String>();
		for (PDUType pdut : newPDUTypes) {
			newPDUTypeUuids.add(pdut.getUuid());
		}
		for (CommunicationMatrixType cmt : newCommunicationMatrixTypes) {
			for (Frame frm : cmt.getFrames()) {
				List<PDUPrototype> iteratePDUPrototypes = new ArrayList<PDUPrototype>(frm.getPduPrototypes());
				for (PDUPrototype pdup : iteratePDUPrototypes) {
					if (!newPDUTypeUuids.contains(pdup.getPduType().getUuid())) {
						frm.getPduPrototypes().remove(pdup);
					}
				}
			}

			List<Frame> iterateFrames = new ArrayList<Frame>(cmt.getFrames());
			for (Frame frm : iterateFrames) {
				if (frm.getPduPrototypes().isEmpty()) {
					cmt.getFrames().remove(frm);
				}
			}
		}
	}

	/**
	 * Returns the communication matrix types of the mapping's System whose cluster has a connector
	 * to the mapping's EcuInstance. Each missing link along mapping, System, topology and
	 * EcuInstance throws with a message naming the element. A type is added once per matching
	 * connector, so it can appear more than once in the result.
	 */
	private List<CommunicationMatrixType> getSourceCommunicationMatrixTypes(SwCompToEcuMapping swCompToEcuMapping) {
		autosar21.system.System system = null;

		if (swCompToEcuMapping.getSystemMapping() != null) {
			if (swCompToEcuMapping.getSystemMapping().getSystem() != null) {
				system = swCompToEcuMapping.getSystemMapping().getSystem();

				if (swCompToEcuMapping.getSystemMapping().getSystem().getTopology() != null) {
					if (swCompToEcuMapping.getSystemMapping().getSystem().getTopology().getTopology() != null) {
						swCompToEcuMapping.getSystemMapping().getSystem().getTopology().getTopology();
						// Il faudrait vérifier que les CommunicationMatrixType
						// correspondent bien
						// à un CommunicationCluster appartenant au Topology et
						// à un ECU connecté à
						// chacun de ces cluster et correspondant à l'ecu
						// renseigné dans le SwCompToEcuMapping

						// Retrouve l'ecu renseigné dans le SwCompToEcuMapping
						ECUInstance ecuInstance = null;
						if (swCompToEcuMapping.getEcuInstance() != null) {
							if (swCompToEcuMapping.getEcuInstance().getEcuInstance() != null) {
								ecuInstance = swCompToEcuMapping.getEcuInstance().getEcuInstance();
								List<CommunicationMatrixInstance> sourceCommunicationMatrixInstances = system
										.getCommunication().getCommunicationMatrixs();
								// A System without any communication matrix instance cannot be
								// extracted.
								if (sourceCommunicationMatrixInstances.isEmpty()) {
									throw new OperationCanceledException(NLS.bind("System \"{0}\" has no CommunicationMatrixInstance.",
											system.getShortName()));
								}

								// Gather potential CommunicationMatrixType from
								// CommunicationMatrixInstance from System
								List<CommunicationMatrixInstance> tempCommunicationMatrixInstance = new ArrayList<CommunicationMatrixInstance>();
								// Instances without a type are skipped; the extraction stops only
								// if none has a type.
								for (CommunicationMatrixInstance cmi : sourceCommunicationMatrixInstances) {
									if (cmi.getCommunicationMatrixType() != null) {
										tempCommunicationMatrixInstance.add(cmi);
									} else {
											String pattern= "CommunicationMatrixInstance \"{0}\" has no CommunicationType";
											NLS.bind(pattern, cmi.getShortName());
									}
								}
								if (tempCommunicationMatrixInstance.isEmpty()) {
									throw new OperationCanceledException(NLS.bind("System \"{0}\" has no CommunicationMatrixType related to the found CommunicationMatrixInstances.",
											system.getShortName()));
								}

								// Check if connected to looked for ecu
								List<CommunicationMatrixType> sourceCommunicationMatrixTypes = new ArrayList<CommunicationMatrixType>();
								for (CommunicationMatrixInstance communicationMatrixInstance : tempCommunicationMatrixInstance) {
									for (PhysicalChannel physicalChannel : communicationMatrixInstance
											.getCommunicationMatrixType().getCommunicationCluster()
											.getCommunicationCluster().getPhysicalChannels()) {

										for (PhysicalMediumSegment physicalMediumSegment : physicalChannel
												.getPhysicalSegments()) {

											for (Connector connector : physicalMediumSegment.getConnectedEcus()) {
												if (connector.getECUInstance().equals(ecuInstance)) {
													sourceCommunicationMatrixTypes.add(communicationMatrixInstance
															.getCommunicationMatrixType());
												}
											}
										}
									}
								}
								// Having matrices that are not connected to this ECU counts as a
								// failure.
								if (sourceCommunicationMatrixTypes.isEmpty()) {
									throw new OperationCanceledException(NLS.bind("System \"{0}\" has no CommunicationMatrixType to be extracted.", system
											.getShortName()));
								}
								return sourceCommunicationMatrixTypes;
							} else {
								throw new OperationCanceledException(NLS.bind("SwCompToEcuMapping \"{0}\" has no Ecu refenced", swCompToEcuMapping
										.getShortName()));
							}
						} else {
							throw new OperationCanceledException(NLS.bind("SwCompToEcuMapping \"{0}\" has no Ecu refenced", swCompToEcuMapping
									.getShortName()));
						}

					} else {
						throw new OperationCanceledException(NLS.bind("System \"{0}\" has no Topology refenced",
								swCompToEcuMapping.getSystemMapping().getShortName()));
					}
				} else {
					throw new OperationCanceledException(NLS.bind("System \"{0}\" has no Topology refenced",
							swCompToEcuMapping.getSystemMapping().getShortName()));
				}
			} else {
				throw new OperationCanceledException(NLS.bind("Mapping \"{0}\" has no System refenced",
						swCompToEcuMapping.getSystemMapping().getShortName()));
			}
		} else {
			throw new OperationCanceledException(NLS.bind("SwC \"{0}\" has no Mapping refenced",
					swCompToEcuMapping.getShortName()));
		}

	}

	/**
	 * Maps the extracted matrices back to source PDU types: it collects the UUIDs of every PDU
	 * prototype in the new frames, then takes the PDU type of each source prototype with a
	 * matching UUID. Example: new frames keep prototypes with UUIDs u1 and u2, so only the source
	 * types behind u1 and u2 are returned, each listed once.
	 */
	private List<PDUType> getSourcePDUTypes(List<CommunicationMatrixType> sourceCommunicationMatrixTypes,
			List<CommunicationMatrixType> newCommunicationMatrixTypes) {

		// Find potential PDU Types from destination set
		List<String> targetPDUPrototypeUUIDs = new ArrayList<String>();
		for (CommunicationMatrixType newCmt : newCommunicationMatrixTypes) {
			for (Frame frm : newCmt.getFrames()) {
				for (PDUPrototype newPduproto : frm.getPduPrototypes()) {
					targetPDUPrototypeUUIDs.add(newPduproto.getUuid());
				}
			}
		}

		// Gather PDU related to CMT source of the SwCompToEcuMapping
		List<PDUType> sourcePDUTypes = new ArrayList<PDUType>();
		for (CommunicationMatrixType cmt : sourceCommunicationMatrixTypes) {
			for (Frame frm : cmt.getFrames()) {
				for (PDUPrototype pduproto : frm.getPduPrototypes()) {
					if (targetPDUPrototypeUUIDs.contains(pduproto.getUuid()) && !sourcePDUTypes.contains(pduproto.getPduType())) {
						sourcePDUTypes.add(pduproto.getPduType());
					}
				}
			}
		}
		return sourcePDUTypes;
	}

	/**
	 * Extracts the source SystemSignals whose signal position UUID also occurs in the extracted
	 * PDU types; each signal is extracted once and positions without a signal are skipped.
	 */
	private void extractSystemSignals(List<PDUType> sourcePDUTypes, List<PDUType> newPDUTypes,
			AUTOSAR newAutosar, EcuExtract_Software extract) {
		// Identifie les SignalPosition Nouveaués
		List<String> targetSignalPositionUUIDs = new ArrayList<String>();
		for (PDUType newPdu : newPDUTypes) {
			for (SignalPosition sp : newPdu.getIncludedSignals()) {
				targetSignalPositionUUIDs.add(sp.getUuid());
			}
		}

		// selectione les SystemSignal des PDUType sources qui correspondent
		// à un SignalPosition des PDUType cible
		List<SystemSignal> sourceSystemSignals = new ArrayList<SystemSignal>();
		for (PDUType pdu : sourcePDUTypes) {
			for (SignalPosition sp : pdu.getIncludedSignals()) {
				if (targetSignalPositionUUIDs.contains(sp.getUuid()) && !sourceSystemSignals.contains(sp.getSystemSignal())) {
					sourceSystemSignals.add(sp.getSystemSignal());
				}
			}
		}
		// Extrait ces SystemSignal s'il sont non nuls
		for (SystemSignal sig : sourceSystemSignals) {
			if (sig != null) {
				extract.systemModule.ecuExtract(sig, newAutosar);
			}
		}
	}

	// Getters and setters

	public boolean isExtractAllPortsFromComponentType() {
		return extractAllPortsFromComponentType;
	}

	public void setExtractAllPortsFromComponentType(boolean extractAllPortsFromComponentType) {
		this.extractAllPortsFromComponentType = extractAllPortsFromComponentType;
	}

	public boolean isExtractCompositionTypesHierarchically() {
		return extractCompositionTypesHierarchically;
	}

	public void setExtractCompositionTypesHierarchically(boolean extractCompositionTypesHierarchically) {
		this.extractCompositionTypesHierarchically = extractCompositionTypesHierarchically;
	}

	public boolean isConnectServiceComponentsAutomatically() {
		return connectServiceComponentsAutomatically;
	}

	public void setConnectServiceComponentsAutomatically(boolean connectServiceComponentsAutomatically) {
		this.connectServiceComponentsAutomatically = connectServiceComponentsAutomatically;
	}

	public boolean isExcludeUnusedSignalsFromCommunicationMatrix() {
		return excludeUnusedSignalsFromCommunicationMatrix;
	}

	public void setExcludeUnusedSignalsFromCommunicationMatrix(boolean excludeUnusedSignalsFromCommunicationMatrix) {
		this.excludeUnusedSignalsFromCommunicationMatrix = excludeUnusedSignalsFromCommunicationMatrix;
	}

	public boolean isExtractReferencesToAnyTransmitterECU() {
		return extractReferencesToAnyTransmitterECU;
	}

	public void setExtractReferencesToAnyTransmitterECU(boolean extractReferencesToAnyTransmitterECU) {
		this.extractReferencesToAnyTransmitterECU = extractReferencesToAnyTransmitterECU;
	}

	/**
	 * Used by save only when the namespace matches a known release.
	 */
	public void setSchemaLocation(String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}
	
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * true unless run has been called on this instance.
	 */
	public boolean isCommandLine(){
		return commandLine;
	}
	
	/**
	 * Returns the first root among the project's resources for its preferred AUTOSAR release whose
	 * first content is an AUTOSAR object, or null when no release is set or no such resource
	 * exists; resource order decides which root is used.
	 */
	private EObject retrieveContext(IProject project) {

		// get preferred autosar version
		AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
		if(autosarRelease == null)return null;
		
		List<Resource> resources = EcorePlatformUtil.getFilteredResources(project, autosarRelease);
		if (resources.size() > 0) {
			for (Resource resource : resources) {
				if (resource.getContents().size() > 0 && (resource.getContents().get(0) instanceof AUTOSAR)) {
					return resource.getContents().get(0);
				}
			}

		}
		return null;
	
	}

	/**
	 * Like the project variant, but returns the AUTOSAR root only from the resource stored in the
	 * given file; any other file gives null.
	 */
	private EObject retrieveContext(IFile file) {
		
		IProject project = file.getProject();
		List<Resource> resources = EcorePlatformUtil.getFilteredResources(project, AutosarPreferenceUtil.getAutosarRelease(project));
		if (resources.size() > 0) {
			for (Resource resource : resources) {
				if (resource.getContents().size() > 0 && (resource.getContents().get(0) instanceof AUTOSAR)) {
					if (EcorePlatformUtil.getFile(resource).equals(file)) {
						return resource.getContents().get(0);
					}
				}
			}
		}
		return null;
	
	}	
	
	/**
	 * Both explorer checks delegate to the page layout and gate isActivable.
	 */
	private boolean isAATExplorer() {
		return IABPageLayout.isAATExplorer();
	}


	private boolean isAATMappingExplorer() {
		return IABPageLayout.isAATMappingExplorer();
	}
}
