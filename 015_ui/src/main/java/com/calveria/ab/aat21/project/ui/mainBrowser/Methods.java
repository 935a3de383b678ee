/*
 * Static helpers that read and write AUTOSAR identifiable properties: short and long names,
 * per-language descriptions, category, UUID and save location. They forward qualified names,
 * labels, type lists and identifier computation to utility classes. They can also push a synthetic
 * SET notification so that listening views refresh. They fill a new record constant with one
 * literal per element of its record type. Each method works only on its arguments, apart from the
 * shared static CurrentDescriptionLanguage.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.ParameterValue;
import autosar21.genericstructure.commonpatterns.admindata.AdminData;
import autosar21.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar21.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.ConstantsFactory;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordElement;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class Methods {

    /**
     * Mutable static language shared by every caller, starting at FOR_ALL.
     */
    public static LEnum CurrentDescriptionLanguage=LEnum.FOR_ALL;
    public static String getSHORTNAME(Identifiable subject) {
	return subject.getShortName();
    }
    /**
     * Sets the short name through IdentifiableUtil21 and always returns null.
     */
    public static Object changeShortname(Identifiable subject, String entity, String currentString, Object object) {
	IdentifiableUtil21.setShortName(subject, currentString);
	return null;
    }
    /**
     * Joins the text of every L4 entry in list order, whatever its language and with no separator.
     * For example, "Engine" and "Ctrl" give "EngineCtrl". It returns null when there is no long
     * name, but "" when the long name has no entries.
     */
    public static String getLONGNAME(Identifiable subject) {
	if(subject.getLongName()==null){
	    return null;
	}
	StringBuilder s=new StringBuilder();
	for(L4 l4:subject.getLongName().getL4s()){
	    s.append(l4.getText());
	}
	return s.toString();
    
    }
    /**
     * Replaces the whole long name with one built from the given text.
     */
    public static Object setLONGNAME(Identifiable subject, String currentString) {
	subject.setLongName(IdentifiableUtil21.createLongName(currentString));
	return null;
    }
    public static String getUUID(Identifiable subject) {
	return subject.getUuid();
    }
    /**
     * Returns the text of the first L2 whose language equals lang. It returns an empty string, not
     * null, when there is no description or no entry matches.
     */
    public static String getDescription(Identifiable subject, LEnum lang) {
	if (subject.getDesc() != null) {
	    for (L2 l2 : subject.getDesc().getL2s()) {
		if (l2.getL() == lang) {
		    return l2.getText();
		}
	    }
	}
	return "";
    }
    /**
     * A null text removes every entry in that language and keeps the description container even if
     * it ends up empty. A non-null text updates only the first matching entry, or appends a new
     * one and creates the container when missing.
     */
    public static void setDescription(Identifiable subject, String currentString, LEnum lang) {
	if (currentString == null) {
	    if (subject.getDesc() == null)
		return;
	    // Removal goes through the iterator, because removing from the list inside a for-each loop
	    // would throw a ConcurrentModificationException.
	    for (Iterator<L2> i = subject.getDesc().getL2s().iterator(); i.hasNext();) {
		if (i.next().getL() == lang)
		    i.remove();
	    }
	} else {
	    if (subject.getDesc() == null)
		subject.setDesc(MultilanguagedataFactory.eINSTANCE.createMlData2());
	    for (L2 l2 : subject.getDesc().getL2s()) {
		if (l2.getL() == lang) {
		    l2.setText(currentString);
		    return;
		}
	    }
	    L2 l2 = LanguagedatamodelFactory.eINSTANCE.createL2();
	    l2.setL(lang);
	    l2.setText(currentString);
	    subject.getDesc().getL2s().add(l2);
	}
    }
    public static AdminData getADMINDATA(ARElement subject) {
	return subject.getAdminData();
    }
    public static String getCATEGORY(ARElement subject) {
	return subject.getCategory();
    }
    public static void setCATEGORY(ARElement subject, String currentString) {
	subject.setCategory(currentString);
    }
    /**
     * The subject must belong to a resource. A platform URI is shown as its decoded workspace path
     * and a file URI as a filesystem path; any other URI is shown in full.
     */
    public static String getSaveFile(ARObject subject) {
	URI uri = subject.eResource().getURI();
        if (uri.isPlatform()) {
            return uri.toPlatformString(false);
        } else if (uri.isFile()) {
            return uri.toFileString ();
        } else {
            return uri.toString();
        }
    }
    // notifies every adapter of the object so that attached views refresh
    public static void refreshCurrentForm(Object subject) {
	if (!(subject instanceof EObject))
	    return;
	final EObject obj = (EObject) subject;
	// The notification carries SET with null old and new values. Its notifier is overridden to
	// report obj, so adapters see the change as coming from that object.
	NotificationImpl notification = new NotificationImpl(Notification.SET, null, null) {
	    @Override
	    public Object getNotifier() {
		return obj;
	    }
	};
	for (Adapter adapt : obj.eAdapters()) {
	    adapt.notifyChanged(notification);
	}
    }
    
    public static String getAbsoluteQualifiedName(Identifiable subject) {
	return IdentifiableUtil21.getFullyQualifiedName(subject);
    }
    public static String getRefName(Identifiable subject) {
	return IdentifiableUtil21.getRefName(subject);
    }

    public static String printFormDynLabel(ParameterValue pv) {
	return GceUtil21.printFormDynLabel(pv);
    }
    public static String printFormDynLabel(ConfigReferenceValue crv) {
	return GceUtil21.printFormDynLabel(crv);
    }
    public static List<Datatype> getAllTypes(EObject obj) {
	return ARPackageUtil.getAllElements(obj,Datatype.class);
    }

    /**
     * Recomputes the identifiers of ident through IdentifiableUtil21; the second argument is not
     * read.
     */
    public static void ARElement_computeIdentifiers(Identifiable ident, EObject rien) {
	IdentifiableUtil21.computeIdentifiers(ident);
    }
    
    /**
     * The specification's type must be a RecordType. Each record element whose type is one of the
     * listed kinds gets a new entry with the element's short name and type, and that entry's
     * identifiers are computed right after it is added. Elements of other types add nothing.
     */
    public static void instantiateRecordSpecification(RecordSpecification newRecordSpecification){
	for (RecordElement re : ((RecordType)newRecordSpecification.getType()).getElements()) {
	    if (re.getType() instanceof BooleanType){
		BooleanLiteral booleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
		booleanLiteral.setShortName(re.getShortName());
		booleanLiteral.setType(re.getType());
		newRecordSpecification.getElements().add(booleanLiteral);
		IdentifiableUtil21.computeIdentifiers(booleanLiteral);
	    }if (re.getType() instanceof CharType){
		CharLiteral charLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();
		charLiteral.setShortName(re.getShortName());
		charLiteral.setType(re.getType());
		newRecordSpecification.getElements().add(charLiteral);
		IdentifiableUtil21.computeIdentifiers(charLiteral);
	    }if (re.getType() instanceof IntegerType){
		IntegerLiteral integerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();
		integerLiteral.setShortName(re.getShortName());
		integerLiteral.setType(re.getType());
		newRecordSpecification.getElements().add(integerLiteral);
		IdentifiableUtil21.computeIdentifiers(integerLiteral);
	    }if (re.getType() instanceof OpaqueType){
		OpaqueLiteral opaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();
		opaqueLiteral.setShortName(re.getShortName());
		opaqueLiteral.setType(re.getType());
		newRecordSpecification.getElements().add(opaqueLiteral);
		IdentifiableUtil21.computeIdentifiers(opaqueLiteral);
	    }if (re.getType() instanceof RealType){
		RealLiteral realLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();
		realLiteral.setShortName(re.getShortName());
		realLiteral.setType(re.getType());
		newRecordSpecification.getElements().add(realLiteral);
		IdentifiableUtil21.computeIdentifiers(realLiteral);
	    }if (re.getType() instanceof StringType){
		StringLiteral stringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();
		stringLiteral.setShortName(re.getShortName());
		stringLiteral.setType(re.getType());
		newRecordSpecification.getElements().add(stringLiteral);
		IdentifiableUtil21.computeIdentifiers(stringLiteral);
	    }if (re.getType() instanceof ArrayType){
		// An array element gets an empty ArraySpecification, and no entries are created inside it.
		ArraySpecification arraySpec = ConstantsFactory.eINSTANCE.createArraySpecification();
		arraySpec.setShortName(re.getShortName());
		arraySpec.setType(re.getType());
		newRecordSpecification.getElements().add(arraySpec);
		IdentifiableUtil21.computeIdentifiers(arraySpec);
	    }
	    // Nested records are filled by recursion after being added. For example, record R{a:
	    // Integer, b: S} with S{c: Boolean} gives R an IntegerLiteral a and a RecordSpecification
	    // b, and b then receives a BooleanLiteral c.
	    if (re.getType() instanceof RecordType){
		RecordSpecification recordSpec = ConstantsFactory.eINSTANCE.createRecordSpecification();
		recordSpec.setShortName(re.getShortName());
		recordSpec.setType(re.getType());
		newRecordSpecification.getElements().add(recordSpec);
		IdentifiableUtil21.computeIdentifiers(recordSpec);
		instantiateRecordSpecification(recordSpec);
	    }
	}
    }
 	
}
