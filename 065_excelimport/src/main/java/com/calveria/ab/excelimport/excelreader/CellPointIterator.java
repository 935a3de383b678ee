/*
 * Walks a rectangular cell range row by row, left to right, from a first to a last CellPoint,
 * building each returned CellPoint from zero-based counters. The column counter starts one before
 * the first column so the first next() returns the first cell itself. The is-first and is-last
 * queries describe the most recently returned cell.
 */
package com.calveria.ab.excelimport.excelreader;

import java.util.Iterator;

public class CellPointIterator implements Iterator<CellPoint> {
	private CellPoint firstCell;
	private CellPoint lastCell;
	int currentRow;
	int currentColumn;

	public CellPointIterator(CellPoint firstCell, CellPoint lastCell) {
		this.firstCell = firstCell;
		this.lastCell = lastCell;
		this.currentRow = firstCell.getRowIndex();
		this.currentColumn = firstCell.getColumnIndex() - 1;
	}

	@Override
	public boolean hasNext() {
		// Turns false once the bottom-right last cell has been returned.
		if (this.currentRow >= lastCell.getRowIndex() && this.currentColumn >= lastCell.getColumnIndex()) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean isFirstRow() {
		if (this.currentRow == firstCell.getRowIndex()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isLastRow() {
		if (this.currentRow >= lastCell.getRowIndex()) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isFirstColumn() {
		if (this.currentColumn == firstCell.getColumnIndex()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isLastColumn() {
		if (this.currentColumn >= lastCell.getColumnIndex()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public CellPoint next() {
		if (this.currentColumn >= lastCell.getColumnIndex()) {
			this.currentRow++;
			// Every row after the first restarts at the first cell's column.
			this.currentColumn = firstCell.getColumnIndex();
		} else {
			this.currentColumn++;
		}
		
		return new CellPoint(this.currentRow, this.currentColumn);
	}

	@Override
	public void remove() {
		
	}

}
