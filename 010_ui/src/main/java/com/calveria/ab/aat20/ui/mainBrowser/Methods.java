/*
 * Static accessors and helpers for displaying and editing AUTOSAR identifiables: they read and
 * write short names, long names and categories, build qualified names and list datatypes. Other
 * helpers force open views to refresh by notifying an object's adapters, and fill a new record
 * specification with one constant per record element. The name setters delegate to
 * IdentifiableUtil20 and return null.
 */
package com.calveria.ab.aat20.ui.mainBrowser;

import autosar20.genericstructure.commonpatterns.admindata.AdminData;
import autosar20.genericstructure.commonpatterns.singlelanguagedata.SlData4;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.datatype.constants.ArraySpecification;
import autosar20.swcomponent.datatype.constants.BooleanLiteral;
import autosar20.swcomponent.datatype.constants.CharLiteral;
import autosar20.swcomponent.datatype.constants.ConstantsFactory;
import autosar20.swcomponent.datatype.constants.IntegerLiteral;
import autosar20.swcomponent.datatype.constants.OpaqueLiteral;
import autosar20.swcomponent.datatype.constants.RealLiteral;
import autosar20.swcomponent.datatype.constants.RecordSpecification;
import autosar20.swcomponent.datatype.constants.StringLiteral;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.BooleanType;
import autosar20.swcomponent.datatype.datatypes.CharType;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.RecordElement;
import autosar20.swcomponent.datatype.datatypes.RecordType;
import autosar20.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.ecore.EObject;

public class Methods {

   public static String getSHORTNAME(Identifiable subject) {
      // A proxy has no loaded short name, so the last segment of its qualified name is shown
      // instead: the greedy pattern strips everything up to the last slash, turning /Pkg/Sub/Elem
      // into Elem (unresolved).
      if (subject.eIsProxy()) {
         return AutosarURIFactory.getAbsoluteQualifiedName(subject).replaceFirst(".*/", "") + " (unresolved)";
      }
      return subject.getShortName();
   }

   /**
    * Only subject and currentString are used; the other two parameters are ignored and the result
    * is always null.
    */
   public static Object changeShortname(Identifiable subject, String entity__getSHORTNAME, String currentString,
         Object object) {
      IdentifiableUtil20.setShortName(subject, currentString);
      return null;
   }

   /**
    * Joins every L string of every L4 entry with no separator, so entries Engine and Speed give
    * EngineSpeed. The result is null only when there is no long name, while a long name with no
    * entries gives an empty string.
    */
   public static String getLONGNAME(Identifiable subject) {
      if (subject.getLongName() == null) {
         return null;
      } else {
         StringBuilder s = new StringBuilder();
         for (SlData4 l4 : subject.getLongName().getL4s()) {
            for (String l : l4.getLs()) {
               s.append(l);
            }
         }
         return s.toString();
      }
   }

   /**
    * The whole string is converted by IdentifiableUtil20.createLongName and replaces any existing
    * long name.
    */
   public static Object setLONGNAME(Identifiable subject, String currentString) {
      subject.setLongName(IdentifiableUtil20.createLongName(currentString));
      return null;
   }

   public static String getUUID(Identifiable subject) {
      return subject.getUuid();
   }

   public static AdminData getADMINDATA(ARElement subject) {
      return subject.getAdminData();
   }

   public static String getCATEGORY(ARElement subject) {
      return subject.getCategory();
   }

   /**
    * Writes the category directly on the element, without going through IdentifiableUtil20.
    */
   public static void setCATEGORY(ARElement subject, String currentString) {
      subject.setCategory(currentString);
   }

   // Sends a dummy notification to every adapter of the object so that views refresh
   public static void refreshCurrentForm(Object subject) {
      // Non-EObjects have no adapters, so nothing is sent.
      if (!(subject instanceof EObject)) {
         return;
      }
      final EObject obj = (EObject) subject;
      // A SET event with no feature and no values; getNotifier is overridden because the adapters
      // are handed this object directly, without going through eNotify.
      final NotificationImpl o = new NotificationImpl(Notification.SET, null, null) {
         @Override
         public Object getNotifier() {
            return obj;
         }
      };
      // Each adapter receives the same notification instance, in the order of eAdapters.
      for (Adapter adapt : obj.eAdapters()) {
         adapt.notifyChanged((Notification) o);
      }
   }

