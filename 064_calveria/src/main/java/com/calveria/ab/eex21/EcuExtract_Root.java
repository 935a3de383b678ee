package com.calveria.ab.eex21;

import autosar21.genericstructure.commonpatterns.admindata.AdminData;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <p>Java class for EcuExtract_Root 
 * 
 * <p>
 * This class defines the core extraction behavior shared by the extracted AUTOSAR objects:
 * reference validity checks and the copy of the common ARObject and Identifiable attributes.
 * <p>
 *
 */
public class EcuExtract_Root {

	/**
	 * Copier used for deep extracting (copying) contained types.
	 */
	protected static EcuExtractCopy copier = new EcuExtractCopy();
	
	
	/**
	 * Explicitly shield the extract
	 * 
	 */
	protected EcuExtract_Root() {
		super();
	}
	
	
	/**
	 * Check for null reference objects and for proxy objects.
	 * 
	 * @param ref
	 *            to check for nullity or proxy state.
	 * @return <code>false</code> if the ref is null or it is a proxy object.
	 */
	public Boolean isValidRef(Object ref) {
		// A null ref is invalid. Any other ref must be an EObject, or the cast throws
		// ClassCastException.
		if (ref == null) return false;
		return !((EObject) ref).eIsProxy();
	}
	
	

	/**
	 * Only the checksum and the timestamp are carried over. A null timestamp leaves the new
	 * object's timestamp unset.
	 */
	public void ecuExtractARObject(ARObject obj, ARObject newObj) {
		newObj.setChecksum(obj.getChecksum());
		if (obj.getTimestamp() != null) {
			// The calendar is mutable, so cloning keeps the copy from sharing it with the source.
			// clone returns Object, hence the cast.
			newObj.setTimestamp((XMLGregorianCalendar) obj.getTimestamp().clone());
		}			
	}
	
	
	/**
	 * ARObject attributes are copied first, then the identifiable ones, then the contained roles.
	 */
	public void ecuExtractIdentifiable(Identifiable obj, Identifiable newObj) {		
		ecuExtractARObject(obj, newObj);		
		newObj.setCategory(obj.getCategory());
		newObj.setShortName(obj.getShortName());
		newObj.setUuid(obj.getUuid());
		ecuExtractIdentifiableRoles(obj, newObj);
	}
	
	public void ecuExtractIdentifiableRoles(Identifiable obj, Identifiable newObj) {	
		
		if (obj.getAdminData() != null) {
			// EcoreUtil.copy makes a deep copy, so setting it does not move the contained object
			// out of the source. A null role is left unset on newObj.
			AdminData admin = EcoreUtil.copy(obj.getAdminData());
			newObj.setAdminData(admin);
		} 
		
		if (obj.getDesc() != null) {
			MlData2 desc = EcoreUtil.copy(obj.getDesc());
			newObj.setDesc(desc);
		} 
		
		if (obj.getLongName() != null) {
			MlData4 longname = EcoreUtil.copy(obj.getLongName());
			newObj.setLongName(longname);
		}		
	}

}
