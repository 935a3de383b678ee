/*
 * Holds a spreadsheet cell address as a column-letter string and a one-based row number, and
 * converts it to and from the zero-based row and column indexes that CellPointIterator counts
 * with.
 */
package com.calveria.ab.excelimport.excelreader;

public class CellPoint {
    private String column; // A, B...
    private int row;   // 1, 2,...
    
    public CellPoint(String column, int row){
        this.column = column;
        this.row = row;
    } 
    
    /**
     * Takes zero-based indexes, so (0, 2) gives row 1 and column "C"; the single char means only
     * columns 0 to 25 map to letters.
     */
    public CellPoint(int row, int column){
        this.row = row + 1;
        this.column = "" + (char)(65+column);
    }
    
    public void setRow(int row){
        this.row = row;
    }
    
    public void setColumn(String column){
        this.column = column;
    }
    
    public int getRow(){
        return this.row;
    }
    
    public String getColumn(){
        return this.column;
    }
    
    public int getRowIndex(){
        return this.row - 1;
    }
    
    /**
     * Reads the letters in base 26, so "C" gives 2 and "AA" gives 26.
     */
    public int getColumnIndex(){
        int index = 0;
        for(int i = 0; i < this.column.length(); i++){
            char charAt = this.column.charAt(i);
            index = index * 26 + (charAt - 64);
        }
        return index - 1;
    }
    
    public static void main(String[] args){
        System.out.println("A");
    }
}
