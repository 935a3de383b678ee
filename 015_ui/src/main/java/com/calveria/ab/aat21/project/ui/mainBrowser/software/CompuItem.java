/*
 * Tree item for a computation (Compu) that lists its scales as children and offers one action to
 * add a scale. createCompuScale asks for a non-blank short label, builds a scale whose lower and
 * upper limits are both infinite, creates the CompuScales container when the compu has no content
 * yet, appends the scale, marks the compu changed with eTouch and shows the new scale.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.computationmethod.Compu;
import autosar21.swcomponent.datatype.computationmethod.CompuScale;
import autosar21.swcomponent.datatype.computationmethod.CompuScales;
import autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "default", extendedClasses = Compu.class)
public class CompuItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompuItem";

	@Override
	public String getText(final Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public Collection<?> getChildren(final Object compuObject) {
		final Compu compu = (Compu) compuObject;
		// A compu without scales content returns null rather than an empty list.
		if (!(compu.getCompuContentType() instanceof CompuScales))
			return null;
		// Only CompuScales content provides children here.
		final CompuScales compuScales = (CompuScales) compu.getCompuContentType();
		return compuScales.getCompuScales();
	}

	@Override
	public List<IAction> getActions(final Object compuObject) {
		return Arrays.asList(action("Create Compu Scale", "createCompuScale"));
	}

	public void createCompuScale(final Compu currentCompu) {
		// The scale is built before the dialog; if the label check below fails it is dropped and
		// the compu stays unchanged.
		final CompuScale newCompuScale = ComputationmethodFactory.eINSTANCE.createCompuScale();

		final TextField flabel = new TextField("short label", "Short Label");
		flabel.setValidator(new ValueValidator<String>("Label must not be empty.", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(final String value) {
				// Rejects null, empty and whitespace-only labels: "  " fails, while " a " passes
				// and is stored untrimmed.
				if (value == null || value.length() == 0 || (value.trim().length() == 0))
					return false;
				return true;
			}

		});

		openDialog(CREATE_DLG, "Create Compu Scale", new IField[] { flabel });
		// Create a new CompuScale
		if (flabel.getValue().trim().isEmpty())
			return;

		newCompuScale.setShortLabel(flabel.getValue());
		// Each limit is a fresh object set to INFINITE, so the new scale starts unbounded on both
		// sides.
		newCompuScale.setLowerLimit(Autosar21Factory.eINSTANCE.createLimit());
		newCompuScale.getLowerLimit().setIntervalType(IntervalTypeEnum.INFINITE);
		newCompuScale.setUpperLimit(Autosar21Factory.eINSTANCE.createLimit());
		newCompuScale.getUpperLimit().setIntervalType(IntervalTypeEnum.INFINITE);
		
		// Add the new CompuScale
		if (currentCompu.getCompuContentType() == null){
			// A compu without content first gets an empty CompuScales container, so the append
			// below has a target.
			final CompuScales cs = Autosar21Factory.eINSTANCE.createCompuScales();
            currentCompu.setCompuContentType(cs);
		}
		((CompuScales)currentCompu.getCompuContentType()).getCompuScales().add(newCompuScale);
        // eTouch comes after the append, so the compu is marked changed with the scale already in
        // place.
        eTouch(currentCompu);
        showObjectsInView(Collections.singleton(newCompuScale));
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/Compu.gif";
	}
}
