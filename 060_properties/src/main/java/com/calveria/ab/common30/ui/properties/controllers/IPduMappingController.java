/*
 * Backs property-sheet editing of an IPduMapping's source and target IPduTriggering references.
 * Each side has four parts: a getter that renders the reference name, a setter that parses typed
 * text, a content-assist provider, and an insert action that hands off to a dialog in
 * IPduMapping_ExtendedApi. The triggering is held inside a wrapper object (SourceIPduRef or
 * TargetIPduRef). Setters and proposal methods create that wrapper when it is missing, so their
 * later calls can dereference it. Getters return null instead of creating it.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.system.IPduMapping_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.jface.fieldassist.IContentProposal;

public class IPduMappingController extends ARObjectController 
{		
	/**
	 * Returns null when the wrapper object is absent; reading never creates the wrapper.
	 */
	public String getSourceIPdu(IPduMapping currentIPduMappingInstance) 
	{
		if(currentIPduMappingInstance.getSourceIPdu() != null)
			return IdentifiableUtil30.getRefName(currentIPduMappingInstance.getSourceIPdu().getSourceIPdu());
		return null;
	}
	public int getSourceIPduVisibility(IPduMapping currentIPduMappingInstance) {
		return 2;
	}
	/**
	 * Text such as "Trig1 (unresolved)" becomes "Trig1" before lookup, and a null currentString
	 * throws. Empty text clears the triggering but keeps the wrapper. A non-empty name is resolved
	 * through the inherited getOrCreateObjectByReference, and a null result leaves the previous
	 * reference in place.
	 */
	public void setSourceIPdu(IPduMapping currentIPduMappingInstance, String currentString)
	{
		currentString = currentString.replace("(unresolved)", "").trim();
		if(currentIPduMappingInstance.getSourceIPdu() == null)
		{
			currentIPduMappingInstance.setSourceIPdu(Autosar3xFactory.eINSTANCE.createSourceIPduRef());
		}
		
		if (currentString.isEmpty()) 
			currentIPduMappingInstance.getSourceIPdu().setSourceIPdu(null);
		else
		{
			IPduTriggering value = getOrCreateObjectByReference(
				currentIPduMappingInstance, currentString, IPduTriggering.class);
	
			if (value != null)
				currentIPduMappingInstance.getSourceIPdu().setSourceIPdu(value);
		}
	}
	/**
	 * Creates the wrapper when it is missing, so merely asking for proposals can change the model.
	 * The current triggering is passed along, and proposals are restricted to IPduTriggering.
	 */
	public IContentProposal[] getSourceIPduContentAssistProposals(IPduMapping currentIPduMappingInstance, String input, int position) {	
		if(currentIPduMappingInstance.getSourceIPdu() == null)
			currentIPduMappingInstance.setSourceIPdu(Autosar3xFactory.eINSTANCE.createSourceIPduRef());
		
		return getTypeBasedContentProposals(
			currentIPduMappingInstance,
			currentIPduMappingInstance.getSourceIPdu().getSourceIPdu(), input, position, true,
			IPduTriggering.class);
	}
	/**
	 * dialogUtil is inherited from the base controller; the dialog and the edit it makes live in
	 * the extended API.
	 */
	public void sourceIPduInsertAction(IPduMapping currentIPduMappingInstance) {
		IPduMapping_ExtendedApi.editSourceIPduTriggering(currentIPduMappingInstance, dialogUtil);
	}
	
	public String getTargetIPdu(IPduMapping currentIPduMappingInstance) 
	{
		if(currentIPduMappingInstance.getTargetIPdu() != null)
			return IdentifiableUtil30.getRefName(currentIPduMappingInstance.getTargetIPdu().getTargetIPdu());
		return null;
	}
	public int getTargetIPduVisibility(IPduMapping currentIPduMappingInstance) {
		return 2;
	}
	/**
	 * Same steps as setSourceIPdu, applied to the target wrapper: strip the marker, create the
	 * wrapper if needed, then clear or resolve.
	 */
	public void setTargetIPdu(IPduMapping currentIPduMappingInstance, String currentString)
	{
		currentString = currentString.replace("(unresolved)", "").trim();
		if(currentIPduMappingInstance.getTargetIPdu() == null)
			currentIPduMappingInstance.setTargetIPdu(Autosar3xFactory.eINSTANCE.createTargetIPduRef());
		
		if (currentString.isEmpty())
			currentIPduMappingInstance.getTargetIPdu().setTargetIPdu(null);
		else
		{
			IPduTriggering value = getOrCreateObjectByReference(currentIPduMappingInstance,
				currentString, IPduTriggering.class);

			if (value != null)
				currentIPduMappingInstance.getTargetIPdu().setTargetIPdu(value);
		}
	}
	/**
	 * Like the source variant, this creates the target wrapper as a side effect of requesting
	 * proposals.
	 */
	public IContentProposal[] getTargetIPduContentAssistProposals(IPduMapping currentIPduMappingInstance, String input, int position) {
		if(currentIPduMappingInstance.getTargetIPdu() == null)
			currentIPduMappingInstance.setTargetIPdu(Autosar3xFactory.eINSTANCE.createTargetIPduRef());
			
		return getTypeBasedContentProposals(
				currentIPduMappingInstance,
				currentIPduMappingInstance.getTargetIPdu().getTargetIPdu(), input, position, true,
				IPduTriggering.class);
	}
	
	public void targetIPduInsertAction(IPduMapping currentIPduMappingInstance) {
		IPduMapping_ExtendedApi.editTargetIPduTriggering(currentIPduMappingInstance, dialogUtil);
	}
}
