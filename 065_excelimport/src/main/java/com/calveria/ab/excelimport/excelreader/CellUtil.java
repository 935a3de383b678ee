/*
 * Renders an HSSF cell as display text and judges emptiness from that text.
 */
package com.calveria.ab.excelimport.excelreader;

import org.apache.poi.hssf.usermodel.HSSFCell;

public class CellUtil {
	public static boolean isEmpty(HSSFCell testCell) {
		String displayCell = displayCell(testCell);
		// A null cell renders as the text "null", so only the null check marks it empty; a blank
		// cell renders as a space, which trim makes empty.
		boolean isEmpty = testCell == null || displayCell == null || displayCell.trim().isEmpty();
		return isEmpty;
	}
	
	public static String displayCell(HSSFCell cell) {
		if (cell == null) {
       	 return "null";
	    }
		
		switch (cell.getCellType()) {
		
		case HSSFCell.CELL_TYPE_BLANK:
			return String.valueOf(" ");
			
        case HSSFCell.CELL_TYPE_NUMERIC:
        	// Truncates numeric values to int, so 2.7 shows as "2".
        	return String.valueOf((int)cell.getNumericCellValue());
        	
        case HSSFCell.CELL_TYPE_STRING:
        	return String.valueOf(cell.getRichStringCellValue());
        	
        case HSSFCell.CELL_TYPE_BOOLEAN:
        	return String.valueOf(cell.getBooleanCellValue());
      
        case HSSFCell.CELL_TYPE_FORMULA:
    	    return String.valueOf("{" + cell.getCellFormula() + "}");
    	    
        case HSSFCell.CELL_TYPE_ERROR:
         	return String.valueOf("ERROR");   
        
        default: 
        	return "null";        	
        }
	}
}