   /**
    * Returns IdentifiableUtil20's fully qualified name, with no proxy handling of its own, unlike
    * getSHORTNAME.
    */
   public static String getAbsoluteQualifiedName(Identifiable subject) {
      return IdentifiableUtil20.getFullyQualifiedName(subject);
   }
   
   public static String getRefName(Identifiable subject) {
     return IdentifiableUtil20.getRefName(subject);
  }

   
   /**
    * Delegates to ARPackageUtil.getAllElements, filtering by Datatype.
    */
   public static List<Datatype> getAllTypes(EObject obj){
      return ARPackageUtil.getAllElements(obj, Datatype.class);
   }

   
   @Deprecated
   public static void ARElement_computeIdentifiers(Identifiable ident,EObject rien){
      IdentifiableUtil20.computeIdentifiers(ident);
   }
   
   /**
    * Adds one constant to the record specification per record element, named after the element and
    * typed with the element's type. The specification's type must be a RecordType or the cast
    * throws ClassCastException. Elements are handled in order, and an element whose type matches
    * none of the checks adds nothing.
    */
   public static void instantiateRecordSpecification(RecordSpecification newRecordSpecification) {
	 for (RecordElement re : ((RecordType)newRecordSpecification.getType()).getElements())
	 {
		   // Each kind of constant copies the element's short name and type so that it matches the
		   // field it fills.
		   if(re.getType() instanceof BooleanType ) {
				BooleanLiteral booleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
				booleanLiteral.setShortName(re.getShortName());
				booleanLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(booleanLiteral);
				// Identifiers are computed after the constant has been added to the specification,
				// whereas package creation computes them before adding.
				IdentifiableUtil20.computeIdentifiers(booleanLiteral);
			}
			if(re.getType() instanceof CharType ) {
				CharLiteral charLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();
				charLiteral.setShortName(re.getShortName());
				charLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(charLiteral);
				IdentifiableUtil20.computeIdentifiers(charLiteral);
			}
			if(re.getType() instanceof IntegerType ) {
				IntegerLiteral integerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();
				integerLiteral.setShortName(re.getShortName());
				integerLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(integerLiteral);
				IdentifiableUtil20.computeIdentifiers(integerLiteral);
			}
			if(re.getType() instanceof OpaqueType ) {
				OpaqueLiteral opaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();
				opaqueLiteral.setShortName(re.getShortName());
				opaqueLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(opaqueLiteral);
				IdentifiableUtil20.computeIdentifiers(opaqueLiteral);
			}
			if(re.getType() instanceof RealType ) {
				RealLiteral realLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();
				realLiteral.setShortName(re.getShortName());
				realLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(realLiteral);
				IdentifiableUtil20.computeIdentifiers(realLiteral);
			}
			if(re.getType() instanceof StringType ) {
				StringLiteral stringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();
				stringLiteral.setShortName(re.getShortName());
				stringLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(stringLiteral);
				IdentifiableUtil20.computeIdentifiers(stringLiteral);
			}
			// Array specifications are added empty; only record specifications are filled
			// recursively.
			if(re.getType() instanceof ArrayType ) {
				ArraySpecification arraySpec  = ConstantsFactory.eINSTANCE.createArraySpecification();
				arraySpec.setShortName(re.getShortName());
				arraySpec.setType(re.getType());
				newRecordSpecification.getElements().add(arraySpec);
				IdentifiableUtil20.computeIdentifiers(arraySpec);
			}
			if(re.getType() instanceof RecordType ) {
				RecordSpecification recordSpec  = ConstantsFactory.eINSTANCE.createRecordSpecification();
				recordSpec.setShortName(re.getShortName());
				recordSpec.setType(re.getType());
				newRecordSpecification.getElements().add(recordSpec);
				IdentifiableUtil20.computeIdentifiers(recordSpec);
				// Nested records get their fields created recursively
				instantiateRecordSpecification(recordSpec);
			}
   }
 }
}
