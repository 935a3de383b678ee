/*
 * Acts as the "NVRAM Mapping" folder node under an internal behavior in the browser tree. Its
 * children are the behavior's NVRAM mappings, and its one action creates a new mapping. The create
 * method builds an unattached mapping and opens one dialog with a short name and four optional
 * choices: the component's required ports, the component's provided ports, the behavior's
 * per-instance memories and the behavior's per-instance calibration parameters. After the dialog
 * it copies the name and each non-empty choice into the mapping, appends the mapping to the
 * behavior, passes the behavior to eTouch and shows the new node.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;
import autosar21.swcomponent.internalbehavior.nvrammapping.NvrammappingFactory;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Registers the category under the tree item class named in parents; the sibling categories in
 * this package carry priorities 200, 400, 500, 600 and 700, and this one 800.
 */
@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorItem", priority = 800)
public class InternalBehaviorNVRAMMappingCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorNVRAMMappingCategory";

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		// The cast requires every parent node handed to this category to be an InternalBehavior,
		// otherwise a ClassCastException is thrown.
		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		// Returns the same list that createNVRAMMapping appends to, so a created mapping is listed
		// here as a child.
		return internalBehavior.getNVRAMMappings();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// The second argument is the name of the public create method below.
		return Arrays.asList(new IAction[] { action("Create NVRAM Mapping", "createNVRAMMapping") });
	}

	public void createNVRAMMapping(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// Without an owning component there are no ports to list, so the method returns before any
		// dialog is shown and nothing is created.
		if (currentInternalBehavior.getComponent() == null) {
			return;
		}
		// The mapping exists before the dialog so its short name can seed the name field and the
		// composite field can refer to it, but it is not added to the behavior until the end.
		NVRAMMapping newNVRAMMapping = NvrammappingFactory.eINSTANCE.createNVRAMMapping();
		
		
		// These locals start as null and are handed to the choice fields as their initial
		// selection, so every choice opens empty; they are reused afterwards to hold what the user
		// picked.
		RPortPrototype rp = null;
		List<RPortPrototype> rps = new ArrayList<RPortPrototype>();

		PPortPrototype pp = null;
		List<PPortPrototype> pps = new ArrayList<PPortPrototype>();

		PerInstanceMemory pim = null;
		CalprmElementPrototype calprmelt = null;

		TextField fShortName = UiUtil.createShortNameTextField(newNVRAMMapping.getShortName(), IdentifiableUtil21.getIdentifiables(currentInternalBehavior));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newNVRAMMapping, currentInternalBehavior, fShortName, this);

		// required port (only RPortPrototype are suitable) can be empty : optional
		// provided port (only PPortprototype are suitable) can be empty : optional
		// perinstancememory can be empty : optional
		// calprmelt can be empty : optional

		for (PortPrototype p : currentInternalBehavior.getComponent().getPorts()) {
			// The two type tests are independent, so a port that is both an RPortPrototype and a
			// PPortPrototype would land in both lists.
			if (p instanceof RPortPrototype) {
				rps.add((RPortPrototype) p);
			}
			if (p instanceof PPortPrototype) {
				pps.add((PPortPrototype) p);
			}
		}

		// Each choice field overrides getText so its entries are labelled through UiUtil.getText.
		ChoiceField<RPortPrototype> fRequiredport = new ChoiceField<RPortPrototype>("required port", rp, rps) {
			@Override
			public String getText(RPortPrototype p) {
				return UiUtil.getText(p);
			}
		};

		ChoiceField<PPortPrototype> fProvidedport = new ChoiceField<PPortPrototype>("provided port", pp, pps) {
			@Override
			public String getText(PPortPrototype p) {
				return UiUtil.getText(p);
			}
		};

		// Unlike the two port lists, the memory and calibration choices come from the behavior
		// itself, not from the component.
		ChoiceField<PerInstanceMemory> fPerinstancememory = new ChoiceField<PerInstanceMemory>("per instance memory", pim, currentInternalBehavior.getPerInstanceMemories()) {
			@Override
			public String getText(PerInstanceMemory pem) {
				return UiUtil.getText(pem);
			}
		};

		ChoiceField<CalprmElementPrototype> fPerinstancecalprm = new ChoiceField<CalprmElementPrototype>("per instance cal prm", calprmelt, currentInternalBehavior.getPerInstanceCalprms()) {
			@Override
			public String getText(CalprmElementPrototype cep) {
				return UiUtil.getText(cep);
			}
		};

		// If openDialog throws, none of the lines below run and the new mapping never reaches the
		// behavior.
		openDialog(CREATE_DLG, "Create NVRAM Mapping", new IField[] { shortNameAndPackageFields, fRequiredport, fProvidedport, fPerinstancememory, fPerinstancecalprm });

		newNVRAMMapping.setShortName(shortNameAndPackageFields.getValue());
		rp = fRequiredport.getValue();
		
		pp = fProvidedport.getValue();
		pim = fPerinstancememory.getValue();
		calprmelt = fPerinstancecalprm.getValue();

		// Runs after the short name is set and before the mapping joins the behavior.
		IdentifiableUtil21.computeIdentifiers(newNVRAMMapping);

		// Each reference is set only when something was chosen; for example, choosing only a per
		// instance memory sets just the mirror block and leaves port, notification and default
		// block unset.
		if (rp != null) {
			newNVRAMMapping.setNVRAMPort(rp);
		}

		if (pp != null) {
			newNVRAMMapping.setNVRAMNotification(pp);
		}

		if (pim != null) {
			newNVRAMMapping.setMirrorBlock(pim);
		}

		if (calprmelt != null) {
			newNVRAMMapping.setDefaultBlock(calprmelt);
		}

		// Adding to this list is what makes the mapping one of this category's children.
		currentInternalBehavior.getNVRAMMappings().add(newNVRAMMapping);
		eTouch(currentInternalBehavior);
		showObjectsInView(Collections.singleton(newNVRAMMapping));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "NVRAM Mapping";
	}
}
