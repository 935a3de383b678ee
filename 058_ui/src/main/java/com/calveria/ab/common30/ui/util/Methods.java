/*
 * Static helpers behind model-element forms. They read and write an element's short name, long
 * name, per-language description and category, and report its UUID, admin data, qualified and
 * reference names and save file. They also push a refresh notification to an object's adapters and
 * fill a new record specification with one value per record element. Each call works only on the
 * objects passed in; the public language field is not read by any of these methods.
 */
package com.calveria.ab.common30.ui.util;

import autosar3x.genericstructure.commonpatterns.admindata.AdminData;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Iterator;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class Methods
{
	public static LEnum CurrentDescriptionLanguage = LEnum.FOR_ALL;
	
	public static String getSHORTNAME(Identifiable subject) 
	{
		if( subject.eIsProxy() )
		{
			return AutosarURIFactory.getAbsoluteQualifiedName(subject).replaceFirst(".*/", "") + " (unresolved)";
		}
		else
		{
			return subject.getShortName();
		}
	}
	
	/**
	 * Only subject and currentString take part in the rename; the result is always null.
	 */
	public static Object changeShortname(Identifiable subject, String entity__getSHORTNAME, String currentString, Object object) 
	{
		IdentifiableUtil30.setShortName(subject, currentString);
		
		return null;
	}

	/**
	 * Joins the text of every L4 entry in list order with no separator, so entries "Speed" and
	 * "Vitesse" give "SpeedVitesse"; returns null when there is no long name and "" when it has no
	 * entries.
	 */
	public static String getLONGNAME(Identifiable subject) 
	{
		if( subject.getLongName() == null )
		{
			return null;
		}
		StringBuilder s = new StringBuilder();
		for( L4 l4 : subject.getLongName().getL4s() )
		{
			s.append( l4.getText() );
		}
		
		return s.toString();
	}

	/**
	 * Replaces the whole long name with one built from the given string; always returns null.
	 */
	public static Object setLONGNAME(Identifiable subject, String currentString) 
	{
		subject.setLongName( IdentifiableUtil30.createLongName(currentString) );
		
		return null;
	}

	public static String getUUID(Identifiable subject) 
	{
		return subject.getUuid();
	}

	/**
	 * Returns the language of the first entry whose text is not blank after trimming, so an entry
	 * holding only spaces is skipped; falls back to the default when there is no description or
	 * every entry is blank.
	 */
	public static LEnum getNonEmptyLang( Identifiable subject, LEnum defaut )
	{
		if( subject.getDesc() != null )
		{
			for( L2 l2 : subject.getDesc().getL2s() )
			{
				if( l2.getText() != null && l2.getText().trim().length() > 0 )
				{
					return l2.getL();
				}
			}
		}
		return defaut;
	}

	/**
	 * Returns the text of the first entry whose language is exactly lang, which may itself be
	 * null; "" when there is no description or no entry in that language.
	 */
	public static String getDescription( Identifiable subject, LEnum lang)
	{
		if( subject.getDesc() != null )
		{
			for( L2 l2 : subject.getDesc().getL2s() )
			{
				if( l2.getL() == lang )
				{
					return l2.getText();
				}
			}
		}
		return "";
	}

	/**
	 * A null string deletes the entries in that language. Any other string, including "", updates
	 * the first entry in that language or appends a new one, creating the description container on
	 * first use.
	 */
	public static void setDescription( final Identifiable subject, final String currentString, final LEnum lang )
	{
		if( currentString == null )
		{
			if( subject.getDesc() == null )
			{
				return;
			}
			//On efface
			for( Iterator<L2> i = subject.getDesc().getL2s().iterator(); i.hasNext(); )
			{
				if(i.next().getL() == lang)
				{
					i.remove();
				}
			}
		}
		else
		{
			if( subject.getDesc() == null )
			{
				// Creating the container here means the loop below always has a list to search and
				// append to.
				subject.setDesc(MultilanguagedataFactory.eINSTANCE.createMlData2());
			}
			for( L2 l2 : subject.getDesc().getL2s() )
			{
				if( l2.getL() == lang )
				{
					l2.setText(currentString);
					// Stops at the first match, so later duplicate entries in the same language
					// keep their old text.
					return;
				}
			}
			//Il faut ajouter un L2
			L2 l2 = LanguagedatamodelFactory.eINSTANCE.createL2();
			l2.setL( lang );
			l2.setText( currentString );
			subject.getDesc().getL2s().add( l2 );
		}
	}

	public static AdminData getADMINDATA(ARElement subject) 
	{
		return subject.getAdminData();
	}
	
	public static String getCATEGORY(ARElement subject) 
	{
		return subject.getCategory();
	}
	
	public static void setCATEGORY(ARElement subject, String currentString) 
	{
		subject.setCategory(currentString);
	}
	
	/**
	 * The element must be attached to a resource. Platform URIs give the workspace path without
	 * percent-decoding, file URIs give the file system path, and any other scheme gives the full
	 * URI text.
	 */
	public static String getSaveFile(ARObject subject) 
	{
		URI uri = subject.eResource().getURI();
		if(uri.isPlatform())
		{
			return uri.toPlatformString(false);
		}
		else if(uri.isFile())
		{
			return uri.toFileString();
		}
		else
		{
			return uri.toString();
		}
	}

	/**
	 * Makes listeners on a model object redraw without changing it: each adapter receives a SET
	 * notification with no feature and null values whose notifier is the object. Anything that is
	 * not an EObject is ignored.
	 */
	public static void refreshCurrentForm( Object subject ) 
	{
		if( ! (subject instanceof EObject ) )
		{
			//On ne fait rien....
			return;
		}
		final EObject obj = (EObject) subject;
		// NotificationImpl reports no notifier by default, so getNotifier is overridden to return
		// the object for adapters that check where the change came from.
		NotificationImpl notification = new NotificationImpl( Notification.SET, null, null )
		{
			@Override
			public Object getNotifier() 
			{
				return obj;
			}
		};
		
		for( Adapter adapt : obj.eAdapters()  ) 	
		{
			adapt.notifyChanged( notification );
		}

	}
			
	public static String getAbsoluteQualifiedName( Identifiable subject) 
	{
		return IdentifiableUtil30.getFullyQualifiedName(subject);
	}
	

	public static String getRefName(Identifiable subject) 
	{
		return IdentifiableUtil30.getRefName(subject);
	}

	public static List<Datatype> getAllTypes(EObject obj) 
	{
		return ARPackageUtil.getAllElements(obj, Datatype.class); 
	}

	/**
	 * The second argument plays no part; identifiers are computed for ident alone.
	 */
	@Deprecated
	public static void ARElement_computeIdentifiers( Identifiable ident, EObject rien )
	{
		IdentifiableUtil30.computeIdentifiers(ident);
	}
	
	/**
	 * Adds one child per element of the record type, chosen by the element's type. Boolean, char,
	 * integer, opaque, real and string types give a literal, arrays give an empty array
	 * specification, and nested records give a record specification filled by recursion. Each
	 * child copies the element's short name and type and is attached before its identifiers are
	 * computed. An element of any other type gets no child.
	 */
	public static void instantiateRecordSpecification(autosar3x.swcomponent.datatype.constants.RecordSpecification newRecordSpecification) {
		// The specification's type must be a RecordType, otherwise this cast throws
		// ClassCastException.
		for(autosar3x.swcomponent.datatype.datatypes.RecordElement re : ((autosar3x.swcomponent.datatype.datatypes.RecordType)newRecordSpecification.getType()).getElements()) {			

			if(re.getType() instanceof autosar3x.swcomponent.datatype.datatypes.BooleanType) {
				autosar3x.swcomponent.datatype.constants.BooleanLiteral booleanLiteral = autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createBooleanLiteral();
				booleanLiteral.setShortName(re.getShortName());
				booleanLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(booleanLiteral);
				IdentifiableUtil30.computeIdentifiers(booleanLiteral);
			}
			
			if(re.getType() instanceof autosar3x.swcomponent.datatype.datatypes.CharType) {
				autosar3x.swcomponent.datatype.constants.CharLiteral charLiteral = autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createCharLiteral();
				charLiteral.setShortName(re.getShortName());
				charLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(charLiteral);
				IdentifiableUtil30.computeIdentifiers(charLiteral);
			}
			
			if(re.getType() instanceof autosar3x.swcomponent.datatype.datatypes.IntegerType) {
				autosar3x.swcomponent.datatype.constants.IntegerLiteral integerLiteral = autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createIntegerLiteral();
				integerLiteral.setShortName(re.getShortName());
				integerLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(integerLiteral);
				IdentifiableUtil30.computeIdentifiers(integerLiteral);
			}
			
			if(re.getType() instanceof autosar3x.swcomponent.datatype.datatypes.OpaqueType) {
				autosar3x.swcomponent.datatype.constants.OpaqueLiteral opaqueLiteral = autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createOpaqueLiteral();
				opaqueLiteral.setShortName(re.getShortName());
				opaqueLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(opaqueLiteral);
				IdentifiableUtil30.computeIdentifiers(opaqueLiteral);
			}
			
			if(re.getType() instanceof autosar3x.swcomponent.datatype.datatypes.RealType) {
				autosar3x.swcomponent.datatype.constants.RealLiteral realLiteral = autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createRealLiteral();
				realLiteral.setShortName(re.getShortName());
				realLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(realLiteral);
				IdentifiableUtil30.computeIdentifiers(realLiteral);
			}
			
			if(re.getType() instanceof autosar3x.swcomponent.datatype.datatypes.StringType) {
				autosar3x.swcomponent.datatype.constants.StringLiteral stringLiteral = autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createStringLiteral();
				stringLiteral.setShortName(re.getShortName());
				stringLiteral.setType(re.getType());
				newRecordSpecification.getElements().add(stringLiteral);
				IdentifiableUtil30.computeIdentifiers(stringLiteral);
			}
			
			if(re.getType() instanceof autosar3x.swcomponent.datatype.datatypes.ArrayType) {
				autosar3x.swcomponent.datatype.constants.ArraySpecification arraySpec = autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createArraySpecification();
				arraySpec.setShortName(re.getShortName());
				arraySpec.setType(re.getType());
				newRecordSpecification.getElements().add(arraySpec);
				IdentifiableUtil30.computeIdentifiers(arraySpec);
			}
			
			if(re.getType() instanceof autosar3x.swcomponent.datatype.datatypes.RecordType) {
				autosar3x.swcomponent.datatype.constants.RecordSpecification recordSpec = autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createRecordSpecification();
				recordSpec.setShortName(re.getShortName());
				recordSpec.setType(re.getType());
				newRecordSpecification.getElements().add(recordSpec);
				IdentifiableUtil30.computeIdentifiers(recordSpec);
				// Nested records are filled depth first, so a record inside a record ends up fully
				// instantiated.
				instantiateRecordSpecification(recordSpec);
				
			}	
		}
	}

}
