package com.ibm.rational.test.lt.execution.html.views;

import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 *
 *	This class is responsible for extending the capabilities of 
 *  StyleRange such that the highlighting information from
 *  the same range can correlate with HTTP request headers and 
 *  response headers and content
 * 
 */
public class ProtocolDataStyleRange extends StyleRange {
	
	/** holds information about the correlation. it could be 
	 * an instance of Harvester or Substituter or ExecutionCorrelatingData
	 */
	public Object data = null;
	
	/** indicates what data section this style range is applied to */
	public int applied = APPLIED_TO_NOTHING;
	/**
	 * These are the values of applied. Only the three non-zero ones are ever highlighted or drawn.
	 */
	public static final int APPLIED_TO_NOTHING = 0;
    public static final int APPLIED_TO_REQUEST = 1;
    public static final int APPLIED_TO_RESPONSE_HDRS = 2;
    public static final int APPLIED_TO_RESPONSE_CONTENT = 3;
    /**
     * Ranges shorter than this many characters (or, for test data, up to this many) get a dotted
     * border.
     */
    public static final int LENGTH_FOR_BORDER = 100;
  
    public ProtocolDataStyleRange(){
		applied = APPLIED_TO_NOTHING;
	}
	
	
	/**
	 * Paints the highlighting of this range in the view section it is
	 * applied to
	 * 
	 * @param e
	 */
	public void draw(PaintEvent e){
		StyledText text =  null;
		
		if (applied == APPLIED_TO_REQUEST){
			text = ProtocolDataView.getDefault().request;
		}else if (applied == APPLIED_TO_RESPONSE_HDRS){
			text = ProtocolDataView.getDefault().responseHeaders;
		}else if (applied == APPLIED_TO_RESPONSE_CONTENT){
			text = ProtocolDataView.getDefault().responseContent;
		}else{
			// Styles that adjust() has not placed are never drawn.
			return;
		}	
		
		doDraw(e, text);
	}
	
	
	/**
	 * The actual logic to draw the high-lighting information from the 
	 * StyleRange object for zero-length ranges and ranges reaching
	 * past the end of the text
	 * 
	 * @param e
	 * @param host
	 */
	public void doDraw(PaintEvent e, StyledText host) {
		// Throwables are swallowed so that painting never fails. An offset the widget rejects
		// simply draws nothing.
		try {
			// Only zero-length ranges and ranges running past the text are drawn here. Ranges that
			// fit are handled by setStyleRange.
			if (length == 0) {
				drawZeroLengthMarker(e, host);
			} else if (start >= host.getText().length() || start + length > host.getText().length()) {
				// The marker is filled opaque when start itself lies past the end. If the range
				// only overruns the end, the fill is translucent.
				drawOutOfPlaceLengthMarker(e, host, start >= host.getText().length());
			} 
		} catch (Throwable th) {
		}
	}
	
	/**
	 * Draw a border for the highlighted range by having the bd color
	 * as the foreground color and background color as the background
	 * 
	 * @param e
	 * @param host
	 * @param pastEnd
	 */
	private void drawOutOfPlaceLengthMarker(PaintEvent e, StyledText host, boolean pastEnd) {

		// The GC state is saved and restored at the end, because the same GC continues painting
		// the widget.
		Color fgc = e.gc.getForeground();
		Color bgc = e.gc.getBackground();
		final int linew = e.gc.getLineWidth();
		final int lines = e.gc.getLineStyle();

		int lineOffset = host.getLineAtOffset(start);
		Point location = host.getLocationAtOffset(start);
		// Characters past the end have no position, so the width is estimated from '*'. A length
		// of 5 at 7 px each gives 34 px.
		Rectangle rect = new Rectangle(location.x + 1, location.y, length * e.gc.getAdvanceWidth('*') - 1,
			host.getLineHeight(lineOffset) - 1);

		e.gc.setBackground(background);
		e.gc.setForeground(foreground);
		e.gc.setLineWidth(1);
		e.gc.setLineStyle(SWT.LINE_DOT);

		if (pastEnd) {
			e.gc.fillRectangle(rect);
		} else {
			int alph = e.gc.getAlpha();
			// An alpha of 164 out of 255 lets the existing text show through the overrunning part.
			e.gc.setAlpha(164);
			e.gc.fillRectangle(rect);
			e.gc.setAlpha(alph);
		}
		e.gc.drawRectangle(rect);

		int[] polyline = computePolyline(new Point(rect.x, rect.y), new Point(rect.x + rect.width, rect.y + rect.height),
			host.getBaseline(lineOffset), host.getLineHeight(lineOffset));

		e.gc.setLineWidth(0);
		e.gc.setLineStyle(SWT.LINE_SOLID);
		// An error-coloured squiggle is drawn under the box to mark that the range does not fit.
		e.gc.setForeground(JFaceColors.getErrorText(host.getDisplay()));
		e.gc.drawPolyline(polyline);

		e.gc.setBackground(bgc);
		e.gc.setForeground(fgc);
		e.gc.setLineWidth(linew);
		e.gc.setLineStyle(lines);
	}

