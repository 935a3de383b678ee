/*
 * Decides, from phase-specific preference settings, whether to validate a model before Rte
 * generation and whether model errors stop that generation. validateDependingOnPref reads the
 * settings, may ask the user, and then calls validateModelProcess. validateModelProcess validates
 * the elements that collectAggregates returns, merges their diagnostics, replaces the markers on
 * the resources it touched and turns an error into an IStatus. collectAggregates walks every
 * structural feature reachable from the root, except the container link.
 */
package com.calveria.ab.rtegen21.validation;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.common.validation.ABDiagnosticRoot;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.log.LogManager;
import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Only reachable through eINSTANCE, because the constructor is private.
 */
public class ModelValidation {

	/**
	 * Singleton instance
	 */
	public static ModelValidation eINSTANCE = new ModelValidation();

	/** Logger */
	private Log log = LogManager.getLogInstance(Activator.getDefault());

	/**
	 * Don't allow any direct instantiation
	 */
	private ModelValidation() {
		super();
	}

	/**
	 * Launch the validation before Rte generation depending on user
	 * preference. If a model error occured, according to user preference, generation
	 * process is stopped or not.
	 *
	 * @param content
	 *            the root model element
	 * @param isGenerationPhase
	 *            true for the generation phase, false for the contract phase
	 * @return the status telling whether the generation may go on
	 */
	public IStatus validateDependingOnPref(Identifiable content, boolean isGenerationPhase) {
		// A preference value other than "prompt" or "never" runs validation, or continues after
		// errors, without asking.
		IPreferenceStore prefStore = Activator.getDefault().getPreferenceStore();
		String mdlValidation = "";
		String forceGeneration = "";

		if (isGenerationPhase) {
			mdlValidation = prefStore.getString("validateBeforeGenerationPhaseGeneration");
			forceGeneration = prefStore.getString("forceGenerationPhaseGeneration");
		} else {
			mdlValidation = prefStore.getString("validateBeforeContractPhaseGeneration");
			forceGeneration = prefStore.getString("forceContractPhaseGeneration");
		}
		/* Model Validation */
		if ("prompt".equals(mdlValidation)) {
			// The dialog gets the store and the same key read above. NO skips validation and
			// returns OK, CANCEL or -1 cancels, and any other answer goes on to validate.
			int result = SystemUtil.eINSTANCE.openQuestionRememberMyDecisionDialog("Validation", "Do you want to start the validation before Rte Generation ?", prefStore,
					isGenerationPhase ? "validateBeforeGenerationPhaseGeneration" : "validateBeforeContractPhaseGeneration");
			if (result == IDialogConstants.NO_ID) {
				return Status.OK_STATUS;
			} else if (result == IDialogConstants.CANCEL_ID || result == -1) {
				return Status.CANCEL_STATUS;
			}
		} else if ("never".equals(mdlValidation)) {
			return Status.OK_STATUS;
		}

		// This is non-OK only when validateModelProcess found error severity.
		IStatus status = validateModelProcess(content);
		if (!status.isOK()) {
			// Same answer mapping as above: NO stops with an ERROR status, CANCEL or -1 cancels,
			// and any other answer falls through to OK.
			if ("prompt".equals(forceGeneration)) {
				int result = SystemUtil.eINSTANCE.openQuestionRememberMyDecisionDialog("Validation",
						"Model contains errors, do you want to continue the generation process ? (Rte Generator could failed)", prefStore,
						isGenerationPhase ? "forceGenerationPhaseGeneration" : "forceContractPhaseGeneration");
				if (result == IDialogConstants.NO_ID) {
					log.println("Model contains errors... Rte Generation is stopped");
					return new Status(IStatus.ERROR, "Validation", "Model contains error(s)");
				} else if (result == IDialogConstants.CANCEL_ID || result == -1) {
					log.println("Model contains errors... Rte Generation is canceled");
					return Status.CANCEL_STATUS;
				}
			} else if ("never".equals(forceGeneration)) {
				log.println("Model contains errors... Generation is stopped");
				return new Status(IStatus.ERROR, "Validation", "Model contains error(s)");
			}
		}
		log.println("Model contains errors... Rte Generator will be executed\n");
		return Status.OK_STATUS;
	}

