package com.calveria.ab.excelimport;

import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuConst;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstNumericContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.computationmethod.CompuNominatorDenominator;
import autosar3x.swcomponent.datatype.computationmethod.CompuRationalCoeffs;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleRationalFormula;
import autosar3x.swcomponent.datatype.computationmethod.CompuScales;
import autosar3x.swcomponent.datatype.datatypes.ArrayElement;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.excelimport.excelreader.CellPoint;
import com.calveria.ab.excelimport.excelreader.CellUtil;
import com.calveria.ab.excelimport.internal.Activator;
import com.calveria.ab.excelimport.interpreter.ExpressionInterpreter;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Helpers here read shared state set by the subclass: getSheet needs workbook, getType needs
 * context, and array and compu method creation need aRPackage.
 */
public abstract class ExcelImport30Common {
	/**
	 * excel workBook to read
	 */
	protected HSSFWorkbook workbook = null;
	
	/**
	 * Name of Module
	 */
	protected String moduleName;
	
	/**
	 * ARPackage
	 */
	protected ARPackage aRPackage;
	
	/**
	 * AUTOSAR model
	 */
	protected EObject context;
	
	/**
	 * Return the module name.
	 */
	public String getModuleName() {
		return moduleName;
	}
	
	/**
	 * Return a sheet object. Return null if the sheet does not exist.
	 * 
	 * @param sheetName String designating the name of the sheet
	 * @return the sheet named sheetName, null if the sheet does not exist
	 */
	protected HSSFSheet getSheet(String sheetName) {
		// getSheetIndex gives -1 for an unknown name, which is turned into null here.
		final int sheetIndex = workbook.getSheetIndex(sheetName);
		if (sheetIndex < 0) {
			return null;
		}
		return workbook.getSheetAt(sheetIndex);
	}

	/**
	 * Return a cell of the specified row corresponding to a string
	 * representing a column letter. If, for example, "A" is passed as
	 * columnLetter, the function will return the first cell of the row...
	 * 
	 * @param row the row to look into
	 * @param columnLetter the string representing the column
	 * @return the cell corresponding to the row and the column
	 */
	protected HSSFCell getCell(HSSFRow row, String columnLetter) {
		// Only the column index of this CellPoint is used; the row comes from the row argument
		// itself.
		CellPoint cellPoint = new CellPoint(columnLetter, row.getRowNum());
		return row.getCell(cellPoint.getColumnIndex());
	}

	/**
	 * Return a cell located in columnIndex, rowIndex, and returns it.
	 * 
	 * @param sheet the sheet to look into
	 * @param rowIndex the index of the row to look into
	 * @param columnIndex the index of the column
	 * @return the cell corresponding to the row and the column
	 */
	protected HSSFCell getCell(HSSFSheet sheet, int rowIndex,
			int columnIndex) {
		HSSFRow row = sheet.getRow(rowIndex);
		return row == null ? null : row.getCell(columnIndex);
	}

	/**
	 * Compute the name of the interface based on the material reference.
	 * 
	 * @param baseName the base name used to build the name of the interface
	 * 
	 * @return the name of the interface
	 */
	protected String getInterfaceName(String baseName) {
		// For example, "Speed" gives "IF_Speed".
		return "IF_" + baseName; //$NON-NLS-1$
	}

	/**
	 * Compute the name of the computation method based on the material
	 * reference
	 * 
	 * @param baseName
	 *            the base name used to build the name of the computation method
	 */
	protected String getCompuMethodName(String baseName){
		// For example, "Speed" gives "CM_Speed"; setCompuMethod finds an existing method by this
		// name, so reuse depends on the same prefix.
		return "CM_" + baseName; //$NON-NLS-1$	
	}

	/**
	 * Return a type object. Return null if the type does not exist or was not
	 * found
	 */
	protected Datatype getType(final HSSFRow row, final HSSFCell cell) {
		Datatype o = null;
		String baseName = CellUtil.displayCell(cell);
		String typeName = null;
		if (baseName != null) 
		{
			// Any name containing "Array" anywhere is treated as an array type.
			boolean isArray = false;
			// search if it's an array
			if (baseName.contains("Array")) //$NON-NLS-1$
			{
				isArray = true;
				//retrieve the name of the type with the prefix
				typeName = getTypeNameOfArray(baseName);
			} else {
				typeName = baseName;
			}

			o = (typeName != null) ? getType(typeName) : null;
			if(null != o && isArray) {
				// The array type replaces the element type only when the element type was found;
				// otherwise null is returned.
				o = getArrayType(baseName, o, row);
			}
		}
		return o;
	}
	
