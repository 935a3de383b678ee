package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common.ui.treeitems.IObjectRevealer;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.IPduGroupController;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class IPduGroup_ExtendedApi {

	/** Get all SignalIPdus contained in the group and in its sub groups */
	public static List<SignalIPdu> getAllSignalIPdus(IPduGroup ipduGroup) {
		
		// Walks the contained groups recursively with no de-duplication, so a SignalIPdu reachable
		// through two groups appears twice.
		List<SignalIPdu> result = new ArrayList<SignalIPdu>();
		result.addAll(ipduGroup.getIPdus());
		for (IPduGroup grp : ipduGroup.getContainedIPduGroups()) 
			result.addAll(getAllSignalIPdus(grp));
		return result;
	}

	/** Tells whether the group contains the other group, directly or in one of its sub groups */
	public static boolean containsIPduGroup(IPduGroup ipduGroup, IPduGroup other) {
		for (IPduGroup grp : ipduGroup.getContainedIPduGroups())
			if (grp == other || containsIPduGroup(grp, other))
				return true;
		return false;
	}

	/** Create a new IPduGroup in the given package */
	public static IPduGroup createIPduGroup(final ARPackage currentARPackage) {
		// 1. create a controller for IPduGroup
		ABCompoundController<IPduGroup> controller = new ABCompoundController<IPduGroup>(
				new PackageableElementController(), 
				new IPduGroupController()
		);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		// 2. pass the controller to a dialog 
		ABControllerDialog dialog = new ABControllerDialog(
				"Create IPduGroup", controller);
		// The new group is added to the package only after the user confirms, so cancelling leaves
		// the package unchanged.
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createIPduGroup());

		// 3. check the dialog's return status 
		if (dialog.open() != Window.OK)
			return null;

		// 4. get the result of the dialog from the controller 
		IPduGroup newIPduGroup = controller.getSubject();

		// 5. add the group to the current package 
		currentARPackage.getElements().add(newIPduGroup);

		return newIPduGroup;
	}


	/** Create several new IPduGroups in the given package */
	public static List<IPduGroup> createSeveralIPduGroups(
			final ARPackage currentARPackage, 
			final DialogToolkit dialogUtil 
	) {
		// 1. create a controller for IPduGroup
		final ABCompoundController<IPduGroup> controller = new ABCompoundController<IPduGroup>(
				new PackageableElementController(),
				new IPduGroupController()
		);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		// 2. create a "several element creation" dialog 
		MultipleCreationDialog<IPduGroup> dialog = new MultipleCreationDialog<IPduGroup>(
				dialogUtil.getShell(),
				"Create IPduGroup", 
				new IField[] {
						controller.createFields()
				}) {

			@Override
			public String getText(IPduGroup object) {
				return object.getShortName();
			}

			@Override
			public IPduGroup newObject() {
				// Each new group gets its identifiers and becomes the controller subject at once,
				// so the fields edit the group just created.
				IPduGroup newIPduGroup = Autosar3xFactory.eINSTANCE.createIPduGroup();
				IdentifiableUtil30.computeIdentifiers(newIPduGroup);
				controller.setSubject(newIPduGroup);
				return newIPduGroup;
			}

			@Override
			public void refreshFields(IPduGroup subject) {
				// Rebinding the subject before refreshing makes the fields show, and later edit,
				// the group picked in the list and not the last one created.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(IPduGroup subject, IField field) {
				controller.updateModel(field);
			}

			// The created groups reach the package only here, in one batch, and never from
			// newObject.
			public void addObjectsToModel() {
				currentARPackage.getElements().addAll(getCreatedObjectList());
			}
		};

		// check the dialog's return status and return the created objects.
		if (dialog.open() != Window.OK) {
			// On cancel, every group created in the dialog has its package cleared, so none stays
			// attached to the package.
			for (IPduGroup ipdg : dialog.getCreatedObjectList())
				ipdg.setARPackage(null);
			return null;
		}

		return dialog.getCreatedObjectList();
	}

	/** Create a new SignalIPdu and add it to the group */
	public static void createSignalIPdu(final IPduGroup currentIPduGroup,
			final DialogToolkit dialogUtil,
			final IObjectRevealer treeItem
	) throws OperationCanceledException 
	{
		// we create a new element
		SignalIPdu newSignalIPdu = Autosar3xFactory.eINSTANCE.createSignalIPdu();

		// The new SignalIPdu goes into the group's own package, and its name is checked against
		// the identifiables of that package.
		ARPackage currentPackage = currentIPduGroup.getARPackage();
		// Create the dialog
		TextField fShortName = UiUtil.createShortNameTextField(
				newSignalIPdu.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentPackage)
		);

		TextField fSignalLength = new TextField(
				// Label 
				"length (bit)", 
				"", 
				// validators
				DialogUtils.getIntegerValidator(1)
		);
		// The length may be left blank; any value that is typed in is checked by the integer
		// validator built with 1.
		fSignalLength.setOptional(true);

		// The element is committed only after openDialog returns, so leaving through
		// OperationCanceledException adds nothing to the model.
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create SignalIPdu", new IField[] {
				fShortName,
				fSignalLength	
		});

		// > commit the results of the user actions to the model elements :
		newSignalIPdu.setShortName(fShortName.getValue());
		newSignalIPdu.setLength(fSignalLength.getIntegerValue());
		newSignalIPdu.setARPackage(currentPackage);
		// computeIdentifiers runs after the short name and package are assigned, so it sees the
		// committed values.
		IdentifiableUtil30.computeIdentifiers(newSignalIPdu);
		currentIPduGroup.getIPdus().add(newSignalIPdu);

		// the currentObject is added to the viewer
		if (treeItem!=null)
			treeItem.showObjectsInView(Collections.singleton(newSignalIPdu));
	}

	/** Insert existing SignalIPdus into the group */
	public static void insertSignalIPdu(final IPduGroup currentIPduGroup, 
			final DialogToolkit dialogUtil) 
	{
		// get the SignalIPdus and IPduGroups of the package
		final List<SignalIPdu> signals = ARPackageUtil.getAllElements(currentIPduGroup.getARPackage(), SignalIPdu.class);
		// Every IPdu already placed in any group of the package, including the current one, can be
		// excluded from the choices.
		final List<IPduGroup> allSignalsGroups = ARPackageUtil.getAllElements(currentIPduGroup.getARPackage(), IPduGroup.class);

		List<SignalIPdu> signalsToExclude = new ArrayList<SignalIPdu>();
		for (IPduGroup sg : allSignalsGroups)
			signalsToExclude.addAll(sg.getIPdus());
		
		// Create the dialog
		final CheckBoxField fExcludeSignalsInGroups = new CheckBoxField("exclude signalIPdus in groups", true); 
		// The initial pattern is "*".
		final String match="*";
		final TextField fSignalsmatching = new TextField("signalIPdus matching", match);
		// refreshFor re-runs getDynamicValue whenever the pattern or the checkbox changes.
		ListField<SignalIPdu> fSignals = new DynamicListField<SignalIPdu>("signalIPdus") {
			@Override
			public String getText(SignalIPdu s) {
				return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
			}
			protected List<SignalIPdu> getDynamicValue() {
				// A null pattern yields an empty list rather than every SignalIPdu.
				if(fSignalsmatching.getValue()==null)
					return Collections.<SignalIPdu>emptyList();
				List<SignalIPdu> result = new ArrayList<SignalIPdu>();
				// A SignalIPdu is offered only if it matches the pattern and is not already in
				// this group; while the checkbox is ticked, it must also belong to no group.
				for (SignalIPdu ss : signals)
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()) && !currentIPduGroup.getIPdus().contains(ss) && (!fExcludeSignalsInGroups.getValue() || !signalsToExclude.contains(ss)))
						result.add(ss);
				return result;
			}
		}.refreshFor(fSignalsmatching).refreshFor(fExcludeSignalsInGroups);
		
		fSignals.setMultiple(true);
		fSignals.setNumLines(15);
		
		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Insert", new IField[]{
				fSignalsmatching,
				fExcludeSignalsInGroups,
				fSignals
		});

		// With nothing selected, the group is left unchanged.
		if(!fSignals.getSelections().isEmpty())
			currentIPduGroup.getIPdus().addAll(fSignals.getSelections());
	}

	/** Create a new IPduGroup contained in the given group */
	public static void createIPduGroup(
			final IPduGroup currentIPduGroup,
			final DialogToolkit dialogUtil,
			final IObjectRevealer treeItem
	) throws OperationCanceledException 
	{
		// we create a new element
		IPduGroup newIPduGroup = Autosar3xFactory.eINSTANCE.createIPduGroup();

		ARPackage currentPackage = currentIPduGroup.getARPackage();
		// Create the dialog
		TextField fShortName = UiUtil.createShortNameTextField(
				newIPduGroup.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentPackage)
		);

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create IPduGroup", new IField[] {
				fShortName
		});

		// > commit the results of the user actions to the model elements :
		newIPduGroup.setShortName(fShortName.getValue());
		// The new group is registered both as an element of the package and as a contained group
		// of the current one.
		IdentifiableUtil30.computeIdentifiers(newIPduGroup);
		newIPduGroup.setARPackage(currentPackage);
		currentPackage.getElements().add(newIPduGroup);
		currentIPduGroup.getContainedIPduGroups().add(newIPduGroup);

		// the currentObject is added to the viewer
		if (treeItem!=null)
			treeItem.showObjectsInView(Collections.singleton(newIPduGroup));
	}

	/** Insert existing IPduGroups into the group */
	public static void insertIPduGroup(final IPduGroup currentIPduGroup, 
			final DialogToolkit dialogUtil) 
	{
		// get the IPduGroups of the package and exclude the current group
		final List<IPduGroup> pduGroups = ARPackageUtil.getAllElements(currentIPduGroup.getARPackage(), IPduGroup.class);
		final List<IPduGroup> allIPduGroups = ARPackageUtil.getAllElements(currentIPduGroup.getARPackage(), IPduGroup.class);

		List<IPduGroup> eltsToExclude = new ArrayList<IPduGroup>();
		// The current group and every group already contained in some group are the candidates for
		// exclusion.
		eltsToExclude.add(currentIPduGroup);
		for (IPduGroup sg : allIPduGroups)
			eltsToExclude.addAll(sg.getContainedIPduGroups());
		
		// Create the dialog
		final CheckBoxField fExcludeSignalsInGroups = new CheckBoxField("exclude IPduGroups in groups", true); 
		final String match="*";
		final TextField fGroupsmatching = new TextField("IPduGroups matching", match);
		ListField<IPduGroup> fGroups = new DynamicListField<IPduGroup>("IPduGroups") {
			@Override
			public String getText(IPduGroup s) {
				return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
			}
			protected List<IPduGroup> getDynamicValue() {
				if(fGroupsmatching.getValue()==null)
					return Collections.<IPduGroup>emptyList();
				List<IPduGroup> result = new ArrayList<IPduGroup>();
				// The ss != currentIPduGroup and containsIPduGroup tests keep a group from being offered
				// to itself or to a group it contains even when the checkbox is unticked.
				for (IPduGroup ss : pduGroups)
					if (UiUtil.matches(ss.getShortName(), fGroupsmatching.getValue()) && !currentIPduGroup.getContainedIPduGroups().contains(ss) && ss != currentIPduGroup && !containsIPduGroup(ss, currentIPduGroup) && (!fExcludeSignalsInGroups.getValue() || !eltsToExclude.contains(ss)))
						result.add(ss);
				return result;
			}
		}.refreshFor(fGroupsmatching).refreshFor(fExcludeSignalsInGroups);
		
		fGroups.setMultiple(true);
		fGroups.setNumLines(15);
		
		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Insert", new IField[]{
				fGroupsmatching,
				fExcludeSignalsInGroups,
				fGroups
		});

		// With nothing selected, the group is left unchanged.
		if(!fGroups.getSelections().isEmpty())
			currentIPduGroup.getContainedIPduGroups().addAll(fGroups.getSelections());
	}}
