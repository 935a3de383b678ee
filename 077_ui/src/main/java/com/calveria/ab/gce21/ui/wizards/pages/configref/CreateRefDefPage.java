/*
 * Collects every module definition found from the inherited paramConfContainerDef when the page is
 * constructed, sorts them, and shows them in a read-only combo. Choosing a module rebuilds
 * containerDefinitions from that module's container tree, sorts it, and refills the container
 * combo with slash-separated paths. The calls must run in a fixed order: the constructor fills the
 * module list, createContent builds the fields and validators, and createSpecificControl then lays
 * them out under a separator. Validation runs the base page's rules first and then checks that
 * each combo holds a real entry rather than the placeholder.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configref;

import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.wizards.pages.AbstractPage;
import com.calveria.ab.common.validators.BasicValidator;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.gce.ui.GceUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page that picks the module and then the container a reference definition points to. Each
 * combo lists items in the same order as its backing list, so a selection index maps straight into
 * that list.
 */
public class CreateRefDefPage extends BasicCreateConfigRefPage {

	/**
	 * Wizard page identifier passed to the base constructor.
	 */
	static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigRefPage_RefDef"; //$NON-NLS-1$

	/**
	 * Both combos stay null until createContent assigns them, and they share the one listener
	 * created there.
	 */
	private ComboDialogField moduleField;
	private ComboDialogField containerField;

	/**
	 * Orders containers by absolute qualified name, ignoring case, so each container's place in
	 * the combo is fixed.
	 */
	private class ComparatorContainerDef implements Comparator<ContainerDef> {

		/**
		 * Lowercasing first makes "/AR/Can" and "/ar/can" compare equal; Collections.sort is
		 * stable, so such ties keep the order in which the containers were collected.
		 */
		private int compareQualifiedNames(ContainerDef o1, ContainerDef o2) {

			final String aqn1 = (AutosarURIFactory.getAbsoluteQualifiedName(o1)).toLowerCase();
			final String aqn2 = (AutosarURIFactory.getAbsoluteQualifiedName(o2)).toLowerCase();

			return aqn1.compareTo(aqn2);
		}

		@Override
		public int compare(ContainerDef o1, ContainerDef o2) {

			return compareQualifiedNames(o1, o2);
		}

	}

	/**
	 * Orders modules by short name, ignoring case. The qualified name breaks ties, so two modules
	 * both named "Can" still get a fixed order.
	 */
	private class ComparatorModuleDef implements Comparator<ModuleDef> {

		private int compareQualifiedNames(ModuleDef o1, ModuleDef o2) {

			final String aqn1 = (AutosarURIFactory.getAbsoluteQualifiedName(o1)).toLowerCase();
			final String aqn2 = (AutosarURIFactory.getAbsoluteQualifiedName(o2)).toLowerCase();

			return aqn1.compareTo(aqn2);
		}

		/**
		 * Lowercasing makes "can" and "Can" tie here, and compare then falls back to the qualified
		 * names.
		 */
		private int compareShortNames(ModuleDef o1, ModuleDef o2) {

			final String sn1 = o1.getShortName().toLowerCase();
			final String sn2 = o2.getShortName().toLowerCase();

			return sn1.compareTo(sn2);
		}

		@Override
		public int compare(ModuleDef o1, ModuleDef o2) {
			int comparison = compareShortNames(o1, o2);
			if (comparison == 0) {
				comparison = compareQualifiedNames(o1, o2);
			}
			return comparison;
		}

	}

	/**
	 * Backing list for the module combo, so it must be filled and sorted before getModules builds
	 * the items from it.
	 */
	private List<ModuleDef> moduleDefinitions = new ArrayList<ModuleDef>();
	/**
	 * Backing list for the container combo; it is rebuilt on every module selection and read by
	 * getDestinationReference.
	 */
	private List<ContainerDef> containerDefinitions = new ArrayList<ContainerDef>();

	/**
	 * Built in createContent from the plain field labels; doValidateRules runs them on the combo
	 * texts after the placeholder has been turned into empty text.
	 */
	private BasicValidator validator_ModuleDef;
	private BasicValidator validator_ContainerDef;

	/**
	 * Builds the container combo, which shows at most 8 rows before scrolling and is sized to the
	 * page's maximum field width.
	 */
	private void createContainersControls(Composite parent, int nbCol) {

		// Starts with the placeholder list; real items arrive only once a module is selected.
		containerField.setItems(ComboDialogField.EMPTY_LIST);
		containerField.fillIntoGrid(parent, nbCol);

		final Combo combo = containerField.getComboControl(null);
		combo.setVisibleItemCount(8);
		LayoutUtil.setWidthHint(combo, getMaxFieldWidth());
	}

