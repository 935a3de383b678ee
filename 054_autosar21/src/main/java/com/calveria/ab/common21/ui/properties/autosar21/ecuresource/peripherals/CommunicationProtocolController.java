/*
 * Edits the list of version strings held by a communication protocol. One action asks for a single
 * non-blank version and appends it, a getter hands the model's own list to the view, and another
 * action removes the entries the user picks from a multi-select list.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.CommunicationProtocol;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class CommunicationProtocolController extends IdentifiableController{

	public void versionInsertAction(CommunicationProtocol currentCommunicationProtocol){
		TextField fVersion = new TextField("version", "");
		// Blank or whitespace-only input is rejected, so the dialog cannot be confirmed with an
		// empty version; the trim applies only inside this check.
		fVersion.setValidator(new ValueValidator<String>("field must not be blank", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(String value) {
				if (value != null) {value = value.trim();}
				if (value != null && value.length() != 0) {
					return true;
				}
				setMessage("field must not be blank");
				return false;
			}
		});
		openDialog(INSERT_DLG, "Enter a version", fVersion);	
		// A null field value leaves the list unchanged; duplicates are not checked, so the same
		// version can be added twice.
		if(fVersion.getValue() != null){
			currentCommunicationProtocol.getVersions().add(fVersion.getValue());
		}
	}

	public List<String> getVersion(CommunicationProtocol currentCommunicationProtocol){
		return currentCommunicationProtocol.getVersions();
	}

	public void versionRemoveAction(CommunicationProtocol currentCommunicationProtocol){
		currentCommunicationProtocol.getVersions().removeAll(dialogUtil.inputfrommlist(currentCommunicationProtocol.getVersions(),"Versions"));
	}

}
