/*
 * Builds dialogs and a wizard that create SystemSignalGroups and fill them with SystemSignals,
 * offers name-pattern pickers for signals and groups, finds the groups an ECU instance reaches
 * through its signal ports, and adjusts groups pasted into another package. Group creation goes
 * through a compound controller that joins a packageable-element controller with a group
 * controller, and the model changes only after the dialog returns OK. The picker builders return
 * field lists in a fixed order, and callers cast the list field by its index, so that order must
 * be kept. On cancel, createSystemSignalGroup returns null, while the multi-create dialog and the
 * wizard throw OperationCanceledException. Pasting first gives the group a short name that is
 * unique in the target package, then rebinds its member signals to same-named signals there.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common.ui.treeitems.IObjectRevealer;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.SystemSignalGroupController;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CustomDialog;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.wizards.CustomPage;
import com.calveria.eclipse.dialogs.wizards.CustomWizard;
import com.calveria.eclipse.dialogs.wizards.CustomWizardDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Holds only static helpers and keeps no state of its own, so each call builds fresh fields,
 * controllers and dialogs.
 */
public class SystemSignalGroup_ExtendedApi {
	
	/**
	 * Create a SystemSignalGroup via the associated controller.
	 */
	public static SystemSignalGroup createSystemSignalGroup(final ARPackage currentARPackage) {
		// Both controllers act as one, so the fields and model updates of the packageable element
		// and the signal group part are handled together for a single subject.
		ABCompoundController<SystemSignalGroup> controller =
			new ABCompoundController<SystemSignalGroup>(new PackageableElementController(), new SystemSignalGroupController());
		
		// Context and action executer are set on the controller before it is handed to the dialog,
		// so the dialog works with a controller that is already bound to the target package.
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		ABControllerDialog dialog = new ABControllerDialog("Create SystemSignalGroup", controller);
		// The subject is a fresh group that belongs to no package yet, so if the dialog is
		// cancelled this method leaves the package's elements untouched and returns null.
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createSystemSignalGroup());
		if (dialog.open() != Window.OK) { return null; }
		// The result is read back from the controller, the object the dialog edited, and only then
		// added to the package.
		SystemSignalGroup newSystemSignalGroup = controller.getSubject();
		currentARPackage.getElements().add(newSystemSignalGroup);
		return newSystemSignalGroup;
	}
	
	public static List<SystemSignalGroup> createSeveralSystemSignalGroups(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		final ABCompoundController<SystemSignalGroup> controller =
			new ABCompoundController<SystemSignalGroup>(new PackageableElementController(), new SystemSignalGroupController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		// One controller is shared by every entry in the dialog: newObject gives the new group
		// identifiers and makes it the subject, refreshFields swaps the subject when another entry
		// is shown, and updateObject writes a changed field into whichever group is the current
		// subject.
		final MultipleCreationDialog<SystemSignalGroup> dialog = new MultipleCreationDialog<SystemSignalGroup>(dialogUtil.getShell(),
			"Create SystemSignalGroup", new IField[] { controller.createFields() }) {
			@Override
			public String getText(SystemSignalGroup object) {
				return object.getShortName();
			}
			@Override
			public SystemSignalGroup newObject() {
				SystemSignalGroup newSystemSignalGroup = Autosar3xFactory.eINSTANCE.createSystemSignalGroup();
				IdentifiableUtil30.computeIdentifiers(newSystemSignalGroup);
				controller.setSubject(newSystemSignalGroup);
				return newSystemSignalGroup;
			}
			@Override
			public void refreshFields(SystemSignalGroup subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}
			@Override
			public void updateObject(SystemSignalGroup subject, IField field) {
				controller.updateModel(field);
			}
			// Only groups that have no ARPackage yet are added, so a group that is already placed
			// is not added to the package a second time.
			public void addObjectsToModel() {
				for (SystemSignalGroup ssg : getCreatedObjectList())
					if (ssg.getARPackage() == null) currentARPackage.getElements().add(ssg);
			}
		};

		int open = dialog.open();
		// On cancel, each group the dialog created is detached by clearing its package, which
		// undoes any adds from addObjectsToModel, and the caller then gets an exception rather
		// than a list.
		if (open != Window.OK) {
			// Remove created sig group 
			for (SystemSignalGroup ssg : dialog.getCreatedObjectList()) {
				ssg.setARPackage(null);
			}
			throw new OperationCanceledException();
		}
		return dialog.getCreatedObjectList();
	}
	
	/**
	 * @deprecated use {@link SystemSignalGroup_ExtendedApi#createSystemSignalGroup(ARPackage)}
	 */
	@Deprecated
	public static SystemSignalGroup createSystemSignalGroupDialog(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// The dialogUtil argument is ignored; the call goes to the controller-based dialog.
		return createSystemSignalGroup(currentARPackage);
	}

	/**
	 * @deprecated use {@link SystemSignalGroup_ExtendedApi#createSystemSignalGroup(ARPackage)}
	 */
	@Deprecated
	public static SystemSignalGroup createSystemSignalGroupWizard(final ARPackage currentPackage, DialogToolkit dialogUtil)
	{
		// The group and every signal made in the wizard stay detached until the wizard finishes
		// with OK; only then are the short name, package and members set.
		final SystemSignalGroup newSystemSignalGroup = Autosar3xFactory.eINSTANCE.createSystemSignalGroup();
		final TextField fShortName = UiUtil.createShortNameTextField(newSystemSignalGroup.getShortName(), IdentifiableUtil30.getIdentifiables(currentPackage));
		final CheckBoxField fCreateSignals = new CheckBoxField("Create signals");
		final CheckBoxField fInsertSignals = new CheckBoxField("Insert existing signals");
		
		StaticText fBlankText = new StaticText("   ");
		HLine fHLine = new HLine();
		
		// Page one holds the short name and two checkboxes, and those checkboxes decide which of
		// the later pages getNextPage visits.
		final CustomPage page1 = new CustomPage("Create System Signals Group", "General Information", "Fill in the shortname", new IField[] {fShortName, fBlankText, fHLine, fCreateSignals, fInsertSignals });
		
    	final ListField<SystemSignal> newSignalsList = new ListField<SystemSignal>("Created Signals") {
    		public String getText(SystemSignal element) 
    		{
    			// Shows the name with the bit length, such as "speed (16)", or "?" when no length
    			// is set.
    			return element.getShortName() + " (" + (element.getLength() == null ? "?" : element.getLength().toString()) + ")";
    		}
    	};
    	newSignalsList.setNumLines(10);
    	newSignalsList.setValue(new ArrayList<SystemSignal>());
    	
    	// newElement and duplicateElement each open a small name and length dialog and return null
    	// on cancel. Duplicating builds a new signal from the entered name and length instead of
    	// copying the element, so no other attribute carries over.
    	ListFieldStandardActions<SystemSignal> newSignalsListActions = new ListFieldStandardActions<SystemSignal>(newSignalsList) {

			@Override
			public SystemSignal newElement()
			{
				// New SystemSignal
				TextField fNewSystemSignalShortName = UiUtil.createShortNameTextField("Signal name", IdentifiableUtil30.getIdentifiables(currentPackage));
				fNewSystemSignalShortName.setValue("signal");
				TextField fSignalLength = new TextField("Signal length (bit)", "", DialogUtils.getIntegerValidator(1));
				// The length field starts at 1, and the short name field starts at "signal", which
				// the user can change before pressing OK.
				fSignalLength.setIntegerValue(1);
				int i = new CustomDialog(dialogUtil.getShell(), "New", "New Signal", "Create a new signal:", new IField[] {fNewSystemSignalShortName, fSignalLength }).open();
				if (i != Window.OK) return null;
				
				SystemSignal newSystemSignal = Autosar3xFactory.eINSTANCE.createSystemSignal();
				newSystemSignal.setShortName(fNewSystemSignalShortName.getValue());
				newSystemSignal.setLength(fSignalLength.getIntegerValue());
				
				return newSystemSignal;
			}

			@Override
			public SystemSignal duplicateElement(SystemSignal element)
			{
				// New SystemSignal
				TextField fNewSystemSignalShortName = UiUtil.createShortNameTextField("Signal name", IdentifiableUtil30.getIdentifiables(currentPackage));
				fNewSystemSignalShortName.setValue(element.getShortName());
				TextField fSignalLength = new TextField("Signal length (bit)", "", DialogUtils.getIntegerValidator(1));
				fSignalLength.setIntegerValue(element.getLength());
				int i = new CustomDialog(dialogUtil.getShell(), "New", "New Signal", "Create a new signal:", new IField[] {fNewSystemSignalShortName, fSignalLength }).open();
				if (i != Window.OK) return null;
				
				SystemSignal newSystemSignal = Autosar3xFactory.eINSTANCE.createSystemSignal();
				newSystemSignal.setShortName(fNewSystemSignalShortName.getValue());
				newSystemSignal.setLength(fSignalLength.getIntegerValue());
				
				return newSystemSignal;
			}
    	};
    	newSignalsListActions.addAllButtons();
    	
		final CustomPage page2 = new CustomPage("Create System Signals Group", "Create System Signals", null, new IField[] {newSignalsList });
		
		List<IField> ifieldsPage3 = insertSystemSignalsPage(newSystemSignalGroup, currentPackage, dialogUtil);
		// Index 2 is the signal list because insertSystemSignalsPage adds the pattern field, the
		// checkbox and the list in that order.
		ListField<SystemSignal> fSignals = (ListField<SystemSignal>)ifieldsPage3.get(2); // the list from insertSystemSignalsPage()
		
		final CustomPage page3 = new CustomPage("Create System Signals Group", "Insert existing System Signals", null, ifieldsPage3.toArray(new IField[ifieldsPage3.size()]));
		
		CustomWizard wizard = new CustomWizard("Create System Signals Group", new CustomPage[] { page1, page2, page3 }) {
			// Finishing changes nothing by itself; the model is updated after the wizard dialog
			// returns OK.
			protected boolean doPerformFinish() {
				return true;
			}

			// Page flow: from page one go to page two if "Create signals" is checked, else to page
			// three if "Insert existing signals" is checked, else finish. From page two go to page
			// three only if inserting; page three is always last. With only insert checked, the
			// flow is page one, then page three.
			public IWizardPage getNextPage(IWizardPage page) {
				if (page == page1) {
					if (fCreateSignals.getValue()) return page2;
					if (fInsertSignals.getValue()) return page3;
					return null;
				} else if (page == page2) {
					if (fInsertSignals.getValue()) return page3;
					return null;
				}
				return null;
			}
			
			@Override
			public IWizardPage getPreviousPage(IWizardPage page) {
				// When page two was skipped, Back from page three must lead to page one rather
				// than the default predecessor, page two.
				if (page == page3 && !fCreateSignals.getValue()) {
					// come from page1 because not creating signals
					return page1;
				}
				return super.getPreviousPage(page);
			}
		};
		int i = new CustomWizardDialog(dialogUtil.getShell(), wizard).open();
		if (i != Window.OK) {
			throw new OperationCanceledException();
		}

		// The group gets its short name and package before computeIdentifiers runs on it; each
		// created signal is likewise placed in the same package and given identifiers before it
		// joins the group.
		newSystemSignalGroup.setShortName(fShortName.getValue());
		newSystemSignalGroup.setARPackage(currentPackage);
		IdentifiableUtil30.computeIdentifiers(newSystemSignalGroup);
		for (SystemSignal sig : newSignalsList.getValue()) {
			sig.setARPackage(currentPackage);
			IdentifiableUtil30.computeIdentifiers(sig);
			newSystemSignalGroup.getSystemSignals().add(sig);
		}
		// Existing signals picked on page three are added after the newly created ones, so the
		// group lists the created signals first.
		newSystemSignalGroup.getSystemSignals().addAll(fSignals.getSelections());
		return newSystemSignalGroup;
	}
	
	@Deprecated
	public static void createSystemSignal(final SystemSignalGroup currentSystemSignalGroup, DialogToolkit dialogUtil, IObjectRevealer treeItem) throws OperationCanceledException
	{
		SystemSignal newSystemSignal = Autosar3xFactory.eINSTANCE.createSystemSignal();
		// The new short name is checked for uniqueness against the identifiables of the package
		// that holds the group.
		TextField fShortName = UiUtil.createShortNameTextField(newSystemSignal.getShortName(), IdentifiableUtil30.getIdentifiables(currentSystemSignalGroup.getARPackage()));
		TextField fSignalLength = new TextField("signal length (bit)", "", DialogUtils.getIntegerValidator(1));
		fSignalLength.setOptional(true);
	    // No result of the dialog call is checked; every step below runs once openDialog returns.
	    dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create System Signal", new IField[] { fShortName, fSignalLength });
	    newSystemSignal.setShortName(fShortName.getValue());
	    newSystemSignal.setLength(fSignalLength.getIntegerValue());
	    // The signal goes into the group's own package and gets identifiers before it is added to
	    // the group.
	    newSystemSignal.setARPackage(currentSystemSignalGroup.getARPackage());
		IdentifiableUtil30.computeIdentifiers(newSystemSignal);
		currentSystemSignalGroup.getSystemSignals().add(newSystemSignal);
		// The new signal is shown in the view only when a revealer is passed.
		if (treeItem != null) treeItem.showObjectsInView(Collections.singleton(newSystemSignal));
	}
	
	public static void insertSystemSignals(SystemSignalGroup currentSystemSignalGroup, DialogToolkit dialogUtil) {
		List<IField> ifields = insertSystemSignalsPage(currentSystemSignalGroup, currentSystemSignalGroup.getARPackage(), dialogUtil);
		ListField<SystemSignal> fSignals = (ListField<SystemSignal>)ifields.get(2); // the list from insertSystemSignalsPage()

		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Insert", ifields.toArray(new IField[ifields.size()]));
		
		// Nothing is added when no signal was selected.
		if (!fSignals.getSelections().isEmpty()) {
			currentSystemSignalGroup.getSystemSignals().addAll(fSignals.getSelections());
		}
	}
	
	public static List<IField> insertSystemSignalsPage(final SystemSignalGroup currentSystemSignalGroup, final ARPackage currentPackage, DialogToolkit dialogUtil)
	{
		List<IField> iFields = new ArrayList<IField>();
		
		// Candidates come from the package, and every signal of every group found there, the
		// current one included, is collected so the checkbox can hide signals that already belong
		// to a group.
		final List<SystemSignal> signals = ARPackageUtil.getAllElements(currentPackage, SystemSignal.class);
		final List<SystemSignalGroup> allSignalsGroups = ARPackageUtil.getAllElements(currentPackage, SystemSignalGroup.class);
		final List<SystemSignal> signalsToExclude = new ArrayList<SystemSignal>();
		for (SystemSignalGroup sg : allSignalsGroups)
			signalsToExclude.addAll(sg.getSystemSignals());
		
		// The exclusion checkbox starts checked, so by default the list hides signals that already
		// sit in any group.
		final CheckBoxField fExcludeSignalsInGroups = new CheckBoxField("exclude signals in signal groups", true);

		String match = "*";
		final TextField fSignalsmatching = new TextField("signals matching", match);
		final ListField<SystemSignal> fSignals = new DynamicListField<SystemSignal>("signals") {
			public String getText(SystemSignal s)
			{
				return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
			}
			protected List<SystemSignal> getDynamicValue()
			{
				// A signal is listed if its name matches the pattern, it is not already in the
				// current group, and, when the checkbox is set, it is in no group at all. For
				// example, with A in the current group, B in another group and C in none, only C
				// is listed when the box is checked, and B and C when it is not. A null pattern
				// gives an empty list.
				if (fSignalsmatching.getValue() == null) return Collections.<SystemSignal> emptyList();
				List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (SystemSignal ss : signals) {
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()))
						if (!currentSystemSignalGroup.getSystemSignals().contains(ss))
							if (!fExcludeSignalsInGroups.getValue() || !signalsToExclude.contains(ss))
								result.add(ss);
				}
				return result;
			}
		}.refreshFor(fSignalsmatching).refreshFor(fExcludeSignalsInGroups);
		// Multi-selection lets several signals be inserted at once, and callers read them through
		// getSelections.
		fSignals.setMultiple(true);
		fSignals.setNumLines(15);

		// This order fixes the list at index 2, which the callers cast.
		iFields.add(fSignalsmatching);
		iFields.add(fExcludeSignalsInGroups);
		iFields.add(fSignals);
		return iFields;
	}
	
	public static List<SystemSignalGroup> insertSystemSignalGroups(ARObject eObject, DialogToolkit dialogUtil)
	{
		// An empty exclusion list means every group found from the context may be offered.
		List<SystemSignalGroup> signalsToExclude = new ArrayList<SystemSignalGroup>();
		return insertSystemSignalGroups(signalsToExclude, eObject, dialogUtil);
	}
	
	public static List<SystemSignalGroup> insertSystemSignalGroups(List<SystemSignalGroup> signalGroupsToExclude, ARObject context, DialogToolkit dialogUtil)
	{
		// Passing true makes the list multi-select, so getSelections returns every chosen group;
		// the single-group variant below passes false and reads getSelection.
		List<IField> ifields = insertSystemSignalGroupsPage(signalGroupsToExclude, context, dialogUtil, true); 
		// Index 1 is the group list, since the page builder adds only the pattern field and then
		// the list.
		ListField<SystemSignalGroup> fSignals = (ListField<SystemSignalGroup>)ifields.get(1); // the list from insertSystemSignalGroupsPage()
		
		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Insert", ifields.toArray(new IField[ifields.size()]));

		return fSignals.getSelections();
	}
	
	public static SystemSignalGroup insertSystemSignalGroup(ARObject context, DialogToolkit dialogUtil)
	{
		List<SystemSignalGroup> signalGroupsToExclude = new ArrayList<SystemSignalGroup>();
		return insertSystemSignalGroup(signalGroupsToExclude, context, dialogUtil);
	}
	
	public static SystemSignalGroup insertSystemSignalGroup(List<SystemSignalGroup> signalGroupsToExclude, ARObject context, DialogToolkit dialogUtil)
	{
		List<IField> ifields = insertSystemSignalGroupsPage(signalGroupsToExclude, context, dialogUtil, false); 
		ListField<SystemSignalGroup> fSignals = (ListField<SystemSignalGroup>)ifields.get(1); // the list from insertSystemSignalGroupsPage()
		
		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Insert", ifields.toArray(new IField[ifields.size()]));

		return fSignals.getSelection();
	}
	
	private static List<IField> insertSystemSignalGroupsPage(List<SystemSignalGroup> signalGroupsToExclude, ARObject context, DialogToolkit dialogUtil, boolean multipleList)
	{
		List<IField> iFields = new ArrayList<IField>();
		// The candidates are all SystemSignalGroups that ARPackageUtil finds from the given
		// context, in sorted order.
		final List<SystemSignalGroup> signals = ARPackageUtil.getAllIdentifiablesSorted(context, SystemSignalGroup.class);
		
		String match = "*";
		final TextField fSignalsmatching = new TextField("signals matching", match);
		final ListField<SystemSignalGroup> fSignals = new DynamicListField<SystemSignalGroup>("signals") {
			public String getText(SystemSignalGroup s)
			{
				return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
			}
			protected List<SystemSignalGroup> getDynamicValue()
			{
				// A group is offered when its short name matches the pattern and it is not in
				// signalGroupsToExclude; a null pattern gives an empty list.
				if (fSignalsmatching.getValue() == null) return Collections.<SystemSignalGroup> emptyList();
				List<SystemSignalGroup> result = new ArrayList<SystemSignalGroup>();
				for (SystemSignalGroup ss : signals) {
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()))
							if (!signalGroupsToExclude.contains(ss))
								result.add(ss);
				}
				return result;
			}
		}.refreshFor(fSignalsmatching);
		// Without this call the list stays single-select, which the single-group insert relies on.
		if (multipleList) fSignals.setMultiple(true);
		fSignals.setNumLines(15);

		iFields.add(fSignalsmatching);
		iFields.add(fSignals);
		return iFields;
	}
	
	/**
	 * Collects the signal ports of all the ECU's connectors, then walks every triggering on every
	 * channel of the system's clusters. It keeps the SystemSignalGroup behind a triggering's
	 * ISignal when one of that triggering's ports is an ECU port. Groups appear once each, in the
	 * order first found.
	 */
	public static List<SystemSignalGroup> candidateSystemSignalsForEcuInstanceInSystem(autosar3x.system.System parentSystem, EcuInstance ecuInstance)
	{
		List<SystemSignalGroup> signalGroups = new ArrayList<SystemSignalGroup>();
		List<SignalPort> ecuSignalPorts = new ArrayList<SignalPort>();
		
		for (CommunicationConnector connect :ecuInstance.getConnectors()) {
			for (CommConnectorPort ccp : connect.getEcuCommPortInstances()) {
				if (ccp instanceof SignalPort) {
					ecuSignalPorts.add((SignalPort)ccp);
				}
			}
		}
		
		for (CommunicationCluster cc : System_ExtendedApi.getCommunicationClusters(parentSystem)) {
			for (PhysicalChannel pc : cc.getPhysicalChannels()) {
				for (ISignalTriggering triggering : pc.getISignalTriggerings()) {
					// Triggerings with no ISignal, or with an ISignal that has no system signal,
					// are skipped before the instanceof test.
					if (triggering.getSignal()!=null && triggering.getSignal().getSystemSignal()!=null) {
						// the signal has a systemSignal
						if (triggering.getSignal().getSystemSignal() instanceof SystemSignalGroup) {
							// The outer check skips groups already found; the inner check is still
							// needed because several ports of one triggering can match the ECU.
							if (!signalGroups.contains(triggering.getSignal().getSystemSignal())) {
								for (SignalPort sigPort : triggering.getISignalPorts()) {
									if (ecuSignalPorts.contains(sigPort)) {
										SystemSignalGroup systemSignal = (SystemSignalGroup) triggering.getSignal().getSystemSignal();
										if (!signalGroups.contains(systemSignal)) {
											signalGroups.add(systemSignal);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return signalGroups;
	}
	
	public static void copyActionOn(SystemSignalGroup eltToPaste, ARPackage packToPaste){
		// The pasted group is renamed, if needed, so its short name does not clash with the
		// identifiables already in the target package.
		String validShortName = IdentifiableUtil30.computeValidShortname(eltToPaste.getShortName(),IdentifiableUtil30.getIdentifiables(packToPaste));
		eltToPaste.setShortName(validShortName);
		ISignal_ExtendedApi.setISignalIfAny(packToPaste, eltToPaste);
		
		copyActionOnSignals(eltToPaste, packToPaste);
	}
	
	public static void copyActionOn(SystemSignalGroup eltToPaste, ARPackage packToPaste, final SystemSignalGroup previous){
		String validShortName = IdentifiableUtil30.computeValidShortname(eltToPaste.getShortName(),IdentifiableUtil30.getIdentifiables(packToPaste));
		eltToPaste.setShortName(validShortName);
		// This overload passes the source group on as well; otherwise it does the same steps as
		// the one above.
		ISignal_ExtendedApi.setISignalIfAny(packToPaste, eltToPaste, previous);
		
		copyActionOnSignals(eltToPaste, packToPaste);
	}
	
	/*
	 * Replaces the group's signals by the same-named signals of the target package,
	 * copying into the package those it doesn't contain yet.
	 */
	private static void copyActionOnSignals(SystemSignalGroup eltToPaste, ARPackage packToPaste){
		// Signals of the target package are keyed by short name; if two share a name, the later
		// one in the list wins.
		List<SystemSignal> signals = ARPackageUtil.getAllElementsIn(packToPaste, SystemSignal.class);
		HashMap<String, SystemSignal> hashmap = new HashMap<String, SystemSignal>();
		for(SystemSignal sig : signals){
			hashmap.put(sig.getShortName(), sig);
		}
		
		// Set signals
		List<SystemSignal> newSystemSignalsList = new ArrayList<SystemSignal>();
		for(SystemSignal sig : eltToPaste.getSystemSignals()){
			// For example, if the group holds X and Y and the package has only Y, X is copied into
			// the package and Y is swapped for the package's own Y, giving [X copy, package Y] in
			// the original order.
			if(!hashmap.keySet().contains(sig.getShortName())){ // doesn't have the same signal name : add to it package
				SystemSignal newSig = EcoreUtil.copy(sig);
				packToPaste.getElements().add(newSig);
				// The copy is added to the package before setISignalIfAny runs, and the original
				// signal is passed along with it.
				ISignal_ExtendedApi.setISignalIfAny(packToPaste, newSig, sig);
				newSystemSignalsList.add(newSig);
			}
			else{ // have the same signal : add to group new signals list the one in the list
				newSystemSignalsList.add(hashmap.get(sig.getShortName()));
			}
		}
		// The replacement list is built first and swapped in afterwards, because changing
		// getSystemSignals while the loop above iterates it would break the iteration.
		eltToPaste.getSystemSignals().clear();
		eltToPaste.getSystemSignals().addAll(newSystemSignalsList);
	}

}
