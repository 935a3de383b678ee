package com.calveria.ab.common20.print;

import autosar20.genericstructure.commonpatterns.admindata.DocRevision;
import autosar20.genericstructure.commonpatterns.admindata.Modification;
import autosar20.genericstructure.commonpatterns.admindata.util.AdmindataSwitch;
import autosar20.genericstructure.commonpatterns.multilanguagedata.MlData10;
import autosar20.genericstructure.commonpatterns.multilanguagedata.MlData2;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service for admin data; nested values go through the shared PrintService instance.
 */
class AdmindataPrintService extends AdmindataSwitch<String> implements PrintService {
	
	@Override
	public String print(Object o) {
		// The argument must be an EObject; anything else fails the cast.
		return doSwitch((EObject) o);
	}
	
	/**
	 * Text of multilanguage data is not extracted here.
	 * @param data the multilanguage data.
	 * @param language the language to use. Can be null.
	 * @return always an empty string.
	 */
	protected String getText(MlData2 data, Object language) {
		return "";
	}
	
	/**
	 * Text of multilanguage data is not extracted here.
	 * @param data the multilanguage data.
	 * @param language the language to use. Can be null.
	 * @return always an empty string.
	 */
	protected String getText(MlData10 data, Object language) {
		return "";
	}
	
	/**
	 * A non-null empty string ends the switch here, so modifications print as empty text rather
	 * than falling back to a more general case.
	 */
	@Override
	public String caseModification(Modification object) {
		return "";
	}
	
	/**
	 * Revisions likewise always print as empty text.
	 */
	@Override
	public String caseDocRevision(DocRevision object) {
		return "";
	}
	
	private static String iPrint(Object o) { return PrintService.instance.print(o); }
	
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if(sb.length() > 0) sb.append(", "); 
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
}
