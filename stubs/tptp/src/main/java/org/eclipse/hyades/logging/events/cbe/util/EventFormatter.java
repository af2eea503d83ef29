/*
 * Stand-in for TPTP's CBE event formatter: writes an event as CBE 1.0.1 XML.
 */
package org.eclipse.hyades.logging.events.cbe.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;

/**
 * Builds the event's XML by hand as one string with no line breaks, covering only what this stub's
 * event holds: extended data elements with their nested children, the source component and the
 * situation, where TPTP's formatter works on its full EMF event model. Attributes and values that
 * are null are left out, and the situation type's xsi:type is its simple class name, such as
 * ReportSituation.
 */
public class EventFormatter {

	public static String toCanonicalXMLString(CommonBaseEvent event) {
		StringBuffer xml = new StringBuffer("<CommonBaseEvent"); //$NON-NLS-1$
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); //$NON-NLS-1$
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
		// An event whose time was never set still gets creationTime 1970-01-01T00:00:00.000Z,
		// because the long defaults to 0.
		attribute(xml, "creationTime", dateFormat.format(new Date(event.getCreationTimeAsLong()))); //$NON-NLS-1$
		attribute(xml, "globalInstanceId", event.getGlobalInstanceId()); //$NON-NLS-1$
		attribute(xml, "msg", event.getMsg()); //$NON-NLS-1$
		attribute(xml, "severity", Short.toString(event.getSeverity())); //$NON-NLS-1$
		attribute(xml, "version", "1.0.1"); //$NON-NLS-1$ //$NON-NLS-2$
		xml.append('>');
		for (Iterator i = event.getExtendedDataElements().iterator(); i.hasNext();) {
			extendedDataElement(xml, "extendedDataElements", (ExtendedDataElement) i.next()); //$NON-NLS-1$
		}
		ComponentIdentification source = event.getSourceComponentId();
		if (source != null) {
			xml.append("<sourceComponentId"); //$NON-NLS-1$
			attribute(xml, "component", source.getComponent()); //$NON-NLS-1$
			attribute(xml, "componentIdType", source.getComponentIdType()); //$NON-NLS-1$
			attribute(xml, "executionEnvironment", source.getExecutionEnvironment()); //$NON-NLS-1$
			attribute(xml, "location", source.getLocation()); //$NON-NLS-1$
			attribute(xml, "locationType", source.getLocationType()); //$NON-NLS-1$
			attribute(xml, "subComponent", source.getSubComponent()); //$NON-NLS-1$
			attribute(xml, "threadId", source.getThreadId()); //$NON-NLS-1$
			attribute(xml, "componentType", source.getComponentType()); //$NON-NLS-1$
			xml.append("/>"); //$NON-NLS-1$
		}
		Situation situation = event.getSituation();
		if (situation != null) {
			xml.append("<situation"); //$NON-NLS-1$
			attribute(xml, "categoryName", situation.getCategoryName()); //$NON-NLS-1$
			xml.append('>');
			SituationType type = situation.getSituationType();
			if (type != null) {
				xml.append("<situationType xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""); //$NON-NLS-1$
				attribute(xml, "xsi:type", type.getClass().getName().substring(type.getClass().getName().lastIndexOf('.') + 1)); //$NON-NLS-1$
				attribute(xml, "reasoningScope", type.getReasoningScope()); //$NON-NLS-1$
				if (type instanceof ReportSituation) {
					attribute(xml, "reportCategory", ((ReportSituation) type).getReportCategory()); //$NON-NLS-1$
				} else if (type instanceof StartSituation) {
					attribute(xml, "successDisposition", ((StartSituation) type).getSuccessDisposition()); //$NON-NLS-1$
					attribute(xml, "situationQualifier", ((StartSituation) type).getSituationQualifier()); //$NON-NLS-1$
				} else if (type instanceof DependencySituation) {
					attribute(xml, "dependencyDisposition", ((DependencySituation) type).getDependencyDisposition()); //$NON-NLS-1$
				}
				xml.append("/>"); //$NON-NLS-1$
			}
			xml.append("</situation>"); //$NON-NLS-1$
		}
		xml.append("</CommonBaseEvent>"); //$NON-NLS-1$
		return xml.toString();
	}

	private static void extendedDataElement(StringBuffer xml, String tag, ExtendedDataElement element) {
		xml.append('<').append(tag);
		attribute(xml, "name", element.getName()); //$NON-NLS-1$
		attribute(xml, "type", element.getType()); //$NON-NLS-1$
		xml.append('>');
		String[] values = element.getValues();
		for (int i = 0; values != null && i < values.length; i++) {
			if (values[i] != null) {
				xml.append("<values>").append(escape(values[i])).append("</values>"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		for (Iterator i = element.getChildren().iterator(); i.hasNext();) {
			extendedDataElement(xml, "children", (ExtendedDataElement) i.next()); //$NON-NLS-1$
		}
		xml.append("</").append(tag).append('>'); //$NON-NLS-1$
	}

	private static void attribute(StringBuffer xml, String name, String value) {
		if (value != null) {
			xml.append(' ').append(name).append("=\"").append(escape(value)).append('"'); //$NON-NLS-1$
		}
	}

	private static String escape(String text) {
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break; //$NON-NLS-1$
				case '<': escaped.append("&lt;"); break; //$NON-NLS-1$
				case '>': escaped.append("&gt;"); break; //$NON-NLS-1$
				case '"': escaped.append("&quot;"); break; //$NON-NLS-1$
				case '\'': escaped.append("&apos;"); break; //$NON-NLS-1$
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
