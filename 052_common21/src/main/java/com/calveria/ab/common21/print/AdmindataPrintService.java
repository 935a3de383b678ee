/*
 * Renders admin-data objects, meaning modifications and document revisions, as text. It is one of
 * the per-package printers built on the EMF-generated AdmindataSwitch. print casts its argument to
 * EObject and lets doSwitch pick the case method. Multilingual fields are read in the language
 * stored on the owning AdminData. Nested values go back through the shared PrintService.instance,
 * and the ARObject fallback is handed to the infrastructure printer fetched from it.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.commonpatterns.admindata.DocRevision;
import autosar21.genericstructure.commonpatterns.admindata.Modification;
import autosar21.genericstructure.commonpatterns.admindata.util.AdmindataSwitch;
import autosar21.genericstructure.commonpatterns.languagedatamodel.L10;
import autosar21.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData10;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class AdmindataPrintService extends AdmindataSwitch<String> implements
		PrintService {

	/**
	 * A non-EObject argument fails the cast with a ClassCastException.
	 */
	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	// Helper function to get a text
	protected String getText(MlData2 data, LEnum lang) {
		// Returns the text of the first entry whose language equals lang, or an empty string when
		// data is null or nothing matches. With lang null, only entries whose language is unset
		// can match.
		if (data == null) {
			return "";
		}
		for (L2 l2 : data.getL2s()) {
			if (l2.getL() == lang) {
				return l2.getText();
			}
		}
		return "";
	}

	// Helper function to get a text
	protected String getText(MlData10 data, LEnum lang) {
		if (data == null) {
			return "";
		}
		for (L10 l10 : data.getL10s()) {
			if (l10.getL() == lang) {
				return l10.getText();
			}
		}
		return "";
	}

	// Modification
	@Override
	public String caseModification(Modification object) {
		// Without a revision or its admin data there is no language to pick text in, so a
		// placeholder is returned.
		if (object.getDocRevision() == null
				|| object.getDocRevision().getAdminData() == null) {
			return "?? (Admindata not available)";
		} else {
			LEnum lang = object.getDocRevision().getAdminData().getLanguage();
			StringBuilder sb = new StringBuilder();
			// Output looks like "change:<text>-reason:<text>". A change or reason with no text in
			// the language gives "change:-reason:".
			sb.append("change:").append(getText(object.getChange(), lang));
			sb.append("-reason:").append(getText(object.getReason(), lang));
			return sb.toString();
		}
	}

	// DocRevision
	@Override
	public String caseDocRevision(DocRevision object) {
		// Unlike caseModification, missing admin data does not stop printing. lang becomes null,
		// and getText then matches only entries with no language.
		LEnum lang = object.getAdminData() == null ? null : object
				.getAdminData().getLanguage();
		StringBuilder sb = new StringBuilder();
		sb.append("rev lab: ").append(getText(object.getRevisionLabel(), lang));
		sb.append(", labP1: ").append(
				object.getRevisionLabelP1() == null ? "" : object
						.getRevisionLabelP1());
		sb.append(", labP2: ").append(
				object.getRevisionLabelP2() == null ? "" : object
						.getRevisionLabelP2());
		sb.append(", state: ").append(getText(object.getState(), lang));
		sb.append(", issued by: ").append(getText(object.getIssuedBy(), lang));
		sb.append(", date: ").append(getText(object.getDate(), lang));
		// The modifications are printed one by one through the shared printer and joined with ",
		// ".
		sb.append(", modifications: ").append(iPrint(object.getModifications()));
		return sb.toString();
	}
	
	private static String iPrint(final Object o) {
	   return PrintService.instance.print(o);
	}
	
	/**
	 * The separator goes before every element once the buffer is non-empty. For example, printing
	 * [a, b] gives "a, b", and an empty collection gives "". If the first element prints as "",
	 * the second gets no separator.
	 */
	private static String iPrint(final Collection<?> c) {
	   StringBuffer sb = new StringBuffer();
	   for (Object o : c) {
	      if (sb.length() > 0) sb.append(", ");
	      sb.append(iPrint(o));
	   }
	   return sb.toString();
	}
	
	@Override
	public String caseARObject(ARObject object) {
		// The shared instance must also implement PrintService.Internal. The printer it returns
		// for InfrastructurePackage is cast to InfrastructurePrintService, and either cast fails
		// with a ClassCastException if the type does not fit.
		InfrastructurePrintService service = (InfrastructurePrintService)((PrintService.Internal)PrintService.instance).
			getService(InfrastructurePackage.eINSTANCE);
		return service.caseARObject(object);
	}
}
