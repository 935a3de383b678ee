/*
 * Tree category under implementation items that lists the per-instance memory sizes of an
 * SwcImplementation and offers one action to create another. getChildren gives the
 * implementation's own list. getActions ties a menu entry to createPerInstanceMemorySize by its
 * name. That method collects a memory choice, an alignment and a size in one dialog, then adds the
 * new element only when a memory was chosen.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.swcomponent.swcimplementation.PerInstanceMemorySize;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerInstanceMemory;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.software.ImplementationImplementationsItem" })
public class ResourceConsumptionPerInstanceMemorySizesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionPerInstanceMemorySizesCategory";

	// Any Implementation that is not an SwcImplementation has no such list and shows no children.
	public Collection<?> getChildren(Object implementationObject) {
		Implementation impl = (Implementation) implementationObject;
		if (impl instanceof SwcImplementation) {
			return ((SwcImplementation) impl).getPerInstanceMemorySizes();
		} else {
			return Collections.emptyList();
		}
	}

	@Override
	public List<IAction> getActions(Object implObj) {
		// Create action :
		IAction actAddPerInstanceMemorySize = action("Create Per Instance Memory Size", "createPerInstanceMemorySize");
		// The second string must match the name of the create method below.
		return Arrays.asList(actAddPerInstanceMemorySize);
	}

	public void createPerInstanceMemorySize(final Implementation implObj) throws OperationCanceledException {
		final PerInstanceMemorySize newPerInstanceMemorySize = Autosar3xFactory.eINSTANCE.createPerInstanceMemorySize();
		PerInstanceMemory pim = null;
		// Stays empty unless the implementation is an SwcImplementation with a behavior, which
		// leaves the choice field with nothing to pick.
		List<PerInstanceMemory> peis = new ArrayList<PerInstanceMemory>();
		if (implObj instanceof SwcImplementation) {
			if (((SwcImplementation) implObj).getBehavior() != null) {
				peis = ((SwcImplementation) implObj).getBehavior().getPerInstanceMemories();
			}
		}
		// pim is still null here, so no memory is preselected.
		final ChoiceField<PerInstanceMemory> fPerinstancememory = new ChoiceField<PerInstanceMemory>("per instance memory", pim, peis) {

			@Override
			public String getText(PerInstanceMemory p) {
				return p.getShortName();
			}
		};
		fPerinstancememory.setValidator(new NotNullValidator("Per instance memory is mandatory", IMessageProvider.ERROR));
		// Both numeric fields may be left blank and are checked with
		// DialogUtils.getIntegerValidator(0).
		final TextField fAlignment = new TextField("alignment", "", DialogUtils.getIntegerValidator(0));
		fAlignment.setOptional(true);
		final TextField fSize = new TextField("size", "", DialogUtils.getIntegerValidator(0));
		fSize.setOptional(true);
		openDialog(CREATE_DLG, "Create Per Instance Memory Size", new IField<?>[] { fPerinstancememory, fAlignment,
				fSize });
		// The field values are read only after openDialog has returned.
		pim = fPerinstancememory.getValue();
		newPerInstanceMemorySize.setAlignment(fAlignment.getIntegerValue());
		newPerInstanceMemorySize.setSize(fSize.getIntegerValue());
		// Alignment and size are already set, but the element is dropped unless a memory was
		// chosen. A choice implies that peis had entries, which only an SwcImplementation
		// provides, so the cast below holds.
		if (pim != null) {
			newPerInstanceMemorySize.setPerInstanceMemory(pim);
			((SwcImplementation) implObj).getPerInstanceMemorySizes().add(newPerInstanceMemorySize);
			// The new size is selected in the view so the user sees where it was added.
			showObjectsInView(Collections.<Object> singleton(newPerInstanceMemorySize));
		}

	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Per Instance Memory Sizes";
	}

}