	/**
	 * Draw a small marker at the start offset of a zero-length range
	 * 
	 * @param e
	 * @param host
	 */
	private void drawZeroLengthMarker(PaintEvent e, StyledText host) {

		Rectangle widgetSize = host.getClientArea();
		int lineOffset = host.getLineAtOffset(start);

		// check part is within client area
		if (lineOffset < host.getTopIndex()
				|| lineOffset > (widgetSize.height / host.getLineHeight()) + host.getTopIndex()) {
			return;
		}

		Point location = host.getLocationAtOffset(start);
		if (location.x < 0 || location.x > widgetSize.width || location.y < 0 || location.y > widgetSize.height) {
			return;
		}

		// collect some details about current state of context
		Color fgc = e.gc.getForeground();
		Color bgc = e.gc.getBackground();
		final int linew = e.gc.getLineWidth();
		final int lines = e.gc.getLineStyle();

		
		// The box is 4 px wide and centred on the caret position, from x-2 to x+2.
		Rectangle rect = new Rectangle(location.x - 2, location.y, 4, host.getLineHeight(lineOffset) - 1);

		e.gc.setBackground(background);
		e.gc.setForeground(foreground);
		e.gc.setLineWidth(1);
		e.gc.setLineStyle(SWT.LINE_DOT);
		Point selection = host.getSelectionRange();
		// Inside a selection only the outline is drawn, so the selection highlight stays visible.
		// Strict comparisons mean a marker at the selection start is still filled.
		if (start > selection.x && start < selection.x + selection.y) {
		} else {
			e.gc.fillRectangle(rect);
		}
		e.gc.drawRectangle(rect);

		e.gc.setBackground(bgc);
		e.gc.setForeground(fgc);
		e.gc.setLineWidth(linew);
		e.gc.setLineStyle(lines);
	}

	
	/**
	 * Computes the points of a squiggly line between the given ends
	 * 
	 * @param left
	 * @param right
	 * @param baseline
	 * @param lineHeight
	 * @return
	 */
	public static int[] computePolyline(Point left, Point right, int baseline, int lineHeight) {
		// compute coordinate arrays for squiggly line format
		// left & right are the x,y locations of the appropriate ends.
		int peaks = (right.x - left.x) / 4; // How many"points" are needed?
		// Widths of 3 px force one peak. Widths of 1 or 2 px get only the end point.
		if ((peaks == 0) && (((right.x - left.x) > 2))) {
			peaks = 1; // Make sure that at least one "point" is used, but
			// forget it if the width is going to be only 1 or 2.
		}
		int leftX = left.x; // place for the left end of the line
		// Two points per peak plus an end point, at two ints each. A width of 10 gives 2 peaks and
		// 10 ints, that is 5 points.
		int length = (2 * peaks + 1) * 2;
		// A negative width can make peaks negative, for example width -4 gives a length of -2, so
		// an empty line is returned.
		if (length < 0) {
			return new int[0];
		}
		int[] coordinates = new int[length];
		// This keeps the 2 px zigzag inside the line height.
		int top = left.y + Math.min(baseline + 1, lineHeight - 3);
		int bottom = top + 2;

		// alternate between the bottom and the top for each peak
		for (int i = 0; i < peaks; i++) {
			coordinates[4 * i] = leftX + 4 * i;
			coordinates[4 * i + 1] = bottom;
			coordinates[4 * i + 2] = coordinates[4 * i] + 2;
			coordinates[4 * i + 3] = top;
		}

		// Now determine where the end is.
		coordinates[length - 2] = Math.min(Math.max(0, right.x - 1), left.x + 4 * peaks);
		coordinates[length - 1] = bottom;
		return coordinates;
	}

}