	/**
	 * Launch the validation of the given model element. If a model error occured,
	 * the validation tree is displayed (except in command line mode).
	 *
	 * @param eObject
	 *            the root model element
	 * @return the validation status
	 */
	public IStatus validateModelProcess(Identifiable eObject) {
		log.print("Model Validation... ");
		// A new diagnostician is made for each call, and the finally block disposes of it even if
		// validation throws.
		ABDiagnostician diagnostician = new ABDiagnostician();
		try {
			ABDiagnosticRoot diagRoot = null;
			Set<Resource> touchedResource = new HashSet<>();
			// Each collected element is validated separately. The first result becomes the root
			// and later ones are merged into it, so an empty collection leaves diagRoot null and
			// the method returns OK.
			for (EObject o : collectAggregates(eObject)) {
				touchedResource.add(o.eResource());
				ABDiagnosticRoot diag = diagnostician.validate((Object) o);
				if (diagRoot == null) {
					diagRoot = diag;
				} else {
					diagRoot.addAll(diag);
				}
			}

			if (diagRoot != null) {
				// Old markers are cleared on every resource the validated elements came from
				// before new ones are created, capped at getMaxMarkers.
				for (Resource r : touchedResource) {
					ABDiagnostician.clearAllMarkers(r);
				}
				diagRoot.createMarkers(getMaxMarkers(), null);
				// Only ERROR severity fails the validation. Warnings still get markers, but the
				// method returns OK.
				if (diagRoot.getSeverity() == Diagnostic.ERROR) {
					IStatus status = BasicDiagnostic.toIStatus(diagRoot);
					int s = status.getSeverity();
					log.println(s == IStatus.ERROR ? "ERROR" : s == IStatus.WARNING ? "WARNING" : s == IStatus.CANCEL ? "CANCEL" : s == IStatus.INFO ? "INFO" : "OK");
					diagRoot.setMessage("Validation of \"" + eObject.getShortName() + "\" failed");
					// The error tree is shown only outside command-line mode.
					if (RtegConfiguration.isCommandLine() == false) {
						SystemUtil.eINSTANCE.displayValidationErrorDialog(diagRoot);
					}
					return status;
				}
			}
			log.println("OK");
			return Status.OK_STATUS;
		} finally {
			diagnostician.dispose();
		}
	}

	protected int getMaxMarkers() {
		// Reads an int from another plugin's preference scope and falls back to 10000 when it is
		// unset.
		int remain = Platform.getPreferencesService().getInt("org.artop.ecl.emf.validation", "pref_max_number_of_errors", 10000, null);
		return remain;
	}

	/**
	 * Collects every element reachable from the root (through the internal behavior
	 * for a component type) and keeps only those whose container was not collected.
	 */
	protected Collection<EObject> collectAggregates(EObject root) {
		// For a component type, its internal behavior, looked up in the project of its file,
		// replaces the root. If no behavior is found, only the component is returned and nothing
		// is traversed.
		if (root instanceof ComponentType) {
			Resource res = root.eResource();
			IFile file = res == null ? null : WorkspaceSynchronizer.getFile(res);
			IProject prj = file == null ? null : file.getProject();
			InternalBehavior ib = ModelAnalysis.instance.findInternalBehaviorAssociatedToComponent(prj, (ComponentType) root);
			if (ib == null) {
				return Arrays.asList(root);
			}
			root = ib;
		}
		// The anonymous object keeps the collected set shared across the recursive calls.
		return new Object() {
			Set<EObject> collected = new HashSet<>();

			public Collection<EObject> run(EObject root) {
				collectAll(root);
				ArrayList<EObject> result = new ArrayList<>();
				for (EObject o : collected) {
					// Keeps only elements whose container was not collected. If A contains B and
					// both were reached, only A is kept. If B was reached by a reference while A
					// was not, B is kept.
					if (!collected.contains(o.eContainer())) {
						result.add(o);
					}
				}
				result.trimToSize();
				return result;
			}

			@SuppressWarnings("unchecked")
			protected void collectAll(EObject root) {
				// add returns false for an element already seen, which stops cycles and repeated
				// visits.
				if (collected.add(root)) {
					for (EStructuralFeature f : root.eClass().getEAllStructuralFeatures()) {
						Object t = root.eGet(f);
						// Skipping the container value keeps the walk from climbing to the parent.
						// Non-containment references are followed, so elements from other
						// resources can be collected.
						if (t != root.eContainer()) {
							// A single value is wrapped so both shapes share one loop, and the
							// instanceof test drops null and non-EObject values.
							for (Object o : (t instanceof Collection ? (Collection<Object>) t : Collections.singleton(t))) {
								if (o instanceof EObject) {
									collectAll((EObject) o);
								}
							}
						}
					}
				}
			}
		}.run(root);
	}
}
