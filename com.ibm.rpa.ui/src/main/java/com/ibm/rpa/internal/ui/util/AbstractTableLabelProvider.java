package com.ibm.rpa.internal.ui.util;

import com.ibm.icu.text.NumberFormat;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;

/**
 * <p>
 * A <code>AbstractTableLabelProvider</code> provides the base text and
 * number formatting for table label providers.
 * </p>
 */
public abstract class AbstractTableLabelProvider implements
		ITableLabelProvider {

	/**
	 * These formats are shared by all providers and built once with the default locale at class
	 * load.
	 */
	private static NumberFormat _decimalFormat = null;
	private static NumberFormat _percentFormat = null;

	// Static initializer
	static {
		_decimalFormat = NumberFormat.getNumberInstance();
		// Exactly three decimals are shown; for example, 1.5 gives "1.500" in an English locale.
		_decimalFormat.setMaximumFractionDigits(3);
		_decimalFormat.setMinimumFractionDigits(3);

		_percentFormat = NumberFormat.getNumberInstance();
		// Exactly two decimals are shown; for example, 12.5 gives "12.50".
		_percentFormat.setMaximumFractionDigits(2);
		_percentFormat.setMinimumFractionDigits(2);
	}

	// Display flag
	private boolean _isPercentage = false;

	// Comparison totals for percentage calculations
	protected Number[] _columnTotals;
	/**
	 * One flag per column, indexed by creation position. AbstractTableTreeUI.loadColumnPreferences
	 * writes these flags directly.
	 */
	protected boolean[] _columnVisibilities;

	/**
	 * <p>
	 * Constructor that takes in the column totals required to perform the
	 * percentage calculations. Every entry of the given array is reset to 1,
	 * and every column starts out visible.
	 * </p>
	 * 
	 * @param columnTotals
	 *            <code>Number[]</code> the totals of every column in the
	 *            viewer.
	 * @param numberColumns
	 *            the number of columns on the view
	 */
	public AbstractTableLabelProvider(Number[] columnTotals, int numberColumns) {
		// The caller's array is kept, and every entry is overwritten with 1. Until real totals are
		// stored, a percentage therefore divides by 1 rather than by null or zero.
		_columnTotals = columnTotals;
		for (int i = 0; i < _columnTotals.length; i++) {
			_columnTotals[i] = new Integer(1);
		}

		_columnVisibilities = new boolean[numberColumns];
		for (int i = 0; i < numberColumns; i++) {
			_columnVisibilities[i] = true;
		}
	}

	/**
	 * <p>
	 * Formats values for percentage or show base value.
	 * </p>
	 * 
	 * @param number
	 *            <code>double</code> value.
	 * @param total
	 *            <code>double</code> total comparison value.
	 * @return <code>String</code> formatted double value, either percentage
	 *         or regular.
	 */
	protected String formatDouble(double number, double total) {
		// For example, 25 of a total of 200 gives "12.50%". A total of 0 gives a non-finite
		// quotient, not an exception.
		return _isPercentage ? _percentFormat.format(number * 100d / total)
				+ "%" : _decimalFormat.format(number);
	}

	/**
	 * <p>
	 * Formats values for percentage or show base value.
	 * </p>
	 * 
	 * @param number
	 *            <code>int</code> value.
	 * @param total
	 *            <code>int</code> total comparison value.
	 * @return <code>String</code> formatted int value, either percentage or
	 *         regular.
	 */
	protected String formatInteger(int number, int total) {
		// Multiplying by 100d first forces double arithmetic; for example, 1 of 3 gives "33.33%"
		// instead of a truncated integer. In value mode the result is a plain Integer.toString
		// with no grouping.
		return _isPercentage ? _percentFormat.format(number * 100d / total)
				+ "%" : Integer.toString(number);
	}

	/**
	 * <p>
	 * Sets the flag that determines how the Label Provider formats the
	 * integers in the table. If <code>true</code> then the provider formats
	 * the values as percentages (value / total * 100). Otherwise, the values
	 * are displayed straight up.
	 * </p>
	 * 
	 * @param isPercentage
	 *            <code>boolean</code> true for percentage mode, false for
	 *            regular value mode.
	 */
	public void setIsPercentage(boolean isPercentage) {
		_isPercentage = isPercentage;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	public boolean[] getColumnVisibilities() {
		return _columnVisibilities;
	}

	public boolean isPercentage() {
		return _isPercentage;
	}

}
