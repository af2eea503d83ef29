/*
 * Builds a filter tab with three text fields (method, class and package name) plus a top-filter
 * section, and converts between those fields and a SimpleSearchQuery. createControl must run
 * first, since it creates the fields that initializeFrom and performApply read and write.
 * initializeFrom fills the fields from the query's where expression. performApply does the
 * reverse: it adds one binary expression per non-blank field, joined with AND, and then lets the
 * top-filter section add its own settings to the same query.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.hyades.models.hierarchy.extensions.BinaryExpression;
import org.eclipse.hyades.models.hierarchy.extensions.ExtensionsFactory;
import org.eclipse.hyades.models.hierarchy.extensions.LogicalExpression;
import org.eclipse.hyades.models.hierarchy.extensions.LogicalOperators;
import org.eclipse.hyades.models.hierarchy.extensions.RelationalOperators;
import org.eclipse.hyades.models.hierarchy.extensions.SimpleOperand;
import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;
import org.eclipse.hyades.models.trace.TracePackage;
import org.eclipse.hyades.ui.filters.FiltersStandardTabUI;
import org.eclipse.hyades.ui.util.GridUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * A wrapper class around the FiltersStandardTabUI class to reuse filter objects being implemented by the filters component
 * By default a filter would have names and operators which are inapplicable to this product, therefore we do not use this
 * standard UI as is. 
 *
 */
@SuppressWarnings("restriction")
public class RtbFilterStandardTabUi extends FiltersStandardTabUI {

	/**
	 * These fields are created in createControl and stay null until then, so initializeFrom and
	 * performApply throw if called earlier.
	 */
	private Text _packageFilter;
    private Text _classFilter;
    private Text _methodFilter;
    /**
     * Receives the same query as this tab in both initializeFrom and performApply, so its settings
     * travel alongside the where expression.
     */
    private TopFilterUI _topFilter;
    
    public Control createControl(Composite parent) {
    	Composite content = new Composite(parent, SWT.NONE);
        
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        content.setLayout(layout);
        GridData data = GridUtil.createFill();
        // Keeps the tab at least 400 by 400 pixels in the grid layout.
        data.minimumHeight = 400;
        data.minimumWidth = 400;
        content.setLayoutData(data);

		// Method name contains
        new Label(content, SWT.NONE).setText(RPAUIMessages.rtbColumnLabelMethod + ":");
		_methodFilter = new Text(content, SWT.BORDER);
		_methodFilter.setLayoutData(GridUtil.createHorizontalFill());
		
		// Class name contains
        new Label(content, SWT.NONE).setText(RPAUIMessages.rtbColumnLabelClass + ":");
		_classFilter = new Text(content, SWT.BORDER);
		_classFilter.setLayoutData(GridUtil.createHorizontalFill());

		// Package contains
        new Label(content, SWT.NONE).setText(RPAUIMessages.rtbColumnLabelPackage + ":");
		_packageFilter = new Text(content, SWT.BORDER);
		_packageFilter.setLayoutData(GridUtil.createHorizontalFill());

        // The top-filter section is added after the three fields, so it appears below them in the
        // single column.
        _topFilter = new TopFilterUI(this);
        _topFilter.createControl(content);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(content.getShell(), "org.eclipse.hyades.ui.mgrproftr"); //$NON-NLS-1$

		return content;
    }

    public void initializeFrom(SimpleSearchQuery filter) {

    	// The top filter is initialized before the early returns below, so it is updated even when
    	// the query has no usable where expression.
    	_topFilter.initializeFrom(filter);

    	// clear the fields
		_packageFilter.setText("");
		_classFilter.setText("");
		_methodFilter.setText("");

        LogicalExpression expression;
        EList filters;
        try {
            // A null query or where expression ends in the NullPointerException catch, and a where
            // expression of another type ends in the ClassCastException catch; both leave the
            // fields empty.
            expression = (LogicalExpression)filter.getWhereExpression();
            filters = expression.getArguments();
        } catch (NullPointerException e) {
            return;
    	} catch (ClassCastException e) {
    		// not a logical expression: nothing to show
    		return;
    	}

    	// Get applicable filter attributes
		for (int i = 0; i < filters.size(); i++) {
			// Each argument must be a BinaryExpression. Only its first right operand is read, and
			// a null raw value becomes the text "null" through String.valueOf.
			BinaryExpression be = (BinaryExpression) filters.get(i);
			EStructuralFeature type = be.getLeftOperand().getFeature();
			String value = String.valueOf(((SimpleOperand)be.getRightOperands().get(0)).getRawValue());
			// Features other than the three names are skipped, and if one feature appears twice
			// the later argument overwrites the field. For example, a package-name argument with
			// value com.a fills only the package field.
			if ( type.equals( TracePackage.eINSTANCE.getTRCPackage_Name() ) ) {
				this._packageFilter.setText(value);
			}
			else if ( type.equals( TracePackage.eINSTANCE.getTRCClass_Name() ) ) {
				this._classFilter.setText(value);
			}
			else if ( type.equals( TracePackage.eINSTANCE.getTRCMethod_Name() ) ) {
				this._methodFilter.setText(value);
			}
		}
	}
    
    /*
     * Called to create a new SimpleSearchQuery representing all the information in the UI
     */
    public SimpleSearchQuery performApply() {
    	SimpleSearchQuery filter = ExtensionsFactory.eINSTANCE.createSimpleSearchQuery();
		LogicalExpression logicalExpression = ExtensionsFactory.eINSTANCE.createLogicalExpression();
        // If every field is blank, the AND expression has no arguments.
        logicalExpression.setOperator(LogicalOperators.AND_LITERAL);
        EList arguments = logicalExpression.getArguments();

		addFilterEntry(arguments, this._packageFilter, TracePackage.eINSTANCE.getTRCPackage_Name());
		addFilterEntry(arguments, this._classFilter, TracePackage.eINSTANCE.getTRCClass_Name());
		addFilterEntry(arguments, this._methodFilter, TracePackage.eINSTANCE.getTRCMethod_Name());
        
		filter.setWhereExpression(logicalExpression);
		// The top filter is applied after the where expression is set and works on the same query
		// object.
		this._topFilter.performApply(filter);
        return filter;
    }

	private void addFilterEntry(EList filters, Text newFilter, EAttribute type) {
		// Input is trimmed first, so "  foo " is stored as foo, and a field holding only spaces
		// adds nothing.
		String value = newFilter.getText().trim();
		if (value.length() <= 0) {
			return;
		}
		
		// Every entry uses the same operator: the RelationalOperators literal returned for 6.
		BinaryExpression expression = createBinaryExpression(type, RelationalOperators.get(6), value);
		filters.add(expression);
	}

    public static BinaryExpression createBinaryExpression(EStructuralFeature feature, RelationalOperators operator, String value) {
        SimpleOperand leftOperand = ExtensionsFactory.eINSTANCE.createSimpleOperand();
        leftOperand.setFeature(feature);
        SimpleOperand rightOperand = ExtensionsFactory.eINSTANCE.createSimpleOperand();
        // The right operand's value type follows the attribute's data type only when the feature
        // is an EAttribute; for other features it stays unset.
        if (feature instanceof EAttribute)
            rightOperand.setValueType(((EAttribute)feature).getEAttributeType());
		rightOperand.setValue(value);
		
        BinaryExpression binaryExpression = ExtensionsFactory.eINSTANCE.createBinaryExpression();
        binaryExpression.setLeftOperand(leftOperand);
		binaryExpression.setOperator(operator);
		binaryExpression.getRightOperands().add(rightOperand);

        return binaryExpression;
    }
	
}