	/**
	 * Based on ecuctypes, return the type object. Return null if the type does not exist or was not found
	 */
	protected Datatype getType(final String typeName) {
		// Searches every Datatype under context; the first short name match wins.
		for( Iterator<?> iterator = ARPackageUtil.getAllElements(context, Datatype.class).iterator(); iterator.hasNext(); ) {
			Datatype typ = (Datatype) iterator.next() ;
			if( typeName.equals(typ.getShortName()) ) {
				return  typ ;
			}                       
		}		
		return null ;
	}	
	
	/**
	 * Return the type data type based on autosartypes, return null if the type does not exist or was not found
	 */
    private ArrayType getArrayType(final String baseName, final Datatype datatyp, HSSFRow row) {
    	ArrayType arrayType = null;
    	boolean arrayExists = false;
    	//searching if an arraytype already exists for the current type (if it would be the case return it)
    	for(Iterator<ArrayType> elmtIterator2 = ARPackageUtil.getElementsForType(aRPackage, ArrayType.class).iterator(); elmtIterator2.hasNext(); ) {
	    	ArrayType typ = elmtIterator2.next();
	    	if(baseName.equals(typ.getShortName())) {
	    		arrayExists = true;
	    		arrayType = typ;
	    		break;
	    	}
    	}
		/*no arraytype was found, need to create the array type
		and the array element associated*/
		if(!arrayExists) {
			// The dimension comes from column G; an empty cell gives 0.
			int dim = getArrayDimension(row);
			arrayType = Autosar3xFactory.eINSTANCE.createArrayType();
			arrayType.setShortName(baseName);
			// Attaching to aRPackage is what lets the search above find this array on the next row
			// instead of creating a duplicate.
			arrayType.setARPackage(aRPackage);
			
	    	ArrayElement arrayElement = Autosar3xFactory.eINSTANCE.createArrayElement();
	
	    	arrayElement.setArrayType(arrayType);
	    	arrayElement.setType(datatyp);
	    	arrayElement.setShortName(baseName);
	    	arrayElement.setMaxNumberOfElements(dim);
		}
    	return arrayType;
    }
    
    /**
	 * Return dimension of the array
	 */
    private int getArrayDimension(HSSFRow row) {
    	HSSFCell cell = getCell(row, "G");//$NON-NLS-1$
		if (!CellUtil.isEmpty(cell)) 
		{
			// the cell value is the dimension
			final String dimension = CellUtil.displayCell(cell);
			// The cell text must be a plain integer; otherwise parseInt throws.
			int dim = Integer.parseInt(dimension);
			return dim;
		}
		
		return 0;
    }
    
    /**
     * Return the type of the array
     * @param baseName name of the array
     * @return the type
     */
    private String getTypeNameOfArray(final String baseName) {
        //Be very carefull with this function, it's very fragile in regards to name of structure. 
        String typName =null;
        //The first constraint is to always use array prefix
        final int length = baseName.length();
        //The second constrainte is the name of the type cannot contain '_'
        final int index1 = baseName.indexOf("Array"); //$NON-NLS-1$
        // Skips "Array" and one separator character. For example, "Array_UInt8_4" gives start 6,
        // the next '_' at 11, and the type name "UInt8".
        final int typStartIndex = index1 + 6;
        if (typStartIndex < length) 
        {
        	final int index2 = baseName.indexOf('_',typStartIndex);
        	// When no '_' follows the type name, indexOf gives -1, which fails this test and
        	// leaves the result null.
        	if(index2 > index1) 
        	{
        		typName = baseName.substring(typStartIndex, index2);
        	}
        }
        
        return typName;
    }
    
