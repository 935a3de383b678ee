/*
 * Binds one property-sheet attribute of the selected model element to its widget. Reads and writes
 * go through a controller object first, by calling get or set plus the keyword with the element,
 * or else directly through the EMF feature named by attributeName. Writes and actions run as
 * undoable operations in the workbench operation history, on the element's transactional editing
 * domain. The same binding also makes the property read-only for read-only files or when the
 * controller has no setter. It takes the tooltip from GenModel documentation, edits lists in a
 * feature dialog, computes ranges from an optional OCL query, and offers Ctrl+Space proposals
 * supplied by the controller.
 */
package com.calveria.ab.common20.ui.properties.bindings;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.Identifiable;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;
import com.calveria.ab.common20.ui.properties.AbstractController;
import com.calveria.ab.common20.ui.properties.internal.Activator;
import com.calveria.ab.common20.ui.properties.sections.NavigableTextSection;
import com.calveria.ab.common20.ui.properties.sections.TextSection;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IContentAssistBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IExecutionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.util.Action;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.TreeEditorPlugin;

import java.beans.Expression;
import java.beans.Statement;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.validation.markers.ValidationMarkerManager;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.celleditor.FeatureEditorDialog;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.ParseException;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalListener2;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ocl.OCL;
import org.eclipse.ocl.ecore.Constraint;
import org.eclipse.ocl.expressions.OCLExpression;
import org.eclipse.ocl.helper.OCLHelper;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The fields controller, keyword, attributeName and section are inherited and shared by every
 * method below. Because the default initController leaves controller null, each entry point
 * retries initialization while it stays null.
 */
