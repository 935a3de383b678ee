/*
 * Builds a wizard page of form controls for editing a newly created EMF object, using the item
 * property descriptors that the delegator reports for that object. Boolean attributes get check
 * boxes, the short name gets a text field, lower and upper multiplicity share one range field, and
 * required references get a combo of candidates found from the container. Each control is stored
 * in fDialogFields under a "Class.feature" key. Its adapter writes each edit straight back to
 * newObject through the feature's EFactory and then lets the base class react. Field changes then
 * run the wizard-filtered diagnostician, whose result sets the page status and completeness.
 */
package com.calveria.ab.common.ui.wizards.pages;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.RangeDialogField;
import com.calveria.ab.common.ui.dialogfields.SelectionButtonDialogField;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.messages.ErrorUIMessages;
import com.calveria.ab.common.ui.util.ABCommonUiUtil;
import com.calveria.ab.common.ui.wizards.GenericWizard;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.common.util.IdentifiableUtil;
import org.artop.ecl.emf.validation.diagnostic.filters.util.ConstraintFilterValue;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class GenericPage extends AbstractPage {

	static final String PAGE_NAME = "com.calveria.ab.gce.ui.wizards.pages.GenericPage"; //$NON-NLS-1$

	protected static final String[] EMPTY_LIST = { CommonUIMessages.emptyListItem };

	/**
	 * Controls by feature key; adapters compare the notifying field with the entry under their
	 * key, so an entry must be put here before its edits take effect.
	 */
	protected HashMap<String, DialogField> fDialogFields = new HashMap<String, DialogField>();

	/**
	 * Candidate objects for each reference combo, in the same order as the combo items, so a combo
	 * index is also an index into this list.
	 */
	protected HashMap<String, List<EObject>> fReferenceables = new HashMap<String, List<EObject>>();

	/**
	 * For example, feature "name" contained in class "Port" gives the key "Port.name".
	 */
	private String getKey(EStructuralFeature eFeature) {
		return eFeature.getEContainingClass().getName() + "." + eFeature.getName();

	}

	/**
	 * Does nothing unless the page belongs to a GenericWizard.
	 */
	private void link() {
		IWizard wizard = getWizard();
		if (wizard instanceof GenericWizard) {
			((GenericWizard) wizard).link();
		}
	}

	private void unlink() {
		IWizard wizard = getWizard();
		if (wizard instanceof GenericWizard) {
			((GenericWizard) wizard).unlink();
		}
	}

	/**
	 * Supplies labels and property descriptors for newObject; it is created in the constructor
	 * before the title and description are computed.
	 */
	private AdapterFactoryItemDelegator delegator;

	/**
	 * Context object whose reachable instances become the candidates for reference combos.
	 */
	protected EObject container;

	protected EObject newObject;

	private void updateWizardDialogTitle() {
		Wizard wizard = (Wizard) getWizard();
		if (null != wizard) {
			wizard.setWindowTitle(NLS.bind(CommonUIMessages.generic_wizard_title, delegator.getText(newObject)));
		}
	}

	/**
	 * Hook checked only by createRangeControls; returning false for either key skips the whole
	 * range field.
	 */
	protected boolean isOkToDisplay(String key) {
		return true;
	}

	/**
	 * An empty cell comes first and the check box spans the remaining nCol - 1 columns, so with
	 * four columns it fills columns two to four.
	 */
	protected void createBooleanControls(String label, Composite parent, int nCol,
			EStructuralFeature eFeature) {
		String key = getKey(eFeature);
		DialogField.createEmptySpace(parent);
		SelectionButtonDialogField control = new SelectionButtonDialogField(SWT.CHECK);
		control.setDialogFieldListener(new BooleanDialogFieldAdapter(key, eFeature));
		control.setLabelText(label);
		control.fillIntoGrid(parent, nCol - 1);
		fDialogFields.put(key, control);

	}

	/**
	 * Referenceables are registered first because getItems reads them. The control is put into
	 * fDialogFields only after items and selection are set, so any notification fired before that
	 * is ignored by the adapter's identity check.
	 */
	protected void createComboControls(String label, Composite parent, int nCol, EReference eReference) {
		String key = getKey(eReference);
		registerReferenceables(key, eReference);
		ComboDialogField control = new ComboDialogField(getComboStyle(key));
		control.setDialogFieldListener(createComboDialogFieldAdapter(eReference, key));
		control.setLabelText(label + ":"); //$NON-NLS-1$
		control.setItems(getItems(key));
		control.selectItem(getComboSelection(key));
		control.fillIntoGrid(parent, nCol);
		fDialogFields.put(key, control);
		Combo combo = control.getComboControl(null);
		combo.setVisibleItemCount(getComboVisibleItemCount(key));
		LayoutUtil.setWidthHint(combo, getMaxFieldWidth());
		LayoutUtil.setHorizontalGrabbing(combo);
	}

	protected ComboDialogFieldAdapter createComboDialogFieldAdapter(EReference eReference, String key) {
		return new ComboDialogFieldAdapter(key, eReference);
	}

	/**
	 * -1 leaves the combo with no item selected.
	 */
	protected int getComboSelection(String key) {
		return -1;
	}

	protected void createRangeControls(Composite parent, int nCol, String lowerLabel,
			EStructuralFeature eLowerFeature, String upperLabel, EStructuralFeature eUpperFeature) {

		String keyLower = getKey(eLowerFeature);
		String keyUpper = getKey(eUpperFeature);

		if (!isOkToDisplay(keyLower) || !isOkToDisplay(keyUpper)) {
			return;
		}

		// Both arrays are index-aligned: entry 0 is the lower bound and entry 1 the upper,
		// matching the order of the range field's texts.
		String[] keys = { keyLower, keyUpper };
		EStructuralFeature[] features = { eLowerFeature, eUpperFeature };
		RangeDialogFieldAdapter rangeDialogFieldAdapter = new RangeDialogFieldAdapter(keys, features);
		RangeDialogField minMaxControl = new RangeDialogField(2);
		minMaxControl.setDialogFieldListener(rangeDialogFieldAdapter);

		String[] labels = { lowerLabel + ":", upperLabel + ":" }; //$NON-NLS-1$ //$NON-NLS-2$
		minMaxControl.setLabels(labels);
		minMaxControl.setTexts(new String[] { "0", "1" }); //$NON-NLS-1$//$NON-NLS-2$
		minMaxControl.fillIntoGrid(parent, nCol);
		// Stored only under the lower key; the adapter finds the field through that key alone.
		fDialogFields.put(keyLower, minMaxControl);
		for (Text text : minMaxControl.getTextControls()) {
			LayoutUtil.setHorizontalGrabbing(text);
		}
		// Pushes the initial texts into newObject right away, so the new object starts with lower
		// 0 and upper 1 even if the user never edits the range.
		rangeDialogFieldAdapter.dialogFieldChanged(minMaxControl);
	}

	protected void createStringControls(String label, Composite parent, int nCol, EStructuralFeature eFeature) {
		String key = getKey(eFeature);
		StringDialogField control = new StringDialogField();
		control.setDialogFieldListener(new StringDialogFieldAdapter(key, eFeature));
		control.setLabelText(label + ":"); //$NON-NLS-1$
		control.fillIntoGrid(parent, nCol);
		fDialogFields.put(key, control);
		Text text = control.getTextControl(null);
		LayoutUtil.setWidthHint(text, getMaxFieldWidth());
		LayoutUtil.setHorizontalGrabbing(text);
	}

	@Override
	protected void doCreateControl(Composite parent) {

		// Every control is laid out against this four-column grid.
		int nbColumns = 4;

		initializeDialogUnits(parent);

		GridLayout layout = new GridLayout();
		layout.numColumns = nbColumns;

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		composite.setLayout(layout);

		List<IItemPropertyDescriptor> propertyDescriptors = delegator.getPropertyDescriptors(newObject);

		if (null != propertyDescriptors) {

			for (IItemPropertyDescriptor desc : propertyDescriptors) {
				// Each descriptor is resolved against newObject and sorted by feature kind and
				// label; attributes and references matching none of the branches below get no
				// control.
				EStructuralFeature eFeature = (EStructuralFeature) desc.getFeature(newObject);

				String featureName = ABCommonUiUtil
						.getLabelFromFeatureDisplayName(desc.getDisplayName(newObject));

				if (eFeature instanceof EAttribute) {

					if (featureName.equals(CommonUIMessages.label_postBuildChangeable)) {
						featureName.toString();
					}

					EClassifier featureType = eFeature.getEType();

					if (featureType instanceof EDataType) {
						// Only attributes whose type's instance class is java.lang.Boolean become
						// check boxes.
						if (featureType.getInstanceClassName().equals(Boolean.class.getName())) {
							createBooleanControls(featureName, composite, nbColumns, eFeature);
						} else if (featureName.equals(CommonUIMessages.label_shortName)) {
							createStringControls(featureName, composite, nbColumns, eFeature);
						} else if (featureName.equals(CommonUIMessages.label_lowerMultiplicity)) {
							EStructuralFeature eUpperFeature = null;
							String upperFeatureName = null;
							for (IItemPropertyDescriptor upperDesc : propertyDescriptors) {
								upperFeatureName = ABCommonUiUtil
										.getLabelFromFeatureDisplayName(upperDesc.getDisplayName(newObject));
								if (upperFeatureName.equals(CommonUIMessages.label_upperMultiplicity)) {
									eUpperFeature = (EStructuralFeature) upperDesc.getFeature(newObject);
									break;
								}
							}
							// Without an upper multiplicity descriptor the lower bound gets no
							// control at all.
							if (eUpperFeature != null) {
								createRangeControls(composite, nbColumns, featureName, eFeature,
										upperFeatureName, eUpperFeature);
							}
						}
					} else if (featureType instanceof EEnum) {
						// enumerations get no control
					}
				} else if (eFeature instanceof EReference) {
					// By default only references with a lower bound above 0 get a combo.
					if (isDisplayed((EReference) eFeature)) {
						createComboControls(featureName, composite, nbColumns, (EReference) eFeature);
					}
				}

			}
		} else {
			// With no descriptors the error is logged and the page is still built, holding only
			// the subclass-specific controls.
			PlatformLogUtil.logAsError(Activator.getDefault(), new RuntimeException(NLS.bind(
					PlatformMessages.error_mustNotBeNull, "propertyDescriptors"))); //$NON-NLS-1$
		}

		createSpecificControls(composite, nbColumns);
		setControl(composite);
		// Done after the controls exist, so the window title shows newObject's label as it is at
		// that point.
		updateWizardDialogTitle();

	}

	/**
	 * Hook for subclasses to add controls in the same four-column grid after the generated ones.
	 */
	protected void createSpecificControls(Composite composite, int nbColumns) {
	}

	/**
	 * Returns null while delegator is unset; otherwise binds newObject's label into the message.
	 */
	@Override
	protected String doGetDescription() {
		return (null == delegator ? null : NLS.bind(CommonUIMessages.generic_wizardPage_desc,
				delegator.getText(newObject)));
	}

	@Override
	protected String doGetTitle() {
		return (null == delegator ? null : NLS.bind(CommonUIMessages.generic_wizardPage_title,
				delegator.getText(newObject)));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean doIsPageComplete() {

		// A page that is not on screen counts as complete, so validation runs only for the current
		// page.
		if (!isCurrentPage()) {
			return true;
		}

		return validateRules().isOK();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IStatus doValidateRules() {
		// Only the diagnostician's result can replace this OK status; if validate throws, the
		// exception propagates.
		IStatus status = new WizardStatus(IStatus.OK, null);

		// The wizard's link and unlink calls bracket the validation and only act for a
		// GenericWizard.
		link();

		CachingDiagnostician diagnostician = new CachingDiagnostician();
		try {
			// Only wizard-filtered constraints at INFO severity or above are reported.
			Diagnostic diagnostic = diagnostician.validate(newObject, ConstraintFilterValue.WIZARD,
					Diagnostic.INFO);
			int severity = diagnostic.getSeverity();
			String source = diagnostic.getSource();
			String message = new String();
			// The status takes the overall severity and source but only the first child's message,
			// e.g. two error children give an error status showing the first child's text; with no
			// children the message is empty.
			if (!diagnostic.getChildren().isEmpty()) {
				Diagnostic diag = diagnostic.getChildren().get(0);
				message = diag.getMessage();
			}
			unlink();
			status = new Status(severity, source, message);
		} finally {
			// Runs whether or not validation succeeds.
			diagnostician.dispose();
		}

		return status;
	}

	@Override
	protected void fireDialogFieldChanged(DialogField field) {
		IStatus status = new WizardStatus(IStatus.OK, null);
		// needsValidation returns false on the first notification, so that change is reported as
		// OK without running the diagnostician.
		if (needsValidation(field)) {
			status = validateRules();
		}
		updateStatus(status);
		// The page is complete when the status is OK, has no message, or is only a warning.
		setPageComplete(status.isOK() || (null == status.getMessage())
				|| (status.getSeverity() == IStatus.WARNING));
	}

	/**
	 * Combo label for a candidate; overrides must return one string per object so item order stays
	 * aligned with fReferenceables.
	 */
	protected String getItemValueAsString(String key, EObject item) {
		return AutosarURIFactory.getAbsoluteQualifiedName(item);
	}

	/**
	 * Produces one item per referenceable in list order. An unregistered key or an empty list
	 * gives the single placeholder item instead.
	 */
	protected String[] getItems(String key) {
		List<EObject> referenceables = fReferenceables.get(key);
		if (null == referenceables) {
			return EMPTY_LIST;
		}

		List<String> items = new ArrayList<String>();
		for (EObject eObj : referenceables) {
			items.add(getItemValueAsString(key, eObj));
		}

		return items.isEmpty() ? EMPTY_LIST : items.toArray(new String[0]);
	}

	protected int getComboStyle(String key) {
		return SWT.READ_ONLY;
	}

	protected int getComboVisibleItemCount(String key) {
		return 10;
	}

	/**
	 * Subclasses override this to choose which references get a combo regardless of multiplicity.
	 */
	protected boolean isDisplayed(EReference eReference) {
		if (eReference.getLowerBound() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Keys by the given label rather than by getKey, so combos built by createComboControls never
	 * read these entries.
	 */
	@Deprecated
	protected void registerReferenceableElements(String label, EReference eReference) {
		fReferenceables.put(label, EObjectUtil.getAllInstancesInContextOf(container, eReference));
	}

	/**
	 * Override point for the candidate list used by combo controls.
	 */
	protected List<EObject> getReferenceables(String key, EReference eReference) {
		return EObjectUtil.getAllInstancesInContextOf(container, eReference);
	}

	private void registerReferenceables(String key, EReference eReference) {
		fReferenceables.put(key, getReferenceables(key, eReference));
	}

	protected boolean needsValidation(DialogField field) {
		return !isFirstNotification();
	}

	protected void setNewObject(EObject newObject) {
		this.newObject = newObject;
	}

	protected EObject getNewObject() {
		return this.newObject;
	}

	/**
	 * The delegator must be created before setTitle and setDescription, because doGetTitle and
	 * doGetDescription read it.
	 */
	public GenericPage(EObject container, EObject newObject) {
		super(PAGE_NAME);
		this.container = container;
		this.newObject = newObject;
		delegator = new AdapterFactoryItemDelegator(BasicComposedAdapterFactory.INSTANCE);
		setTitle(doGetTitle());
		setDescription(doGetDescription());
	}

	/**
	 * Assigns a generated UUID only when newObject has a "uuid" feature that is still unset; an
	 * existing value is kept.
	 */
	public void prepareObject() {
		EStructuralFeature feature = org.artop.ecl.emf.util.EObjectUtil.getEStructuralFeature(newObject, "uuid"); //$NON-NLS-1$
		if (null != feature && (!newObject.eIsSet(feature))) {
			newObject.eSet(feature, IdentifiableUtil.generateUUID());
		}
	}

	public void resetObject() {
	}

	protected class BooleanDialogFieldAdapter extends DialogFieldAdapter {

		private String key;
		private EStructuralFeature eFeature;

		public BooleanDialogFieldAdapter(String key, EStructuralFeature eFeature) {
			this.eFeature = eFeature;
			this.key = key;
		}

		/**
		 * Ignores fields other than the one registered under its key; the selection becomes "true"
		 * or "false" and is converted by the feature type's own factory.
		 */
		@Override
		public void dialogFieldChanged(DialogField field) {
			if (field.equals(fDialogFields.get(key))) {
				String fieldValue = new Boolean(((SelectionButtonDialogField) field).isSelected())
						.toString();
				EDataType eDataType = (EDataType) eFeature.getEType();
				EFactory eFactory = eDataType.getEPackage().getEFactoryInstance();
				Object eValue = eFactory.createFromString(eDataType, fieldValue);
				newObject.eSet(eFeature, eValue);
			} else {
				return;
			}
			super.dialogFieldChanged(field);
		}

	}

	protected class ComboDialogFieldAdapter extends DialogFieldAdapter {

		private String key;
		private EReference eReference;

		public ComboDialogFieldAdapter(String key, EReference eReference) {
			this.eReference = eReference;
			this.key = key;
		}

		@Override
		public void dialogFieldChanged(DialogField field) {
			// Combo index maps to the candidate list. For example, with three candidates index 2
			// selects the third, while -1 or the placeholder item of an empty list sets the
			// reference to null.
			if (field.equals(fDialogFields.get(key))) {
				List<EObject> referenceables = fReferenceables.get(key);
				// Logs a warning and leaves newObject unchanged when no candidates were registered
				// for this key.
				if (null == referenceables) {
					PlatformLogUtil.logAsWarning(Activator.getDefault(), new RuntimeException(
							ErrorUIMessages.problem_cannotFind_referenceableObjects));
					return;
				}
				EObject eSelection = null;
				int index = ((ComboDialogField) field).getSelectionIndex();
				if (!referenceables.isEmpty() && (-1 < index) && (index < referenceables.size())) {
					eSelection = referenceables.get(index);
				}
				newObject.eSet(eReference, eSelection);
			} else {
				return;
			}
			super.dialogFieldChanged(field);
		}
	}

	protected class RangeDialogFieldAdapter extends DialogFieldAdapter {

		private EStructuralFeature[] eFeatures;
		private String[] keys;

		public RangeDialogFieldAdapter(String[] keys, EStructuralFeature[] eFeatures) {
			this.eFeatures = eFeatures;
			this.keys = keys;
		}

		@Override
		public void dialogFieldChanged(DialogField field) {
			// The field is accepted if it is registered under either key; in practice only the
			// lower key is stored.
			String fieldKey = null;
			for (String k : keys) {
				if (field.equals(fDialogFields.get(k))) {
					fieldKey = k;
				}
			}
			if (null == fieldKey) {
				return;
			}
			// Both bounds are rewritten on every change, text i going to feature i; for texts "0"
			// and "1", lower becomes 0 and upper 1.
			String[] fieldValues = ((RangeDialogField) field).getTexts();
			for (int i = 0; i < keys.length; i++) {
				EDataType eDataType = (EDataType) eFeatures[i].getEType();
				EFactory eFactory = eDataType.getEPackage().getEFactoryInstance();
				Object eValue = eFactory.createFromString(eDataType, fieldValues[i]);
				newObject.eSet(eFeatures[i], eValue);
			}
			super.dialogFieldChanged(field);
		}
	}

	public class StringDialogFieldAdapter extends DialogFieldAdapter {
		private String key;
		private EStructuralFeature eFeature;

		public StringDialogFieldAdapter(String key, EStructuralFeature eFeature) {
			this.eFeature = eFeature;
			this.key = key;
		}

		@Override
		public void dialogFieldChanged(DialogField field) {
			// Skips unregistered fields and adapters built without a feature.
			if (!field.equals(fDialogFields.get(key)) || (null == eFeature)) {
				return;
			}
			String t = ((StringDialogField) field).getText();
			// An empty field is passed to the factory as null rather than as an empty string.
			String fieldValue = t.isEmpty() ? null : t;
			EDataType eDataType = (EDataType) eFeature.getEType();
			EFactory eFactory = eDataType.getEPackage().getEFactoryInstance();
			Object eValue = eFactory.createFromString(eDataType, fieldValue);
			newObject.eSet(eFeature, eValue);
			super.dialogFieldChanged(field);
		}
	}

}
