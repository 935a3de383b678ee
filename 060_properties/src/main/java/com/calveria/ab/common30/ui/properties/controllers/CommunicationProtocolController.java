/*
 * Edits the list of version strings on a communication protocol: getVersion returns the protocol's
 * versions list, versionInsertAction appends one text entered in a validated dialog, and
 * versionRemoveAction removes the entries picked from that list.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.CommunicationProtocol;

import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class CommunicationProtocolController extends IdentifiableController {
	
	public void versionInsertAction(CommunicationProtocol currentCommunicationProtocol){
		
		TextField fVersion = new TextField("version","");
		fVersion.setValidator(new ValueValidator<String>("field must not be blank",
				IMessageProvider.ERROR) {
			@Override
			public boolean isValid(String value) {
				// Trims first so that a blank-only entry such as "   " fails as empty.
				if (value!=null)
					value = value.trim();
				if (value == null || value.length() == 0) {
					setMessage("field must not be blank");
					return false;
				}
				return true;
			}
		});
		openDialog(INSERT_DLG,"Enter a version",fVersion);
		// A null field value adds nothing; otherwise the entered text is appended even if it is
		// already in the list.
		if(fVersion.getValue()!=null){
			currentCommunicationProtocol.getVersions().add(fVersion.getValue());
		}
		
	}

	public List<String> getVersion(CommunicationProtocol currentCommunicationProtocol){
		return currentCommunicationProtocol.getVersions();
	}
	
	public void versionRemoveAction(CommunicationProtocol currentCommunicationProtocol){
		// removeAll drops every occurrence of each picked string, so duplicate versions are
		// removed together.
		currentCommunicationProtocol.getVersions().removeAll(dialogUtil.inputfrommlist(currentCommunicationProtocol.getVersions(),"Versions"));
	}

}
