/*
 * Renders admin-data objects, meaning document revisions and their modifications, as one-line
 * text. print casts its argument to EObject and lets the generated switch dispatch to the matching
 * case method. ARObject is handed to the infrastructure package's printer, which is fetched from
 * the shared PrintService.instance registry. The getText helpers pull plain strings out of
 * multi-language data, chosen by an LEnum taken from the owning AdminData, and out of
 * single-language mixed content.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.commonpatterns.admindata.DocRevision;
import autosar3x.genericstructure.commonpatterns.admindata.Modification;
import autosar3x.genericstructure.commonpatterns.admindata.util.AdmindataSwitch;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L10;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData10;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar3x.genericstructure.commonpatterns.singlelanguagedata.SlData10;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EStructuralFeatureImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;

/**
 * Print service implementation for Admindata package
 */
class AdmindataPrintService
	extends AdmindataSwitch<String>
	implements PrintService
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.common30.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object o) {
		// Delegate to AdmindataSwitch
		return doSwitch((EObject)o);
	}
	
	/**
	 * Returns the text of the first L2 entry whose language is identical to lang. Null data or no
	 * matching entry gives an empty string rather than null.
	 */
	protected String getText(MlData2 data, LEnum lang) {
		if (data != null) {
			for (L2 l : data.getL2s()) {
				if (l.getL() == lang) {
					return l.getText();
				}
			}
		}
		return "";
	}

	/**
	 * This is the same lookup as the L2 variant, run over L10 entries.
	 */
	protected String getText(MlData10 data, LEnum lang) {
		if (data != null) {
			for (L10 l : data.getL10s()) {
				if (l.getL() == lang) {
					return l.getText();
				}
			}
		}
		return "";
	}

	
	/**
	 * Unlike the multi-language variants, this returns null for missing data. Appending that null
	 * to a StringBuffer writes the four characters null.
	 */
	protected String getText(SlData10 data) {
		if (data == null)
			return null;
		return getText(data.getMixed());
	}
	
	/**
	 * Only the first entry of the mixed map is read. For a FeatureEList that entry must itself be
	 * a String. For a BasicFeatureMap, either a raw String or the String value of a
	 * BasicFeatureMapEntry is accepted. An empty map, a non-text first entry or any other map type
	 * gives null.
	 */
	protected String getText(FeatureMap mixed) {
		if (mixed instanceof FeatureMapUtil.FeatureEList<?>) {
			FeatureMapUtil.FeatureEList<?> featureEList = (FeatureMapUtil.FeatureEList<?>)mixed;
			String text = null;
			if (featureEList.size() != 0) {
				Object value = featureEList.get(0);
				if (value instanceof String) {
					text = (String) value;
				}
			}
			return text;
		}
		if (mixed instanceof BasicFeatureMap) {
			String text = null;
			BasicFeatureMap featureEList = (BasicFeatureMap)mixed;
			if (featureEList.size() != 0) {
				Object value = featureEList.get(0);
				if (value instanceof String) {
					text = (String) value;
				}
				else if (value instanceof EStructuralFeatureImpl.BasicFeatureMapEntry) {
					value = ((EStructuralFeatureImpl.BasicFeatureMapEntry)value).getValue();
					if (value instanceof String) {
						text = (String) value;
					}					
				}
			}
			return text;
		}
		return null;
	}
	
	@Override
	public String caseModification(Modification object) {
		// Without a revision and its admin data no language can be chosen, so a fixed placeholder
		// is returned instead of the texts.
		if ((object.getDocRevision() == null) || (object.getDocRevision().getAdminData() == null))
			return "?? (Admindata not available)";
		
		LEnum lang = object.getDocRevision().getAdminData().getLanguage();
		
		// For example, a change text of Added port and a reason text of Request yield change:Added
		// port-reason:Request.
		return "change:" + getText(object.getChange(), lang) + "-reason:" + getText(object.getReason(), lang);
	}

	@Override
	public String caseDocRevision(DocRevision object) {
		// Retrieve user language
		LEnum lang;
		if (object.getAdminData() == null) {
			lang = null;
		}
		else {
			lang = object.getAdminData().getLanguage();
		}
		// Compute output
		StringBuffer sb = new StringBuffer();
		// The revision label is appended as is, so a missing one prints as null, whereas the
		// optional labels below print as empty strings.
		sb.append("rev lab: ").append(object.getRevisionLabel());
		sb.append(", labP1: ").append(object.getRevisionLabelP1() == null ? "" : object.getRevisionLabelP1());	
		sb.append(", labP2: ").append(object.getRevisionLabelP2() == null ? "" : object.getRevisionLabelP2());	
		sb.append(", state: ").append(getText(object.getState()));	
		sb.append(", issued by: ").append(getText(object.getIssuedBy()));
		sb.append(", date: ").append(object.getDate() == null ? "" : object.getDate().toString());
		// Each modification is printed through PrintService.instance, and the results are joined
		// with commas. An empty list gives an empty string.
		sb.append(", modifications: ").append(iPrint(object.getModifications()));
		return sb.toString();
}

	/**
	 * helper for consistency of management od null object
	 */
	private static String iPrint(Object o) {
		// Goes through the shared PrintService.instance instead of this object's own switch.
		return PrintService.instance.print(o);
	}

	/**
	 * helper for consistency of management when iterating on collections
	 */
	private static String iPrint(Collection<?> c) {
		// A separator is added only when the buffer is non-empty. Three items give a, b, c, but a
		// first item that prints as an empty string means no comma precedes the second.
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	/**
	 * Delegates to the infrastructure print service.
	 */
	@Override
	public String caseARObject(ARObject object) {
		// The registry must be the PrintService.Internal implementation and must hold an
		// InfrastructurePrintService under InfrastructurePackage.eINSTANCE; otherwise the casts
		// throw ClassCastException.
		PrintService.Internal pr = (PrintService.Internal)PrintService.instance;
		InfrastructurePrintService ips = (InfrastructurePrintService)pr.getService(InfrastructurePackage.eINSTANCE);
		return ips.caseARObject(object);
	}

}