	private void createModuleControls(Composite parent, int nbCol) {

		// moduleDefinitions is filled in the constructor, so the items here come out in the same
		// sorted order.
		moduleField.setItems(getModules());
		moduleField.fillIntoGrid(parent, nbCol);

		final Combo combo = moduleField.getComboControl(null);
		combo.setVisibleItemCount(8);
		LayoutUtil.setWidthHint(combo, getMaxFieldWidth());
	}

	/**
	 * The placeholder item counts as empty text, so the validator reports a missing container.
	 */
	private String getContainerFieldText() {
		final String text = containerField.getText();

		return (text.equals(CommonUIMessages.emptyListItem)) ? "" : text;
	}

	private String[] getContainers() {

		final List<String> containersList = new ArrayList<>();
		for (final ContainerDef containerDef : containerDefinitions) {
			// Parents come nearest first, so prepending each one builds a root-first path. For C
			// inside B inside A, "C" becomes "B/C" and then "A/B/C".
			String containerDefPath = containerDef.getShortName();
			for (final ContainerDef parent : getParentContainerDefs(containerDef)) {
				containerDefPath = parent.getShortName() + "/" + containerDefPath;
			}
			containersList.add(containerDefPath);
		}

		// A module with no containers gets the placeholder list instead of an empty array, so the
		// combo still shows one item, and getContainerFieldText maps that item to empty text.
		return (containersList.isEmpty()) ? ComboDialogField.EMPTY_LIST : containersList.toArray(new String[0]);
	}

	private String getModuleFieldText() {
		final String text = moduleField.getText();

		// The module validator sees empty text while only the placeholder is shown.
		return (text.equals(CommonUIMessages.emptyListItem)) ? "" : text;
	}

	private String[] getModules() {
		final List<String> modulesList = new ArrayList<>();
		for (final ModuleDef moduleDef : moduleDefinitions) {
			// Two spaces separate the short name from the bracketed qualified name, for example
			// "Can  [/AUTOSAR/Can]", so modules that share a short name can still be told apart.
			modulesList.add(moduleDef.getShortName() + "  [" + AutosarURIFactory.getAbsoluteQualifiedName(moduleDef) + "]");
		}
		return (modulesList.isEmpty()) ? ComboDialogField.EMPTY_LIST : modulesList.toArray(new String[0]);
	}

	/**
	 * Returns the ancestors of containerDef, nearest first, stopping at the module level. Any def
	 * that is not a choice container is cast to ParamConfContainerDef.
	 */
	private List<ContainerDef> getParentContainerDefs(ContainerDef containerDef) {

		final List<ContainerDef> parents = new ArrayList<>();
		final ParamConfContainerDef parent;

		// For C inside B inside A, the result is [B, A]; a choice container follows only its
		// enclosing param-conf container.
		if (containerDef instanceof ChoiceContainerDef) {
			parent = ((ChoiceContainerDef) containerDef).getParamConfContainerDef();
			if (parent != null) {
				parents.add(parent);
				// The parent's own ancestors are appended after the parent, which keeps the list
				// nearest first; getContainers depends on this order when it prepends names.
				parents.addAll(getParentContainerDefs(parent));
			}
		} else {
			// A parent param-conf container is used first; the parent choice container is tried
			// only when there is none.
			final ParamConfContainerDef parentParamCont = ((ParamConfContainerDef) containerDef).getParamConfContainerDef();
			if (parentParamCont != null) {
				parents.add(parentParamCont);
				parents.addAll(getParentContainerDefs(parentParamCont));
			} else {
				final ChoiceContainerDef parentChoiceCont = ((ParamConfContainerDef) containerDef).getChoiceContainerDef();
				if (parentChoiceCont != null) {
					parents.add(parentChoiceCont);
					parents.addAll(getParentContainerDefs(parentChoiceCont));
				}
			}
		}

		return parents;
	}

	/**
	 * Called only from the constructor; it copies every module found into moduleDefinitions and
	 * then sorts them.
	 */
	private void initModulesList() {

		// paramConfContainerDef is inherited from the base page and is the starting object given
		// to getAllInstancesOf.
		List<ModuleDef> allInstances = EObjectUtil.getAllInstancesOf(paramConfContainerDef, ModuleDef.class);
		for (ModuleDef moduleDef : allInstances) {
			moduleDefinitions.add(moduleDef);
		}

		// For example, modules "Dio", "can" and "Can" sort so that both Can entries come before
		// Dio, and the two Can entries are ordered by qualified name.
		Collections.sort(moduleDefinitions, new ComparatorModuleDef());
	}

	private void updateContainersComboContent() {
		// Must run after updateContainersList so that the items follow the freshly sorted
		// containerDefinitions.
		containerField.setItems(getContainers());
	}

	private void updateContainersList(ModuleDef selectedModuleDef) {
		// Cleared first so that switching modules does not keep the previous module's containers.
		containerDefinitions.clear();
		// Recursion adds each top-level container and every nested one, so the whole tree is
		// flattened into one list before sorting.
		for (final ContainerDef containerDef : selectedModuleDef.getContainers()) {
			updateContainersList(containerDef);
		}
		// Sorted before the combo is refilled, so combo indices match this list.
		Collections.sort(containerDefinitions, new ComparatorContainerDef());
	}

