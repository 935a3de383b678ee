/*
 * Shows a Compu as a tree node whose children are its compu scales, and offers one action that
 * adds a scale. getChildren reads the Compu content as a CompuScales container. createCompuScale
 * asks for a short label, creates that container the first time it is needed, appends the new
 * scale, then touches the Compu and shows the scale in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScales;
import autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class CompuItem extends AbstractItem {

	@Override
	public String getText(final Object o) {
		return UiUtil.getText(o);
	}

	/**
	 * Returns null rather than an empty list when the Compu has no content. Content of any type
	 * other than CompuScales makes the cast throw ClassCastException.
	 */
	public Collection<?> getChildren(final Object compuObject) {
		final Compu compu = (Compu) compuObject;

		if (compu.getCompuContentType() == null) {
			return null;
		}
		return ((CompuScales) compu.getCompuContentType()).getCompuScales();
	}

	@Override
	public List<IAction> getActions(final Object compuObject) {
		return Arrays.asList(//
				action("Create Compu Scale", "createCompuScale"));
	}

	public void createCompuScale(final Compu currentCompu) {
		CompuScale newCompuScale = ComputationmethodFactory.eINSTANCE.createCompuScale();

		final TextField flabel = new TextField("short label", "Short Label");
		// The validator rejects null, empty and whitespace-only labels; for example, "  " fails
		// because its trimmed length is 0.
		flabel.setValidator(new ValueValidator<String>("Label must not be empty.", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(String value) {
				if (value == null || value.length() == 0 || value.trim().length() == 0) {
					return false;
				}
				return true;
			}
		});

		openDialog(CREATE_DLG, "Create Compu Scale", new IField[] { flabel });

		// The label is checked again after the dialog. A blank label returns without any change,
		// and the scale built above is never attached.
		if (flabel.getValue().trim().isEmpty()) {
			return;
		}

		newCompuScale.setShortLabel(flabel.getValue());

		// The CompuScales container is created only for the first scale. Later scales are appended
		// to the existing list.
		if (currentCompu.getCompuContentType() == null) {
			CompuScales cs = Autosar3xFactory.eINSTANCE.createCompuScales();
			currentCompu.setCompuContentType(cs);
		}

		((CompuScales) currentCompu.getCompuContentType()).getCompuScales().add(newCompuScale);
		eTouch(currentCompu);
		showObjectsInView(Collections.singleton(newCompuScale));
	}

}
