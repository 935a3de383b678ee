/*
 * Tree item for a Compu node whose children are the scales held in the Compu's content type, with
 * a single menu action that adds a scale. createCompuScale asks for a short label, creates the
 * CompuScales container on first use, appends the scale, then calls eTouch on the Compu and
 * reveals the new scale in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.computationmethod.Compu;
import autosar20.swcomponent.datatype.computationmethod.CompuScale;
import autosar20.swcomponent.datatype.computationmethod.CompuScales;
import autosar20.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class CompuItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	@Override
	public Collection<?> getChildren(Object compuObject) {
		// Returns null rather than an empty list while no content type is set; once
		// createCompuScale has made one, the scale list itself is returned.
		Compu compu=(Compu)compuObject;
		if (compu.getCompuContentType()==null) {
			return null;
		}
		return compu.getCompuContentType().getCompuScales();
	}
	
	@Override
	public List<IAction> getActions(Object compuObject) {
		return Arrays.asList(
				action("Create Compu Scale","createCompuScale")
		);
	}
	
	public void createCompuScale(Compu currentCompu) {
		CompuScale newCompuScale = ComputationmethodFactory.eINSTANCE.createCompuScale();
		TextField flabel =new TextField("short label","Short Label");
		openDialog(CREATE_DLG, "Create Compu Scale", flabel);
		// A blank or whitespace-only label ends the action before the model is touched; a
		// non-blank label is stored untrimmed, so " S1 " keeps its spaces.
		if (flabel.getValue().trim().isEmpty()) return;
		newCompuScale.setShortLabel(flabel.getValue());
		// The container is created lazily, so the first scale added to a Compu without contents
		// also creates its CompuScales.
		if (currentCompu.getCompuContentType()==null) {
			CompuScales cs=Autosar20Factory.eINSTANCE.createCompuScales();
			currentCompu.setCompuContentType(cs);
		}
		currentCompu.getCompuContentType().getCompuScales().add(newCompuScale);
		eTouch(currentCompu);
		showObjectsInView(Collections.singleton(newCompuScale));
	}
}