	/**
	 * Depth first: a param-conf container is added before its sub-containers, though the later
	 * sort sets the final order.
	 */
	private void updateContainersList(ContainerDef containerDef) {

		// Choice containers are never listed themselves; only the containers inside their choices
		// are collected.
		if (containerDef instanceof ChoiceContainerDef) {
			for (final ContainerDef subContainerDef : ((ChoiceContainerDef) containerDef).getChoices()) {
				updateContainersList(subContainerDef);
			}
			return;
		}

		containerDefinitions.add(containerDef);

		// Any def that is not a choice container is cast to ParamConfContainerDef, so only these
		// two container kinds are expected in the tree.
		for (final ContainerDef subContainerDef : ((ParamConfContainerDef) containerDef).getSubContainers()) {
			updateContainersList(subContainerDef);
		}
	}

	@Override
	protected void createContent() {

		super.createContent();

		// One adapter serves both combos; only a module change rebuilds the containers, and a
		// container change just passes through to stringAdapter.
		final AbstractPage.DialogFieldAdapter comboAdapter = new AbstractPage.DialogFieldAdapter(this) {

			@Override
			public void dialogFieldChanged(DialogField field) {

				if (field.equals(moduleField)) {
					final int selectionIndex = moduleField.getSelectionIndex();
					// -1 means nothing is selected, and the container list is left as it is.
					if (selectionIndex != -1) {
						// The module combo items were built from moduleDefinitions in the same
						// order, so index 0 is the first module after sorting.
						final ModuleDef selectedModuleDef = moduleDefinitions.get(selectionIndex);
						updateContainersList(selectedModuleDef);
						updateContainersComboContent();
					}
				}

				// Always forwarded so the base page's own field handling still runs.
				stringAdapter.dialogFieldChanged(field);
			}

		};

		final String label_ModuleDef = CommonUIMessages.label_module;
		final String label_ContainerDef = CommonUIMessages.label_container;

		// READ_ONLY prevents typing, so the combo text can only be one of its items or empty.
		moduleField = new ComboDialogField(SWT.READ_ONLY);
		moduleField.setDialogFieldListener(comboAdapter);
		moduleField.setLabelText(label_ModuleDef + ":");

		containerField = new ComboDialogField(SWT.READ_ONLY);
		containerField.setDialogFieldListener(comboAdapter);
		containerField.setLabelText(label_ContainerDef + ":");

		// The validators take the plain labels, without the colon that is appended to the field
		// labels.
		validator_ModuleDef = new BasicValidator(label_ModuleDef);
		validator_ContainerDef = new BasicValidator(label_ContainerDef);
	}

	@Override
	protected void createSpecificControl(Composite parent, int nbColumns) {
		// This call order sets the layout: the separator, then the module row, then the container
		// row.
		createSeparator(parent, nbColumns);
		createModuleControls(parent, nbColumns);
		createContainersControls(parent, nbColumns);
	}

	@Override
	protected IStatus doValidateRules() {

		IStatus status = null;

		// The base result must not be null, because getSeverity is called on it without a check.
		status = super.doValidateRules();

		// Checks stop at the first failure: base rules, then module, then container.
		if (status.getSeverity() == IStatus.OK) {
			// Example: with the base rules OK and no module chosen, the module validator's status
			// is returned and the container is never checked.
			status = validator_ModuleDef.validate(getModuleFieldText());
		}
		if (status.getSeverity() == IStatus.OK) {
			status = validator_ContainerDef.validate(getContainerFieldText());
		}

		return status;
	}

	@Override
	protected String getReferenceDefinitionType() {
		return GceUI.configRef_RefDef;
	}

	@Override
	protected boolean needsValidation(DialogField field) {

		// The base page's decision wins for fields it tracks; otherwise only the two combos can
		// ask for validation.
		if (super.needsValidation(field)) {
			return true;
		}
		if (!field.equals(moduleField) && !field.equals(containerField)) {
			return false;
		}
		// Module or container changes do not trigger validation until a short name has been
		// entered.
		if (shortNameField.getText().isEmpty()) {
			return false;
		}
		return true;
	}

	public CreateRefDefPage(ParamConfContainerDef containerDef) {
		super(PAGE_NAME, containerDef);
		// Runs after the super constructor. The list must be filled before createModuleControls
		// reads it.
		initModulesList();

	}

	/**
	 * Expects a container to be selected; the combo index is used directly in
	 * containerDefinitions.
	 */
	public ContainerDef getDestinationReference() {

		// The selection index is valid only while containerDefinitions still matches the items
		// loaded after the last module change.
		return containerDefinitions.get(containerField.getSelectionIndex());
	}
}
