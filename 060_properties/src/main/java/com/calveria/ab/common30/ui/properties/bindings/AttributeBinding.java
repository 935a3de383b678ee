/*
 * Connects one field of a tabbed property section to a model element and reads, writes, edits and
 * validates its value. Access goes first through the controller object, calling "get"/"set" plus
 * keyword by reflection with the subject as first argument; without a controller it falls back to
 * the EMF structural feature named by attributeName. Writes and actions run as
 * AbstractEMFOperation instances on the workbench operation history, so they execute in a
 * transaction and become undoable. The subject is resolved anew on every call from the section's
 * single selection. The binding also supplies content assist proposals from the controller, an
 * OCL-defined value range, a tool tip from GenModel documentation and a read-only visibility level
 * of 2.
 */
package com.calveria.ab.common30.ui.properties.bindings;

import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;
import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.internal.Activator;
import com.calveria.ab.common30.ui.properties.sections.NavigableTextSection;
import com.calveria.ab.common30.ui.properties.sections.TextSection;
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
 * Binds a property section attribute to an EObject, either through
 * reflective get/set methods on a controller or directly through the
 * EMF structural feature. Values are assigned inside EMF transactions;
 * the binding also offers content assist, OCL based value ranges and
 * action execution.
 */
public class AttributeBinding<T> extends com.calveria.ab.common.ui.properties.tabbed.bindings.emf.AttributeBinding
		implements
			IExecutionBinding,
			IContentAssistBinding {
	/**
	 * Starts from the superclass subject, but a selected IWrapper or ContextItemProvider whose
	 * content is an EObject replaces it; IWrapper is checked first, and wrapped data that is not
	 * an EObject leaves the superclass subject in place.
	 */
	@Override
	public EObject getSubject() {
		EObject subject = super.getSubject();
		Object selection = section.getSingleSelectedObject();
		if (selection instanceof IWrapper) {
			IWrapper wrapper = (IWrapper) selection;
			Object data = wrapper.getWrapped();
			if (data instanceof EObject) {
				return (EObject) data;
			}
		}
		if (selection instanceof ContextItemProvider) {
			ContextItemProvider wrapper = (ContextItemProvider) selection;
			Object data = wrapper.getValue();
			if (data instanceof EObject) {
				return (EObject) data;
			}
		}
		return subject;
	}

	/**
	 * Looked up from the current subject on each call; setValue and execute cast the result to
	 * TransactionalEditingDomain.
	 */
	protected EditingDomain getEditingDomain() {
		return WorkspaceEditingDomainUtil.getEditingDomain(getSubject());
	}

	/**
	 * Empty hook that subclasses can use to create the controller lazily; getValue, setValue,
	 * setObjectValue, execute and the proposal provider call it whenever controller is still null.
	 */
	protected void initController() {
	}

	/**
	 * Tries the controller first. For example, keyword "Name" invokes getName(subject). Any
	 * exception from that call, including a missing method, is kept and the feature path is tried
	 * next. Both paths pass their result through convert. If neither yields a value, an error is
	 * logged and convert(null) is returned.
	 */
	public Object getValue() {
		Exception ex = null;
		EObject subject = getSubject();
		if (controller == null) {
			initController();
		}

		if (controller != null) {
			String name = "get" + keyword;
			try {
				Object[] args = new Object[]{subject};
				// java.beans.Expression resolves the public method by name and by the runtime
				// types of the arguments, so the controller must declare a getter that accepts the
				// subject's class.
				Expression f = new Expression(controller, name, args);
				return convert(f.getValue());
			} catch (Exception ex2) {
				ex = ex2;
			}
		}

		// Also reached when the controller call threw; the exception is then only reported if the
		// feature path finds nothing either.
		if (attributeName != null) {
			EStructuralFeature feature = getFeature(subject);
			if (feature != null) {
				return convert(subject.eGet(feature));
			}
		}

		// The logged exception is the one from the controller call, or null when no controller
		// exists.
		com.calveria.eclipse.ui.views.properties.tabbed.Activator.log(IStatus.ERROR, ex, "property not accessible",
				new Object[]{subject.eClass().getName(), attributeName});
		return convert(null);
	}

	/**
	 * The whole assignment becomes one operation labelled "Set " plus attributeName on the
	 * workbench history. inverseConvert runs inside the transaction, so conversion errors are
	 * handled by the same catch below.
	 */
	public void setValue(final Object value) {
		final String commandName = "Set " + attributeName;
		if (controller == null) {
			initController();
		}
		TransactionalEditingDomain domain = (TransactionalEditingDomain) getEditingDomain();
		try {
			IOperationHistory history = PlatformUI.getWorkbench()
					.getOperationSupport().getOperationHistory();

			// getTransactionOptions supplies a fresh option map for this operation.
			history.execute(new AbstractEMFOperation(domain, commandName,
					getTransactionOptions()) {
				@Override
				protected IStatus doExecute(IProgressMonitor monitor,
						IAdaptable info) throws ExecutionException {
					try {
						setObjectValue(inverseConvert(value));
					} catch (Exception e) {
						// Interruption, cancellation and rollback produce an INFO status instead
						// of a failure. Every other exception is wrapped in ExecutionException,
						// which the outer catch logs rather than rethrowing.
						if (!(e instanceof InterruptedException
								|| e instanceof OperationCanceledException || e instanceof RollbackException)) {
							throw new ExecutionException(commandName
									+ " transaction failed.", e);
						}
						return new Status(
								IStatus.INFO,
								TreeEditorPlugin.getPlugin().getSymbolicName(),
								commandName + "transaction canceled by user.",
								e);
					}
					return Status.OK_STATUS;
				}
			}, new NullProgressMonitor(), null);
		} catch (ExecutionException eex) {
			PlatformLogUtil.logAsError(Activator.getDefault(), eex);
		}
	}

	/**
	 * A controller, when present, gets set<keyword>(subject, value) and its failures are only
	 * logged; the feature path is used only when there is no controller at all.
	 */
	private void setObjectValue(Object value) {
		// NLS.bind fills {0} with attributeName, {1} with the EClass name and {2} with the
		// exception message.
		final String unassignableProperty = "Attribute \"{0}\" of \"{1}\" cannot be assigned.\n\nReason:\n{2}";

		EObject subject = getSubject();

		if (controller == null) {
			initController();
		}

		if (controller != null) {
			String name = "set" + keyword;
			Object[] args = new Object[]{subject, value};
			try {
				Statement f = new Statement(controller, name, args);
				f.execute();
			} catch (Exception e) {
				PlatformLogUtil.logAsError(
						Activator.getDefault(),
						NLS.bind(unassignableProperty, new Object[]{
								attributeName, subject.eClass().getName(),
								e.getMessage()}));
			}
		} else if (attributeName != null) {
			EStructuralFeature feature = getFeature(subject);
			if (feature != null) {
				subject.eSet(feature, value);
			}
		}
	}

	/**
	 * Runs after the superclass preparation and refreshes the documentation tool tip for the
	 * feature of the current subject each time the section appears.
	 */
	@Override
	public void sectionAboutToBeShown() {
		super.sectionAboutToBeShown();
		installAutosarDocumentation(getFeature(getSubject()));
	}

	/**
	 * Installs AUTOSAR documentation specified for the specified feature as a
	 * tool tip on the widget.
	 * 
	 * @param structuralFeature
	 *            the feature for which the AUTOSAR documentation should be
	 *            installed.
	 */
	protected void installAutosarDocumentation(
			EStructuralFeature structuralFeature) {

		if (structuralFeature == null) {
			return;
		}

		// Looks for the annotation source under which EMF GenModel stores element documentation.
		EAnnotation eAnnotation = structuralFeature
				.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		if (eAnnotation == null) {
			return;
		}

		String docAnnomation = eAnnotation.getDetails().get(
				"documentation");

		// A missing or empty text leaves any existing tool tip unchanged.
		if (docAnnomation == null || docAnnomation.length() == 0) {
			return;
		}

		section.setToolTip(docAnnomation);
	}

	@Deprecated
	private void validate(final EObject eObject) {
		Assert.isNotNull(eObject);
		final String plugin = "org.artop.ecl.emf.validation"; //$NON-NLS-1$
		final String prefId = "automatic_validation_enablement"; //$NON-NLS-1$
		boolean automaticValidationEnabled = Platform.getPreferencesService()
				.getBoolean(plugin, prefId, false, null);
		if (!automaticValidationEnabled) {
			return;
		}

		WorkspaceJob validationJob = new WorkspaceJob("Validate...") { //$NON-NLS-1$
			@Override
			public IStatus runInWorkspace(final IProgressMonitor monitor)
					throws CoreException {

				CachingDiagnostician diagnostician = new CachingDiagnostician();

				Diagnostic diagnostic = diagnostician.validate(eObject);
				ValidationMarkerManager.getInstance().handleDiagnostic(
						diagnostic);
				return Status.OK_STATUS;
			}
		};
		Object rule = null;
		if (eObject.eResource() != null) {
			rule = WorkspaceSynchronizer.getFile(eObject.eResource());
		}
		if (rule == null) {
			rule = ResourcesPlugin.getWorkspace().getRoot();
		}
		IResourceRuleFactory ruleFactory = ((IResource) rule).getWorkspace()
				.getRuleFactory();
		MultiRule multiRule = new MultiRule(new ISchedulingRule[]{
				ruleFactory.modifyRule((IResource) rule),
				ruleFactory.createRule((IResource) rule)});
		validationJob.setRule(multiRule);
		validationJob.setPriority(Job.DECORATE);
		validationJob.schedule();
	}

	/**
	 * Builds a new map on every call, so the setValue and execute operations never share option
	 * instances.
	 */
	private Map<String, Object> getTransactionOptions() {
		HashMap<String, Object> options = new HashMap<String, Object>();
		// block change description propagation and skip validation
		options.put("block_cd_prop", Boolean.TRUE);
		options.put("no_validation", Boolean.TRUE);
		return options;
	}

	/**
	 * A null value shows as an empty string. An ARElement shows its short name, or "(unnamed)"
	 * when that name is null. An Enumerator shows its literal name, and anything else uses
	 * toString; ARElement is tested before Enumerator.
	 */
	protected String defaultGetText(Object object) {
		if (object == null)
			return "";

		String value = null;
		if (object instanceof ARElement) {
			ARElement arElement = (ARElement) object;
			String name = arElement.getShortName();
			value = name != null ? name : "(unnamed)";
		} else if (object instanceof Enumerator) {
			value = ((Enumerator) object).getName();
		} else {
			value = object.toString();
		}

		return value;
	}

	/**
	 * Edits a multi-valued feature in EMF's FeatureEditorDialog. The current value from getValue
	 * is passed as a List, and the choices are a copy of getValueRange. Labels come from this
	 * binding's getText, with no images.
	 */
	public void editDialog() {
		final EObject subject = getSubject();
		final EStructuralFeature feature = getFeature(subject);
		if (feature == null) {
			com.calveria.eclipse.ui.views.properties.tabbed.Activator.log(
					IStatus.ERROR, null, "feature not found",
					new Object[]{subject.eClass().getName(), attributeName});
			return;
		}

		FeatureEditorDialog dialog = new FeatureEditorDialog(new Shell(),
				new LabelProvider() {

					@Override
					public String getText(Object object) {
						return AttributeBinding.this.getText(object);
					}

					@Override
					public Image getImage(Object object) {
						return null;
					}

				}, subject, feature.getEType(), (List<Object>) this.getValue(),
				section.getLabel(), new ArrayList<Object>(getValueRange()),
				false, false);
		dialog.open();
		// A null result means the dialog was cancelled and the model stays unchanged; otherwise
		// the complete list is written by one setValue transaction.
		EList<?> result = dialog.getResult();
		if (result == null)
			return;
		this.setValue(result);

	}

	/**
	 * When non-null, this query replaces the superclass value range and is evaluated against the
	 * current subject each time getValueRange is called.
	 */
	protected String oclValueRange;

	public void setOclValueRange(String oclValueRange) {
		this.oclValueRange = oclValueRange;
	}

	@Override
	public List<?> getValueRange() {
		if (oclValueRange != null) {
			return evaluateOCLQuery(getSubject(), oclValueRange);
		}

		return super.getValueRange();
	}

	/**
	 * Evaluates the specified OCL query in the context of the specified element
	 * and returns the result.
	 * 
	 * @param contextElement
	 *            the context element to use on OCL query evaluation
	 * @param oclQuery
	 *            the OCL query as a string
	 * @return a list of objects representing the query result
	 */
	protected static List<Object> evaluateOCLQuery(EObject contextElement,
			String oclQuery) {

		List<Object> result = null;
		try {
			// A new Ecore OCL environment is created per evaluation; nothing is cached between
			// queries.
			OCL<?, EClassifier, ?, ?, ?, ?, ?, ?, ?, Constraint, ?, ?> ocl = (OCL<?, EClassifier, ?, ?, ?, ?, ?, ?, ?, Constraint, ?, ?>) org.eclipse.ocl.ecore.OCL
					.newInstance();
			OCLHelper<EClassifier, ?, ?, Constraint> helper = ocl
					.createOCLHelper();
			// Using the subject's EClass as context lets the query navigate from self. A null
			// element gives a null context.
			helper.setContext(contextElement == null ? null : contextElement
					.eClass());

			OCLExpression<EClassifier> oclExpression = helper
					.createQuery(oclQuery);

			Object evaluationResult = ocl.evaluate(contextElement,
					oclExpression);

			result = new ArrayList<Object>();
			// A collection result is flattened into the list, while any other result, including
			// null, becomes a one-element list. For example, a query yielding a set of three
			// elements returns a list of three.
			if (evaluationResult instanceof Collection<?>) {
				Collection<?> fromOcl = ((Collection<?>) evaluationResult);
				result.addAll(fromOcl);
			} else {
				result.add(evaluationResult);
			}
		} catch (Exception e) {
			// Parse and evaluation errors are logged with the query text and context, and the
			// method falls through to the empty-list case.
			Activator
					.getDefault()
					.getLog()
					.log(new Status(IStatus.ERROR, "SpeedsEditor", 0,
							"Could not evaluate OCL query: \"" + oclQuery
									+ "\" in the context of " + contextElement,
							e));
		}

		// Callers therefore never get null; the empty list from Collections.emptyList is
		// immutable.
		if (result == null) {
			result = Collections.emptyList();
		}

		return result;
	}

	/**
	 * Runs basicExecute(action) in an undoable operation labelled "Execute " plus the action
	 * label, with the same transaction options and cancellation handling as setValue.
	 */
	public void execute(final Action action) {
		final String commandName = "Execute " + action.getLabel();
		if (controller == null) {
			initController();
		}

		TransactionalEditingDomain domain = (TransactionalEditingDomain) getEditingDomain();
		try {
			IOperationHistory history = PlatformUI.getWorkbench()
					.getOperationSupport().getOperationHistory();

			history.execute(new AbstractEMFOperation(domain, commandName,
					getTransactionOptions()) {
				@Override
				protected IStatus doExecute(IProgressMonitor monitor,
						IAdaptable info) throws ExecutionException {
					try {
						basicExecute(action);
						// When the section is a NavigableTextSection inside a
						// TreeAwareCommonNavigator, the navigator viewer is refreshed so the tree
						// shows what the action changed. This happens inside the transaction,
						// before it commits.
						if (AttributeBinding.this.section != null
								&& AttributeBinding.this.section instanceof NavigableTextSection) {
							if (AttributeBinding.this.section.getPart() != null
									&& AttributeBinding.this.section.getPart() instanceof TreeAwareCommonNavigator) {
								TreeAwareCommonNavigator navigator = (TreeAwareCommonNavigator) AttributeBinding.this.section
										.getPart();
								Viewer viewer = navigator.getViewer();
								// Refreshing a viewer whose SWT control is already disposed would
								// raise a widget-disposed error.
								if (!viewer.getControl().isDisposed()) {
									viewer.refresh();
								}
							}
						}
					} catch (Exception e) {
						if (!(e instanceof InterruptedException
								|| e instanceof OperationCanceledException || e instanceof RollbackException)) {
							throw new ExecutionException(commandName
									+ " transaction failed.", e);
						}
						return new Status(
								IStatus.INFO,
								TreeEditorPlugin.getPlugin().getSymbolicName(),
								commandName + "transaction canceled by user.",
								e);
					}
					return Status.OK_STATUS;
				}
			}, new NullProgressMonitor(), null);
		} catch (ExecutionException eex) {
			PlatformLogUtil.logAsError(Activator.getDefault(), eex);
		}
	}

	/**
	 * A subject stored in a read-only workspace file yields 2 whatever the base level is. A
	 * non-zero base level is returned unchanged. With base 0 and a controller, the level is kept
	 * only if some public method is named set<keyword>. For example, keyword "Name" needs setName,
	 * with any parameter list. initController is not called here, so only a controller that
	 * already exists is inspected.
	 */
	@Override
	public int getVisibility() {
		int baseLevel = super.getVisibility();

		// restrict visibility to read-only (2) if the input file is read-only
		EObject subject = getSubject();
		if (subject != null && subject.eResource() != null) {
			IFile ifile = WorkspaceSynchronizer.getFile(subject.eResource());
			if (ifile != null && ifile.isReadOnly()) {
				return 2;
			}
		}

		if (baseLevel != 0) {
			return baseLevel;
		}

		if (controller != null) {
			String name = "set" + keyword;

			Method[] methods = controller.getClass().getMethods();

			for (Method method : methods) {
				String methodName = method.getName();
				if (name.equals(methodName)) {
					return baseLevel;
				}
			}

			// Merely defining the debug_ui system property, with any value, enables this info
			// message.
			if (System.getProperty("debug_ui") != null) {
				PlatformLogUtil.logAsInfo(Activator.getDefault(), controller
						.getClass()
						+ "." + name + "() not found: Visibility restricted to READ_ONLY"); //$NON-NLS-1$
			}

			return 2;
		}

		return baseLevel;
	}

	/**
	 * Loaded once per binding from the bundle's icon file through the shared image registry, and
	 * shown for proposals that carry no model object.
	 */
	private Image partialRefImage = ExtendedImageRegistry.getInstance()
			.getImage(
					AbstractUIPlugin.imageDescriptorFromPlugin(Activator
							.getDefault().getBundle().getSymbolicName(),
							"icons/PartialRef.gif"));

	/**
	 * Attaches JFace content assist to a text control. Ctrl+Space opens it, no characters activate
	 * it automatically, and PROPOSAL_REPLACE makes an accepted proposal replace the whole text.
	 */
	public void addContentAssist(Control control) {
		IContentProposalProvider provider = new IContentProposalProvider() {
			public IContentProposal[] getProposals(String contents, int position) {
				if (controller == null) {
					initController();
				}

				// The controller must offer get<keyword>ContentAssistProposals(subject, contents,
				// position); for example, keyword "Ref" calls getRefContentAssistProposals.
				String name = "get" + keyword + "ContentAssistProposals";
				try {
					Object[] args = new Object[]{getSubject(), contents,
							Integer.valueOf(position)};
					Expression f = new Expression(controller, name, args);
					Object result = f.getValue();
					// A List result is copied into an array of its size. Any other result is cast
					// straight to IContentProposal[], and a failing cast lands in the catch, which
					// returns an empty array.
					if (result instanceof List<?>) {
						List<?> alist = (List<?>) result;
						IContentProposal[] contentProposals = new IContentProposal[alist
								.size()];

						result = alist.toArray(contentProposals);
					}
					return (IContentProposal[]) result;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return new IContentProposal[0];
			}
		};

		KeyStroke keyStroke = getContentsAssistKey();
		char[] autoActivationCharacters = null;
		ContentProposalAdapter adapter = new ContentProposalAdapter(control,
				new TextContentAdapter(), provider, keyStroke,
				autoActivationCharacters);
		adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		// Tracks whether the popup is open in contentAssistOpen. On close, it refreshes
		// contentAssistTextSection when that section no longer has focus, so the field shows the
		// model's value again.
		adapter.addContentProposalListener(new IContentProposalListener2() {
			public void proposalPopupOpened(ContentProposalAdapter adapter) {
				contentAssistOpen = true;
			}

			public void proposalPopupClosed(ContentProposalAdapter adapter) {
				contentAssistOpen = false;

				if (contentAssistTextSection != null
						&& !contentAssistTextSection.hasFocus()) {
					contentAssistTextSection.refresh();
				}
			}
		});
		// Images are given only for AbstractController.Propal elements. The adapter-factory label
		// provider is created on the first such request, using the editing domain of that moment,
		// and is then reused.
		adapter.setLabelProvider(new ILabelProvider() {
			ILabelProvider labProvider = null;

			public Image getImage(Object element) {
				if (element instanceof AbstractController.Propal) {
					AbstractController.Propal propal = (AbstractController.Propal) element;
					Identifiable obj = propal.getModelObject();
					if (labProvider == null) {
						TransactionalEditingDomain domain = (TransactionalEditingDomain) getEditingDomain();
						labProvider = new TransactionalAdapterFactoryLabelProvider(
								domain, BasicComposedAdapterFactory.INSTANCE);
					}
					if (obj != null) {
						return labProvider.getImage(obj);
					} else {
						return partialRefImage;
					}
				}
				return null;
			}

			// Shows the proposal label, or its content when the label is null; non-proposal
			// elements fall back to toString.
			public String getText(Object element) {
				if (element instanceof IContentProposal) {
					IContentProposal propal = (IContentProposal) element;
					return propal.getLabel() == null ? propal.getContent()
							: propal.getLabel();
				} else {
					return element.toString();
				}
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}
		});
	}

	/**
	 * Public so that text sections can read the popup state and register themselves as the section
	 * to refresh when the popup closes.
	 */
	public boolean contentAssistOpen = false;
	public TextSection contentAssistTextSection = null;

	/**
	 * A parse failure is logged and null is returned, which leaves the adapter without a trigger
	 * key.
	 */
	protected KeyStroke getContentsAssistKey() {
		try {
			return KeyStroke.getInstance("Ctrl+Space");
		} catch (ParseException e) {
			com.calveria.eclipse.ui.views.properties.tabbed.Activator.log(IStatus.ERROR, e,
					"Incorrect content assist key specification", new Object[0]);
		}
		return null;
	}
}
