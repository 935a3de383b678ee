/*
 * Tree item for every Datatype: it lists a type's sub-elements as children, chooses an image name
 * by concrete type, and offers record types a way to add record elements. getChildren shows a
 * primitive type's invalid value and compu method, both taken from its SwDataDefProps, and a
 * record type's elements. createRecordElement asks for a short name and a member type drawn from
 * all Datatypes except the record itself. It then sets the new element's name, identifiers, type
 * and owning record, and shows it. createConstant passes the datatype to
 * ConstantSpecification_ExtendedApi and shows the constant it returns.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.PrimitiveType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordElement;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ConstantSpecification_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(
	parents={"default"},
	extendedClasses={Datatype.class}
)
public class AbstractTypeTypesItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AbstractTypeTypesItem";
	
    @Override
    public String getText(Object o) {
        return UiUtil.getText(o);
    }
 
    @Override
    public Collection<?> getChildren(Object abstractTypeObject) {
    
        Datatype abstractType = (Datatype) abstractTypeObject;
        List<Object> result = new ArrayList<Object>();
        // For a primitive type, each of the invalid value and compu method is added only when
        // present. A type without SwDataDefProps, or with props that hold neither, has no
        // children.
        if (abstractType instanceof PrimitiveType) {
            PrimitiveType type = (PrimitiveType) abstractType;
            if (type.getSwDataDefProps() != null) {
                if (type.getSwDataDefProps().getInvalidValue() != null) {
                    result.add(type.getSwDataDefProps().getInvalidValue());
                }
                if (type.getSwDataDefProps().getCompuMethod() != null) {
                    result.add(type.getSwDataDefProps().getCompuMethod());
                }
            }
        }
        // A record type contributes its elements in their list order; a type that is neither
        // primitive nor record gets an empty list.
        if (abstractType instanceof RecordType) {
            result.addAll(((RecordType) abstractType).getElements());
        }
        return result;
    }
    
    public void createConstant(Datatype datatype) throws OperationCanceledException {
        ConstantSpecification newObject = ConstantSpecification_ExtendedApi.createConstantSpecification(datatype);
        showObjectsInView(Collections.singleton(newObject));
    }

    @Override
    protected String getImageName(Object obj) {
        // These checks return a bare type name instead of an icon path, and the first matching
        // check wins. Objects matching none fall back to the inherited getImageName.
        if (obj instanceof ArrayType) return "ArrayType";
        if (obj instanceof BooleanType) return "BooleanType";
        if (obj instanceof CharType) return "CharType";
        if (obj instanceof FloatParamDef) return "FloatParamDef";
        if (obj instanceof IntegerType) return "IntegerType";
        if (obj instanceof OpaqueType) return "OpaqueType";
        if (obj instanceof RealType) return "RealType";
        if (obj instanceof RecordType) return "RecordType";
        if (obj instanceof StringType) return "StringType";
        return super.getImageName(obj);
    }
    
    @Override
	public List<IAction> getActions(Object abstractTypeObject) {
		// Only record types get an action. Both returned lists are fixed in size, so callers
		// cannot add entries to them.
		Datatype abstractType = (Datatype) abstractTypeObject;
		if(abstractType instanceof RecordType) {
			return Arrays.asList(action("Create Record Element", "createRecordElement"));
		}
		return Collections.emptyList();
	}
    
    public void createRecordElement(RecordType currentRecordType) throws OperationCanceledException {
        
        RecordElement newElement = DatatypesFactory.eINSTANCE.createRecordElement();
    
        // Unlike the package-based creation, the short-name field here is built from the record
        // type that will own the element.
        TextField shortName = UiUtil.createShortNameTextField(currentRecordType);
    
        ShortNameCompositeField shortNameAndPackageFields = 
                new ShortNameCompositeField(newElement, currentRecordType, shortName, this);
    
        // Candidate member types are all Datatypes reachable from the record type, already sorted.
        List<Datatype> allIdentifiablesSorted = ARPackageUtil.getAllIdentifiablesSorted(currentRecordType, Datatype.class);
    
        // Dropping the record itself stops an element from being typed by its own record. Other
        // records stay in the list, even one whose elements use this record: for a record R, R is
        // removed, but a record S holding an element of type R remains.
        allIdentifiablesSorted.remove(currentRecordType);
    
        // The null initial value leaves no type preselected, so the NotNullValidator below reports
        // an error until one is chosen.
        ChoiceField<Datatype> type = UiUtil.createChoiceField("type", null, allIdentifiablesSorted);
    
        type.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
    
        openDialog(CREATE_DLG, "Create Record Element", new IField[]{shortNameAndPackageFields, type});
        // The values are read only after openDialog returns, and the name is set before
        // computeIdentifiers so the identifiers reflect it.
        newElement.setShortName(shortNameAndPackageFields.getValue());
        IdentifiableUtil21.computeIdentifiers(newElement);
        newElement.setType(type.getValue());
        // Setting the record type is what ties the element to currentRecordType, after its name,
        // identifiers and type are already in place.
        newElement.setRecordType(currentRecordType);
        showObjectsInView(Collections.singleton(newElement));
    }
}