public class AttributeBinding extends com.calveria.ab.common.ui.properties.tabbed.bindings.emf.AttributeBinding
		implements IExecutionBinding, IContentAssistBinding {

	@Override
	public EObject getSubject() {
		// Look for selection
		EObject subject = super.getSubject();
		// When the single selected object is an IWrapper or a ContextItemProvider that holds an
		// EObject, that EObject is edited instead of the tree node. In every other case the
		// inherited subject is kept.
		Object object = section.getSingleSelectedObject();
		if (object instanceof IWrapper) {
			IWrapper wrapper = (IWrapper) object;
			Object value = wrapper.getWrapped();
			if (value instanceof EObject) {
				return (EObject) value;
			}
		}
		if (object instanceof ContextItemProvider) {
			ContextItemProvider provider = (ContextItemProvider) object;
			Object value = provider.getValue();
			if (value instanceof EObject) {
				return (EObject) value;
			}
		}
		return subject;
	}

	protected EditingDomain getEditingDomain() {
		// setValue, execute and the content-assist label provider cast this result to
		// TransactionalEditingDomain, so the subject's domain must be of that kind.
		return WorkspaceEditingDomainUtil.getEditingDomain(getSubject());
	}

	/**
	 * Hook for subclasses to initialize the controller; does nothing by default
	 */
	protected void initController() {
	}

	/**
	 * Obtains the display value of a feature
	 * @return the attribute value
	 */
	public Object getValue() {
		// Holds the controller failure so that, if the feature fallback also fails, the log entry
		// carries it as the cause.
		Exception ex = null;
		EObject subject = getSubject();

		if (controller == null) {
			initController();
		}
		// Try controller first
		if (controller != null) {
			// With keyword "ShortName" this calls controller.getShortName(subject).
			// java.beans.Expression resolves the method by name and argument types at run time, so
			// a missing or throwing getter falls through to the feature lookup.
			String n = "get" + keyword;
			try {
				Object[] parameters = { subject };
				return convert(new Expression(controller, n, parameters).getValue());
			}
			catch (Exception e) {
				ex = e; // Keep as cause in case of failure ahead
			}
		}
		// Otherwise, try feature set
		if (attributeName != null) {
			// This is reached when there is no controller or its getter failed, and it reads the
			// EMF feature directly. If the feature is also missing, an error is logged and
			// convert(null) is returned.
			EStructuralFeature feature = getFeature(subject);
			if (feature != null) {
				return convert(subject.eGet(feature));
			}
		}

		// Issue diagnostic
		com.calveria.eclipse.ui.views.properties.tabbed.Activator.log(IStatus.ERROR, ex, "property not accessible",
				new Object[] { subject.eClass().getName(), attributeName });

		// Default value
		return convert(null);
	}

	/**
	 * Assigns the display value of a feature
	 * @param value the attribute value
	 */
	public void setValue(final Object value) {
		// This is the label of the undoable operation in the history, e.g. "Set shortName".
		final String commandName = "Set " + attributeName;

		// Makes sure controller is initialized prior to set operation
		if (controller == null) {
			initController();
		}
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
		try {
			// Running through the operation history makes the change undoable, and
			// AbstractEMFOperation wraps it in a write transaction on the editing domain.
			IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
			history.execute(
					new AbstractEMFOperation(editingDomain, commandName, getTransactionOptions()) {
						@Override
						protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info)
								throws ExecutionException {
							try {
								// inverseConvert maps the display value back to the model value
								// before it is stored.
								setObjectValue(inverseConvert(value));
							}
							catch (Exception e) {
								// Interruption, cancellation and rollback end as an INFO status
								// instead of a failure. Any other exception becomes an
								// ExecutionException, which the outer catch logs.
								if (e instanceof InterruptedException || e instanceof OperationCanceledException
										|| e instanceof RollbackException) {
									return new Status(IStatus.INFO, TreeEditorPlugin.getPlugin().getSymbolicName(),
											commandName + " transaction canceled by user.", e);
								}
								throw new ExecutionException(commandName + " transaction failed.", e);
							}
							return Status.OK_STATUS;
						}
					},
					new NullProgressMonitor(), null);
		}
		catch (ExecutionException eex) {
			// Failures are only logged, and the caller of setValue receives no exception.
			PlatformLogUtil.logAsError(Activator.getDefault(), eex);
		}
	}

	/**
	 * Assigns the attribute role
	 * @param value the attribute value
	 */
	private void setObjectValue(Object value) {
		// This template is filled, in order, with the attribute name, the subject's class name and
		// the exception message.
		String unassignableProperty = "Attribute \"{0}\" of \"{1}\" cannot be assigned.\n\nReason:\n{2}";
		EObject subject = getSubject();
		if (controller == null) {
			initController();
		}
		if (controller != null) {
			// On the controller path this calls setKeyword(subject, value). Errors are logged and
			// not rethrown, so the enclosing operation still returns OK.
			String methodName = "set" + keyword;
			Object[] parameters = { subject, value };
			try {
				new Statement(controller, methodName, parameters).execute();
			}
			catch (Exception ex) {
				PlatformLogUtil.logAsError(Activator.getDefault(), NLS.bind(unassignableProperty, new Object[] {
						attributeName, subject.eClass().getName(), ex.getMessage() }));
			}
		}
		else {
			// The feature is written directly only when there is no controller. Unlike getValue, a
			// failing controller setter has no feature fallback.
			if (attributeName != null) {
				EStructuralFeature feature = getFeature(subject);
				if (feature != null) {
					subject.eSet(feature, value);
				}
			}
		}

	}

	/**
	 * Event triggered before compatible sections are about to be rendered.
	 */
	@Override
	public void sectionAboutToBeShown() {
		super.sectionAboutToBeShown();
		// The tooltip is installed on each showing, so it follows the feature of the current
		// subject.
		installAutosarDocumentation(getFeature(getSubject()));
	}

	/**
	 * Uses the "documentation" detail of the feature's GenModel annotation as the section tooltip.
	 * A null feature, a missing annotation, a missing entry or empty text each leave the current
	 * tooltip unchanged.
	 */
	protected void installAutosarDocumentation(EStructuralFeature structuralFeature) {
		if (structuralFeature == null) {
			return;
		}

		EAnnotation annotation = structuralFeature.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		if (annotation == null) {
			return;
		}

		String docText = annotation.getDetails().get("documentation");

		if (docText == null) {
			return;
		}

		if (docText.length() != 0) {
			section.setToolTip(docText);
			return;
		}
	}

	/**
	 * Schedules a validation of the given object context, when automatic validation
	 * is enabled, and updates the validation markers.
	 */
	@Deprecated
	private void validate(final EObject eObject) {

		Assert.isNotNull(eObject);
		String plugin = "org.artop.ecl.emf.validation";//$NON-NLS-1$
		String prefId = "automatic_validation_enablement";//$NON-NLS-1$
		// Returns at once unless automatic validation is enabled in the validation plug-in's
		// preferences, where an unset value counts as false.
		boolean automaticValidationEnabled = Platform.getPreferencesService().getBoolean(plugin, prefId, false, null);
		if (!automaticValidationEnabled) {
			return;
		}
		WorkspaceJob job = new WorkspaceJob("Validate...") { //$NON-NLS-1$
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				CachingDiagnostician diagnostician = new CachingDiagnostician();
				try {
					Diagnostic diagnostic = diagnostician.validate(eObject);
					ValidationMarkerManager.getInstance().handleDiagnostic(diagnostic);
				} finally {
					// The diagnostician is disposed even when validation or marker handling
					// throws.
					diagnostician.dispose();
				}
				return Status.OK_STATUS;
			}
		};
		// The job is scheduled on the element's workspace file, or on the workspace root when
		// there is no resource or no file. It combines the modify and create rules for that
		// resource.
		Object o = null;
		if (eObject.eResource() != null) {
			o = WorkspaceSynchronizer.getFile(eObject.eResource());
		}
		if (o == null) {
			o = ResourcesPlugin.getWorkspace().getRoot();
		}
		IResourceRuleFactory ruleFactory = ((IResource) o).getWorkspace().getRuleFactory();
		job.setRule(new MultiRule(new ISchedulingRule[] { ruleFactory.modifyRule((IResource) o),
				ruleFactory.createRule((IResource) o) }));

		// DECORATE is the lowest job priority, so this validation yields to more urgent jobs.
		job.setPriority(Job.DECORATE);
		job.schedule();
	}

	/**
	 * @return Command transaction options
	 */
	private Map<String, Object> getTransactionOptions() {
		// A fresh map is built for each operation. "no_validation" is the EMF Transaction option
		// key that skips validation when the transaction commits.
		HashMap<String, Object> options = new HashMap<String, Object>();
		options.put("block_cd_prop", Boolean.TRUE);
		options.put("no_validation", Boolean.TRUE);
		return options;
	}

	/**
	 * Text for a value: an empty string for null, the short name for an ARElement ("(unnamed)"
	 * when the short name is null), the literal name for an EMF Enumerator, and toString
	 * otherwise.
	 */
	protected String defaultGetText(Object o) {
		if (o == null) {
			return "";
		}
		if (o instanceof ARElement) {
			ARElement arElement = (ARElement) o;
			String name = arElement.getShortName();
			if (name == null) {
				return "(unnamed)";
			}
			return name;
		}
		if (o instanceof Enumerator) {
			return ((Enumerator) o).getName();
		}
		return o.toString();
	}

	public void editDialog() {
		EObject subject = getSubject();

		// Ensure feature is found for future diagnostics
		EStructuralFeature feature = getFeature(subject);
		// Without the feature the dialog has no element type, so the method logs and returns
		// without opening anything.
		if (feature == null) {
			com.calveria.eclipse.ui.views.properties.tabbed.Activator.log(IStatus.ERROR, null, "feature not found",
					new Object[] { subject.eClass().getName(), attributeName });
			return;
		}

		// Items are labelled through getText and shown without images. The current value must be a
		// List, or the cast throws. The value range is copied into a new list that serves as the
		// choices.
		FeatureEditorDialog dialog = new FeatureEditorDialog(new Shell(), new LabelProvider() {
			@Override
			public String getText(Object o) {
				return AttributeBinding.this.getText(o);
			}

			@Override
			public Image getImage(Object o) {
				return null;
			}
		}, subject, feature.getEType(), (List<?>) getValue(), section.getLabel(), new ArrayList<Object>(getValueRange()), false,
				false);

		dialog.open();

		EList<?> res = dialog.getResult();

		// A null result means the dialog was not confirmed, so nothing is written. Otherwise the
		// whole edited list is stored by setValue as one undoable operation.
		if (res == null)
			return;

		setValue(res);
	}

	/**
	 * When this is non-null, the OCL query result, evaluated against the subject, replaces the
	 * inherited value range.
	 */
	protected String oclValueRange;

	/**
	 * Specifies an expression used to evaluate allowed value range
	 * @param oclValueRange
	 */
	public void setOclValueRange(String oclValueRange) {
		this.oclValueRange = oclValueRange;
	}

	/**
	 * Obtains the allowed value range
	 * @return a possibly empty list (never null)
	 */
	@Override
	public List<?> getValueRange() {
		if (oclValueRange != null) {
			// The query is evaluated on every call, so the range follows the current subject.
			return evaluateOCLQuery(getSubject(), oclValueRange);
		}
		return super.getValueRange();
	}

	/**
	 * Evaluates an OCL-query to obtain the list of possible values
	 * @return the list of proposals
	 */
	protected static List<Object> evaluateOCLQuery(EObject context, String oclQuery) {
		// This stays null if any step throws, which yields an empty list below, so callers get an
		// empty range instead of an exception.
		List<Object> results = null;

		try {
			// create an OCL instance for Ecore
			//
			OCL<?, EClassifier, ?, ?, ?, ?, ?, ?, ?, Constraint, ?, ?> ocl = (OCL<?, EClassifier, ?, ?, ?, ?, ?, ?, ?, Constraint, ?, ?>) org.eclipse.ocl.ecore.OCL
					.newInstance();

			// create an OCL helper object
			OCLHelper<EClassifier, ?, ?, Constraint> helper = ocl.createOCLHelper();

			// set the OCL context classifier
			helper.setContext(context == null ? null : context.eClass());
			// The query is parsed with the context's EClass as the type of self. A null context
			// leaves the context classifier null.
			OCLExpression<EClassifier> query = helper.createQuery(oclQuery);

			// Evaluate the query on the context object.
			//
			Object queryResult = ocl.evaluate(context, query);
			// Process the query result
			results = new ArrayList<Object>();
			// A collection result is copied element by element; for example, a set of three
			// elements gives a list of three. Any other single value, null included, becomes a
			// one-element list.
			if (queryResult instanceof Collection) {
				results.addAll((Collection<?>) queryResult);
			}
			else {
				results.add(queryResult);
			}

		} catch (Exception exception) {
			Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "SpeedsEditor", 0, //$NON-NLS-1$
					"Could not evaluate OCL query: \"" + oclQuery + "\" in the context of " + context, exception)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (results == null) {
			// Unlike the list from a successful evaluation, this empty list is immutable.
			results = Collections.emptyList();
		}
		return results;
	}

	/**
	 * Executes an action
	 */
	public void execute(final Action action) {
		// Uses the same transactional pattern as setValue, but runs the action through
		// basicExecute. Cancellation is again reported as INFO, and other failures are logged.
		final String commandName = "Execute " + action.getLabel();

		// Makes sure controller is initialized prior to execution
		if (controller == null) {
			initController();
		}
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
		try {
			IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
			history.execute(
					new AbstractEMFOperation(editingDomain, commandName, getTransactionOptions()) {

						@Override
						protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info)
								throws ExecutionException {
							try {
								basicExecute(action);
								// Force a refresh of the tree viewer if necessary
								if (section != null
										&& (Object) section instanceof NavigableTextSection
										&& section.getPart() != null
										&& section.getPart() instanceof TreeAwareCommonNavigator) {
									// After the action, a NavigableTextSection shown in a
									// TreeAwareCommonNavigator refreshes that tree. The refresh is
									// skipped once the viewer's control is disposed.
									Viewer viewer = ((TreeAwareCommonNavigator) section.getPart()).getViewer();
									if (!viewer.getControl().isDisposed()) {
										viewer.refresh();
									}
								}

							}
							catch (Exception e) {
								if (e instanceof InterruptedException || e instanceof OperationCanceledException
										|| e instanceof RollbackException) {
									return new Status(IStatus.INFO, TreeEditorPlugin.getPlugin().getSymbolicName(),
											commandName + " transaction canceled by user.", e);
								}
								throw new ExecutionException(commandName + " transaction failed.", e);
							}
							return Status.OK_STATUS;
						}
					},
					new NullProgressMonitor(), null);
		}
		catch (ExecutionException eex) {
			PlatformLogUtil.logAsError(Activator.getDefault(), eex);
		}
	}

	/**
	 * Evaluates editability of the property (read-only resource or missing setter).
	 * @return the visibility value (0 for normal, 2 for read-only)
	 */
	@Override
	public int getVisibility() {
		int visibility = super.getVisibility();

		// Any EObject belonging to a read-only resource is considered read-only
		EObject subject = getSubject();
		// A subject stored in a read-only workspace file is read-only whatever the superclass or
		// the controller report. This check runs before any of the others.
		if (subject != null && subject.eResource() != null) {
			IFile fic = WorkspaceSynchronizer.getFile(subject.eResource());

			// File is read only
			if (fic != null && fic.isReadOnly()) {
				return 2; // read-only
			}
		}

		// At this stage, no further check is necessary if a restriction is already set
		if (visibility != 0) {
			// A restriction already set by the superclass is returned unchanged.
			return visibility;
		}

		// A property linked to a controller without a matching setter is read-only
		if (controller != null) {
			String n = "set" + keyword;
			// Only the method name is compared, not the parameter types, so any public method
			// named setKeyword counts, including an inherited one. For example, with keyword
			// "Name" and no setName method, the property becomes read-only.
			for (Method m : controller.getClass().getMethods()) {
				if (n.equals(m.getName())) { // Setter found: no auto-restriction applied
					return visibility;
				}
			}
			// Defining the debug_ui system property logs which setter was not found.
			if (System.getProperty("debug_ui") != null) {
				PlatformLogUtil.logAsInfo(Activator.getDefault(), controller.getClass() + "." + n
						+ "() not found: Visibility restricted to READ_ONLY");
			}
			return 2; // read-only
		}
		return visibility;
	}

	/**
	 * This icon is shown for proposals whose Propal has no model object. It is loaded through the
	 * shared image registry when the binding is created.
	 */
	private Image partialRefImage = ExtendedImageRegistry.getInstance().getImage(AbstractUIPlugin.imageDescriptorFromPlugin(Activator.getDefault().getBundle().getSymbolicName(), "icons/PartialRef.gif"));

	/**
	 * Attaches content assist to a text control. Proposals come from
	 * controller.getKeywordContentAssistProposals(subject, contents, position), which may return
	 * an IContentProposal array or a List that is converted into one.
	 */
	public void addContentAssist(Control control) {
		IContentProposalProvider contentProposalProvider = new IContentProposalProvider() {
			@Override
			public IContentProposal[] getProposals(String contents, int position) {
				if (controller == null) {
					initController();
				}

				// With keyword "Type", the method called is getTypeContentAssistProposals.
				String n = "get" + keyword + "ContentAssistProposals";
				try {
					Object[] parameters = { getSubject(), contents, Integer.valueOf(position) };
					Object value = new Expression(controller, n, parameters).getValue();
					if (value instanceof List) {
						List<?> l = (List<?>) value;
						value = l.toArray(new IContentProposal[l.size()]);
					}
					// Any other return type fails this cast. Every exception is printed and
					// results in an empty proposal array.
					return (IContentProposal[]) value;
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				return new IContentProposal[0];
			}
		};
		KeyStroke keyStroke = getContentsAssistKey();
		ContentProposalAdapter contentProposalAdapter = new ContentProposalAdapter(control, new TextContentAdapter(), contentProposalProvider,
				keyStroke, null);
		// Accepting a proposal replaces the whole text of the control, not just the text around
		// the cursor.
		contentProposalAdapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		contentProposalAdapter.addContentProposalListener(new IContentProposalListener2() {
			@Override
			public void proposalPopupOpened(ContentProposalAdapter adapter) {
				contentAssistOpen = true;
			}

			@Override
			public void proposalPopupClosed(ContentProposalAdapter adapter) {
				// When the popup closes, the linked section is refreshed only if it has already
				// lost focus.
				contentAssistOpen = false;
				if (contentAssistTextSection != null
						&& !contentAssistTextSection.hasFocus()) {
					contentAssistTextSection.refresh();
				}
			}
		});
		contentProposalAdapter.setLabelProvider(new ILabelProvider() {

			// This provider is created on the first image request for a Propal and then reused.
			ILabelProvider labProvider = null;

			@Override
			public Image getImage(Object element) {
				if (element instanceof AbstractController.Propal) {
					Identifiable obj = ((AbstractController.Propal) element).getModelObject();

					if (labProvider == null) {
						labProvider = new TransactionalAdapterFactoryLabelProvider((TransactionalEditingDomain) getEditingDomain(), BasicComposedAdapterFactory.INSTANCE);
					}
					// A Propal without a model object gets the partial-reference icon, and any
					// element that is not a Propal gets no image.
					if (obj == null) {
						return partialRefImage;
					}
					return labProvider.getImage(obj);
				}
				return null;
			}

			@Override
			public String getText(Object element) {
				if (element instanceof IContentProposal) {
					IContentProposal proposal = (IContentProposal) element;
					// The label is preferred, and the raw content is used when the label is null.
					return ((proposal.getLabel() == null) ? proposal.getContent() : proposal.getLabel());
				}
				return element.toString();
			}

			@Override
			public void addListener(ILabelProviderListener listener) {
			}

			@Override
			public void dispose() {
			}

			@Override
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			@Override
			public void removeListener(ILabelProviderListener listener) {
			}
		});
	}

	/**
	 * Updated by the popup listener, so it is true only while the proposal popup is showing.
	 */
	public boolean contentAssistOpen = false;
	/**
	 * This is set from outside; when it is non-null, it is the section refreshed after the popup
	 * closes.
	 */
	public TextSection contentAssistTextSection = null;

	protected KeyStroke getContentsAssistKey() {

		try {
			// If the key string cannot be parsed, the error is logged and null is returned as the
			// activation key stroke.
			return KeyStroke.getInstance("Ctrl+Space");//$NON-NLS-1$
		} catch (ParseException e) {
			com.calveria.eclipse.ui.views.properties.tabbed.Activator.log(IStatus.ERROR, e,
					"Incorrect content assist key specification", new Object[0]);
		}
		return null;
	}
}
