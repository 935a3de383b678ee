/*
 * Property controller logic for a Pdu-to-frame mapping: the name is kept in the long name, the
 * byte order and position setters forward values unchanged, and the Pdu reference is shown by its
 * reference name. Choosing a Pdu opens a dialog with a filter field and a Pdu choice field. The
 * candidates are gathered once, and a listener on the filter rebuilds the choice range from them
 * whenever the filter value changes. The mapping changes only after the dialog returns with a
 * chosen Pdu.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.system.fibex.fibexcore.corecommunication.Pdu;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.IMessageProvider;

public class PduToFrameMappingController extends ARElementController {
	
	/**
	 * The instance name is read from and written to the long name, not the short name.
	 */
	public String getInstanceName(PduToFrameMapping current) {
		return Methods.getLONGNAME(current);
	}

	public void setInstanceName(PduToFrameMapping current, String currentString) {
		Methods.setLONGNAME(current,currentString);
	}

	public void setPackingByteOrder(PduToFrameMapping current, ByteOrderEnum value) {
		current.setPackingByteOrder(value);
	}
	public void setUpdateIndicationBitPosition(PduToFrameMapping current,Integer value) {
		current.setUpdateIndicationBitPosition(value);
	}
	
	public void setStartPosition(PduToFrameMapping current,Integer value) {
		current.setStartPosition(value);
	}

	public String getPdu(PduToFrameMapping current) {
		return IdentifiableUtil30.getRefName(current.getPdu());
	}
	
	public void pduInsertAction(final PduToFrameMapping pduToFrameMapping) {
		final TextField filterField = new TextField("Filter Type");
		filterField.setValidator(new ValueValidator<String>("Filter isn't valid",IMessageProvider.WARNING) {
			@Override
			public boolean isValid(String value) {
				// Any Throwable from building the pattern, not only a syntax error, marks the
				// filter invalid, and the message is shown at warning level.
				try {
					UiUtil.createSimpleMatcherPattern(value);
				} catch (Throwable e) {
					return false;
				}
				return true;
			}});
		final ChoiceField<Pdu> pduChoiceField = new ChoiceField<Pdu>("Pdu") {
			@Override
			public String getText(Pdu element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}};
		pduChoiceField.setActionExecuter(DialogToolkit.createActionExecuter(pduToFrameMapping));
		pduChoiceField.setValidator((IValueValidator) new NotNullValidator("Pdu is mandatory", IMessageProvider.ERROR));

		// Gathered once per dialog. Each mapping of the same frame then removes its Pdu, so Pdus
		// already placed in the frame are not offered again.
		final List<Pdu> pdus = ARPackageUtil.getAllElements(pduToFrameMapping.getFrame().getARPackage(), Pdu.class);
		for (PduToFrameMapping ptfm : pduToFrameMapping.getFrame().getPduToFrameMappings()) {
			pdus.remove(ptfm.getPdu());
		}
		filterField.addPropertyChangeListener(new PropertyChangeListener(){
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if ("value".equals(evt.getPropertyName())) {
					// With a valid filter, only Pdus whose whole name-and-path text matches the
					// pattern stay. An invalid filter falls back to the unfiltered list rather
					// than an empty one.
					if (filterField.validate() == null) {
						final Pattern pattern = UiUtil.createSimpleMatcherPattern(filterField.getValue());
						final List<Pdu> filteredList = new ArrayList<Pdu>();
						for (Pdu p : pdus) {
							if (pattern.matcher(pduChoiceField.getText(p)).matches()) {
								filteredList.add(p);
							}
						}
						pduChoiceField.setValueRange(filteredList);
					} else {
						pduChoiceField.setValueRange(pdus);
					}
				}
			}});
		filterField.setActionExecuter(DialogToolkit.createActionExecuter(pduToFrameMapping));
		// This is set after the listener is attached, so a value change it reports reaches the
		// listener and fills the Pdu range through the filter.
		filterField.setValue("*");
		openDialog(CREATE_DLG, "Pdus", filterField, pduChoiceField);
		// A null choice leaves the mapping's current Pdu in place.
		final Pdu type = pduChoiceField.getValue();
		if (type != null) {
			pduToFrameMapping.setPdu(type);
		}
	}
}