    /**
	 * set the computational methods for the data types: CompuMethod,
	 * CompuConst, CompuScales.
	 * 
	 * @param baseName base name of the computation method
	 * @param row row holding the values
	 * @param props props to set
	 * @param columnLetters columns of lower limit, upper limit, resolution and offset
	 */
	protected void setCompuMethod(String baseName, HSSFRow row, 
					SwDataDefProps props, String... columnLetters){
		//if a compuMethod already exists for the dataType, reuse it
		final String compuName = getCompuMethodName(baseName);
		// An existing method with the same name is reused unchanged, so the limits, resolution and
		// offset on this row are ignored.
		for(Iterator<PackageableElement> elmtIterator = aRPackage.getElements().iterator(); elmtIterator.hasNext(); ) {
			PackageableElement elt = elmtIterator.next() ;
			if(elt instanceof CompuMethod) {
				if(compuName.equals(elt.getShortName()) ) {
					props.setCompuMethod((CompuMethod)elt);
					return;
				}
			}
		}                           
		// Create the compu method and associate it.
		List<String> excelLetters  = Arrays.asList(columnLetters);
		// Reuse is checked first; with fewer than four column letters and no existing method,
		// props is left without a computation method.
		if(excelLetters.size() < 4) return;
		
		// Column letters are expected in this order: lower limit, upper limit, resolution, offset.
		final String lowerLimitLetter = excelLetters.get(0);
		final String upperLimitLetter = excelLetters.get(1);
		final String resolutionLetter = excelLetters.get(2);
		final String offsetLetter = excelLetters.get(3);
		
		CompuMethod compuMethod = Autosar3xFactory.eINSTANCE.createCompuMethod();
		compuMethod.setShortName(getCompuMethodName(baseName));
		compuMethod.setARPackage(aRPackage);
		
		props.setCompuMethod(compuMethod);	

		//Create the compu, sub element of compuMethod
		Compu intToPhy = Autosar3xFactory.eINSTANCE.createCompu();
		compuMethod.setCompuInternalToPhys(intToPhy);
		//Same than compoMethod for the next 2 lines
		CompuScales compuScales =  Autosar3xFactory.eINSTANCE.createCompuScales();
		intToPhy.setCompuContentType(compuScales);
		CompuScale compuScale = Autosar3xFactory.eINSTANCE.createCompuScale();
		compuScale.setShortLabel("CompuNumerator_" + baseName); //$NON-NLS-1$
		compuScales.getCompuScales().add(compuScale);
		
		compuScale.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		HSSFCell cell = getCell(row, lowerLimitLetter);
		// A cell with no displayed text gives an INFINITE limit without text; otherwise the limit
		// is CLOSED at that text.
		if(CellUtil.displayCell(cell) != null) {
			compuScale.getLowerLimit().setText(CellUtil.displayCell(cell));
			compuScale.getLowerLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		}else {
			compuScale.getLowerLimit().setIntervalType(IntervalTypeEnum.INFINITE);
		}
		
		compuScale.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		cell = getCell(row, upperLimitLetter);
		if(CellUtil.displayCell(cell) != null) {
			compuScale.getUpperLimit().setText(CellUtil.displayCell(cell));
			compuScale.getUpperLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		}else {
			compuScale.getUpperLimit().setIntervalType(IntervalTypeEnum.INFINITE);
		}
		
		CompuScaleRationalFormula formula =  Autosar3xFactory.eINSTANCE.createCompuScaleRationalFormula();
		compuScale.setCompuScaleContentsType(formula);
		
		CompuRationalCoeffs coeffs =  Autosar3xFactory.eINSTANCE.createCompuRationalCoeffs();
		formula.setCompuRationalCoeffs(coeffs);
		
		CompuNominatorDenominator numerator = Autosar3xFactory.eINSTANCE.createCompuNominatorDenominator();
		coeffs.setCompuNumerator(numerator);
		
		 cell = getCell(row, resolutionLetter);
		if(CellUtil.displayCell(cell) != null) {
			String expr = CellUtil.displayCell(cell);
			try{
				// The resolution cell is evaluated as an expression and stored as the text of a
				// double, e.g. 0.125 becomes "0.125". On failure the error is logged and the
				// numerator is left without a value.
				double evalDouble = ExpressionInterpreter.getInstance().evalDouble(expr);
				numerator.getVs().add(String.valueOf(evalDouble));
			}
			catch(Exception e){
				Activator.logAsError(e);
			}
		}		

		/**
		 * Creating compu for physical values
		 */
		CompuScale compuScale2 = EcoreUtil.copy(compuScale);
		compuScale2.setShortLabel("CompuConst_" + baseName); //$NON-NLS-1$
		compuScales.getCompuScales().add(compuScale2);
		CompuScaleConstantContents cscc = Autosar3xFactory.eINSTANCE.createCompuScaleConstantContents();
		compuScale2.setCompuScaleContentsType(cscc);
		CompuConst compuConst = Autosar3xFactory.eINSTANCE.createCompuConst();
		cscc.setCompuConst(compuConst);

		CompuConstNumericContent compuConstNumericContent = Autosar3xFactory.eINSTANCE.createCompuConstNumericContent();
		compuConst.setCompuConstContentType(compuConstNumericContent);

		 cell = getCell(row, offsetLetter);
		if(CellUtil.displayCell(cell) != null) {
			// Unlike the resolution, the offset text is stored as displayed, without evaluation.
			compuConstNumericContent.setV(CellUtil.displayCell(cell));
		}	

	}

}
