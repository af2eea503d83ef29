package com.ibm.rpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.EventQueue;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Test;

/**
 * Drives the client window the way a user does: type a client name, press Query or Add/Update.
 * Needs a display (Xvfb in CI).
 */
public class MainViewTest {

	private static Object field(MainView view, String name) throws Exception {
		java.lang.reflect.Field f = MainView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(view);
	}

	private static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	public void queryFillsKnownClientAndAddGivesEightDigitId() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final MainView[] holder = new MainView[1];
		EventQueue.invokeAndWait(() -> holder[0] = new MainView());
		MainView view = holder[0];
		JTextField name = (JTextField) field(view, "clientName");
		JTextArea message = (JTextArea) field(view, "confirmationMessage");

		EventQueue.invokeAndWait(() -> button(view.getContentPane(), "Query").doClick());
		assertEquals("Client name can't be empty!", message.getText());

		EventQueue.invokeAndWait(() -> {
			name.setText("Legacy Consulting");
			button(view.getContentPane(), "Query").doClick();
		});
		assertEquals("John Doe", ((JTextField) field(view, "primaryContactName")).getText());
		assertEquals("", message.getText());

		EventQueue.invokeAndWait(() -> {
			name.setText("New Client");
			button(view.getContentPane(), "Add/Update Client").doClick();
		});
		assertTrue(message.getText(), message.getText().matches("New Client has been added or updated into system with Client ID: 1\\d{7}"));
		EventQueue.invokeAndWait(view::dispose);
	}

	@Test
	public void queryOfAnotherClientClearsTheDefaultedPaymentsTick() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final MainView[] holder = new MainView[1];
		EventQueue.invokeAndWait(() -> holder[0] = new MainView());
		MainView view = holder[0];
		JTextField name = (JTextField) field(view, "clientName");
		AbstractButton defaulted = (AbstractButton) field(view, "DefaultedPayments");

		EventQueue.invokeAndWait(() -> {
			name.setText("Legacy Consulting");
			button(view.getContentPane(), "Query").doClick();
		});
		assertTrue(defaulted.isSelected());

		EventQueue.invokeAndWait(() -> {
			name.setText("New Client");
			button(view.getContentPane(), "Query").doClick();
		});
		assertFalse(defaulted.isSelected());
		EventQueue.invokeAndWait(view::dispose);
	}
}
