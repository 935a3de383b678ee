package com.calveria.ab.common21.ui.properties.autosar21.system.pdustructure;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
* To add specific behaviour to the default one of the property engine for the FormEntry corresponding to the root Object (editState EObject) 
* declare in this class a method with the same signature as the assosiated form (form ID grid)
* name of the method starts with 'current'
* 
* To add specific behaviour to the default one of the property engine for a given feature of the root Object (EObject) and define
* in this class a method with this signature:
*
* 		current<name of FormEntry to modify> => FormEntry
*   
* To define specific behaviour on the setter or getter of a given feature of the root Object (EObject) define in this class
* a method with this signature:
* 
*   	get<name of the EObject> => Object
*		OR get<name of the EObject><name of the feature>=> Object
*		set<name of the EObject> => void
*		OR set<name of the EObject><name of the feature>=> void
*    
* 	If you need FeatureDescriptor (because response status of some other features will be changed :
* 		public static FeatureDescriptor getFD<name of the EObject><name of the feature>( EObject parent, EObject root)
* 			or getFD<name of the EObject>( EObject parent, EObject root)
* Or for setter (you cannot changed status of object having the feature setted)
* 		public static FeatureDescriptor setFD<name of the EObject><name of the feature>( EObject parent, EObject root)
* 			or setFD<name of the EObject>( EObject parent, EObject root) 
*    	 
* To create a new object of a sub-object put in this class a method :
*  	create<Name of the EObject>
*   
* To add user actions on a button (<name of the button>) declare in this class a method with this signature :
* 		<Name of the button><Key of the button>
* Example : 
* public void insertANAVAILABLEATTRIBUTEREF()
* declaration in form : 
* <PropertySheetPage idCell="FormEntry[AVAILABLE_ATTRIBUTE_EXTERNALSTATUSREFS]" keyCell="insertANAVAILABLEATTRIBUTEREF" text="insert" />
*  
*/
public class SubPDUController extends ARObjectController {
}
