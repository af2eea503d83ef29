/*
 * Builds one Swing window for client details and answers two buttons from hard-coded data rather
 * than any store. Query reads the client name and fills every other field from one of three fixed
 * profiles: two are matched by exact name, and the third is used for any other non-empty name.
 * Add/Update reads the same name and reports a client ID in the message area, fixed for the two
 * known names and random otherwise. The handlers share only the Swing fields, so the client name
 * field is their sole input, and the message area plus the filled fields are their output.
 */
package com.ibm.rpa;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Random;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Keeps each input widget in a field so the two handler methods can read and overwrite them after
 * the constructor has laid them out.
 */
public class MainView extends JFrame {

	private JPanel contentPane;
	private JTextField clientName;
	private JTextField primaryContactName;
	private JTextField primaryContactEmail;
	private JTextField primaryContactPhone;
	private JTextField clientAddressStreet;
	private JTextField clientAddressUnit;
	private JTextField clientAddressCity;
	private JTextField clientAddressState;
	private JTextField clientAddressZipcode;
	private JTextField clientAddressCountry;
	private JCheckBox DefaultedPayments;
	private JTextArea confirmationMessage;
	private JTextField companyAge;
	private JTextField numberOfEmployees;
	private JTextField annualRevenue;
	private JRadioButton segment1Radio;
	private JRadioButton segment2Radio;
	/**
	 * Assigned in main to the frame it creates, and shown from there.
	 */
	private static MainView mainWindow;
	private JButton queryButton;
	private JTextField onboardingStatus;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Building and showing the frame is queued onto the event dispatch thread, where Swing
		// expects components to be created, and main returns right after queuing it.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// An exception during construction is only printed, so setVisible is never
				// reached, no window appears, and nothing reaches the caller.
				try {
					mainWindow = new MainView();
					mainWindow.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public MainView() {
		// The leading slash makes getResource look the icon up from the classpath root rather than
		// from this class's package.
		setIconImage(Toolkit.getDefaultToolkit().getImage(MainView.class.getResource("/img/120-FocusCorp-LogoOnly.png")));
		setTitle("Client Management System");
		// Closing the window ends the whole JVM, the same as the Exit button.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 489, 683);
		contentPane = new JPanel();
		contentPane.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
		setContentPane(contentPane);
		// A null layout means absolute positioning: each component shows only where its setBounds
		// puts it, a component added without bounds has zero size, and moving one means editing
		// its pixel coordinates.
		contentPane.setLayout(null);
		
		JLabel lblNewLabel = new JLabel("Client Name:");
		lblNewLabel.setBounds(25, 23, 115, 16);
		contentPane.add(lblNewLabel);
		
		clientName = new JTextField();
		clientName.setBounds(158, 18, 282, 26);
		contentPane.add(clientName);
		clientName.setColumns(10);
		
		// Each titled panel also uses a null layout, so its children's bounds are measured from
		// the panel's own top-left corner, not the window's.
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), "Primary Contact", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel.setBounds(25, 77, 420, 92);
		contentPane.add(panel);
		panel.setLayout(null);
		
		JLabel lblNewLabel_1 = new JLabel("Name:");
		lblNewLabel_1.setBounds(6, 29, 58, 16);
		panel.add(lblNewLabel_1);
		
		primaryContactName = new JTextField();
		primaryContactName.setBounds(59, 24, 125, 26);
		panel.add(primaryContactName);
		primaryContactName.setColumns(10);
		
		JLabel lblNewLabel_2 = new JLabel("Email:");
		lblNewLabel_2.setBounds(6, 57, 61, 16);
		panel.add(lblNewLabel_2);
		
		primaryContactEmail = new JTextField();
		primaryContactEmail.setBounds(59, 52, 330, 26);
		panel.add(primaryContactEmail);
		primaryContactEmail.setColumns(10);
		
		JLabel lblNewLabel_3 = new JLabel("Phone:");
		lblNewLabel_3.setBounds(196, 29, 61, 16);
		panel.add(lblNewLabel_3);
		
		primaryContactPhone = new JTextField();
		primaryContactPhone.setBounds(253, 24, 138, 26);
		panel.add(primaryContactPhone);
		primaryContactPhone.setColumns(10);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBorder(new TitledBorder(null, "Client Address", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_1.setBounds(25, 181, 420, 120);
		contentPane.add(panel_1);
		panel_1.setLayout(null);
		
		JLabel lblNewLabel_5 = new JLabel("Street:");
		lblNewLabel_5.setBounds(6, 25, 61, 16);
		panel_1.add(lblNewLabel_5);
		
		clientAddressStreet = new JTextField();
		clientAddressStreet.setBounds(63, 20, 130, 26);
		panel_1.add(clientAddressStreet);
		clientAddressStreet.setColumns(10);
		
		JLabel lblNewLabel_6 = new JLabel("Unit:");
		lblNewLabel_6.setBounds(205, 25, 61, 16);
		panel_1.add(lblNewLabel_6);
		
		clientAddressUnit = new JTextField();
		clientAddressUnit.setBounds(268, 20, 130, 26);
		panel_1.add(clientAddressUnit);
		clientAddressUnit.setColumns(10);
		
		JLabel lblNewLabel_7 = new JLabel("City:");
		lblNewLabel_7.setBounds(6, 56, 61, 16);
		panel_1.add(lblNewLabel_7);
		
		clientAddressCity = new JTextField();
		clientAddressCity.setBounds(63, 51, 130, 26);
		panel_1.add(clientAddressCity);
		clientAddressCity.setColumns(10);
		
		JLabel lblNewLabel_8 = new JLabel("State:");
		lblNewLabel_8.setBounds(205, 56, 61, 16);
		panel_1.add(lblNewLabel_8);
		
		clientAddressState = new JTextField();
		clientAddressState.setBounds(268, 51, 130, 26);
		panel_1.add(clientAddressState);
		clientAddressState.setColumns(10);
		
		JLabel lblNewLabel_9 = new JLabel("Zip Code:");
		lblNewLabel_9.setBounds(6, 89, 61, 16);
		panel_1.add(lblNewLabel_9);
		
		clientAddressZipcode = new JTextField();
		clientAddressZipcode.setBounds(63, 84, 130, 26);
		panel_1.add(clientAddressZipcode);
		clientAddressZipcode.setColumns(10);
		
		JLabel lblNewLabel_10 = new JLabel("Country:");
		lblNewLabel_10.setBounds(205, 89, 61, 16);
		panel_1.add(lblNewLabel_10);
		
		clientAddressCountry = new JTextField();
		clientAddressCountry.setBounds(268, 84, 130, 26);
		panel_1.add(clientAddressCountry);
		clientAddressCountry.setColumns(10);
		
		
		// Company age, employee count and revenue are free text that nothing parses, and Query
		// fills them with display strings such as "10 years" and "1,200".
		JLabel lblNewLabel_12 = new JLabel("Company Age:");
		lblNewLabel_12.setBounds(25, 313, 177, 16);
		contentPane.add(lblNewLabel_12);
		
		companyAge = new JTextField();
		companyAge.setBounds(211, 308, 215, 26);
		contentPane.add(companyAge);
		companyAge.setColumns(10);
		
		JLabel lblNewLabel_13 = new JLabel("Number of Employees:");
		lblNewLabel_13.setBounds(25, 341, 169, 16);
		contentPane.add(lblNewLabel_13);
		
		numberOfEmployees = new JTextField();
		numberOfEmployees.setBounds(211, 336, 215, 26);
		contentPane.add(numberOfEmployees);
		numberOfEmployees.setColumns(10);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBorder(new TitledBorder(null, "Financial History", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_2.setBounds(24, 369, 416, 84);
		contentPane.add(panel_2);
		panel_2.setLayout(null);
		
		JLabel lblNewLabel_15 = new JLabel("Annual Revenue($):");
		lblNewLabel_15.setBounds(17, 27, 145, 16);
		panel_2.add(lblNewLabel_15);
		
		annualRevenue = new JTextField();
		annualRevenue.setBounds(174, 22, 156, 26);
		panel_2.add(annualRevenue);
		annualRevenue.setColumns(10);
		
		// Only Query sets this checkbox, and Add/Update never reads it.
		DefaultedPayments = new JCheckBox("Defaulted Payment");
		
		DefaultedPayments.setBounds(6, 55, 324, 23);
		panel_2.add(DefaultedPayments);
		
		
		
		
		
		// Keyboard activation reaches AddNewClient through the action listener alone, since the
		// mouse listener responds only to mouse clicks.
		JButton btnNewButton = new JButton("Add/Update Client");
		btnNewButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				AddNewClient();
			}
		});
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddNewClient();
			}
		});
		btnNewButton.setBounds(50, 613, 141, 29);
		contentPane.add(btnNewButton);
		
		JButton btnNewButton_1 = new JButton("Exit");
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// System.exit ends the JVM at once, with no prompt and without keeping anything
				// typed into the form.
				System.exit(0);
			}
		});
		btnNewButton_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				System.exit(0);
			}
		});
		btnNewButton_1.setBounds(309, 613, 117, 29);
		contentPane.add(btnNewButton_1);
		
		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), "Segment", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_3.setBounds(24, 472, 416, 84);
		contentPane.add(panel_3);
		panel_3.setLayout(null);
		
		// The two radio buttons share a ButtonGroup, which keeps them mutually exclusive for mouse
		// and keyboard. These mouse handlers run after the button has already toggled itself.
		segment1Radio = new JRadioButton("Segment 1");
		segment1Radio.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
				segment1Radio.setSelected(true);
				segment2Radio.setSelected(false);
				
			}
		});
		segment1Radio.setBounds(6, 17, 371, 23);
		panel_3.add(segment1Radio);
		
		segment2Radio = new JRadioButton("Segment 2");
		segment2Radio.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
				segment2Radio.setSelected(true);
				segment1Radio.setSelected(false);
				
			}
		});
		segment2Radio.setBounds(6, 43, 371, 23);
		panel_3.add(segment2Radio);
		ButtonGroup segmentGroup = new ButtonGroup();
		segmentGroup.add(segment1Radio);
		segmentGroup.add(segment2Radio);
		
		// Query fills the whole form from the client name through UpdateClientInformation.
		queryButton = new JButton("Query");
		queryButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				UpdateClientInformation();
			}
		});
		queryButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
		
				UpdateClientInformation();
				
				
			}
		});
		queryButton.setBounds(192, 613, 117, 29);
		contentPane.add(queryButton);
		
		
		
		JLabel lblNewLabel_4 = new JLabel("Onboarding Status:");
		lblNewLabel_4.setBounds(25, 51, 141, 16);
		contentPane.add(lblNewLabel_4);
		
		// This field is added late but sits near the top, under the client name, because with a
		// null layout the add order does not decide position.
		onboardingStatus = new JTextField();
		onboardingStatus.setBounds(158, 46, 282, 26);
		contentPane.add(onboardingStatus);
		onboardingStatus.setColumns(10);
		
		// The message area is read-only and painted with the label background so it reads as a
		// status label, and word wrap keeps long confirmations, which include the typed name,
		// inside its 415-pixel width.
		confirmationMessage = new JTextArea();
		confirmationMessage.setWrapStyleWord(true);
		confirmationMessage.setLineWrap(true);
		confirmationMessage.setEditable(false);
		confirmationMessage.setBackground(UIManager.getColor("Label.background"));
		confirmationMessage.setBounds(25, 568, 415, 39);
		contentPane.add(confirmationMessage);
		
		
	}
	
	/**
	 * An empty name leaves all other fields as they are and shows a red error, each of two exact
	 * names selects its own profile, and any other text gets the default profile.
	 */
	private void UpdateClientInformation() {
		// A name made only of spaces is not empty, so it passes this check and gets the default
		// profile.
		if(clientName.getText().isEmpty()) {
			confirmationMessage.setForeground(Color.RED);
			confirmationMessage.setText("Client name can't be empty!");
				
		} else if (clientName.getText().equals("Automation Elite Inc.")) {
			primaryContactName.setText("Alice Sample");
			onboardingStatus.setText("Approved");
			primaryContactEmail.setText("asample@mail.example");
			primaryContactPhone.setText("(555)555-0100");
			clientAddressStreet.setText("100 Sample St");
			clientAddressUnit.setText("1A");
			clientAddressCity.setText("Lansing");
			clientAddressState.setText("MI");
			clientAddressZipcode.setText("48911");
			clientAddressCountry.setText("United States of America");
			companyAge.setText("10 years");
			numberOfEmployees.setText("1,200");
			annualRevenue.setText("50,000,000.00");
			// Both radios are set explicitly, so the profile decides the segment whatever was
			// selected before.
			segment1Radio.setSelected(true);
			segment2Radio.setSelected(false);
			DefaultedPayments.setSelected(false);
			// Clearing the text removes an earlier error message; the red foreground stays, but it
			// shows nothing while the text is empty.
			confirmationMessage.setText("");
		} else if (clientName.getText().equals("Legacy Consulting")) {
			primaryContactName.setText("John Doe");
			onboardingStatus.setText("Approved");
			primaryContactEmail.setText("jdoe@example.com");
			primaryContactPhone.setText("(555)555-0101");
			clientAddressStreet.setText("200 Example Ave");
			clientAddressUnit.setText("410");
			clientAddressCity.setText("Topanga");
			clientAddressState.setText("CA");
			clientAddressZipcode.setText("90290");
			clientAddressCountry.setText("United States of America");
			companyAge.setText("15 years");
			numberOfEmployees.setText("50");
			annualRevenue.setText("4,500,000.00");
			segment1Radio.setSelected(false);
			segment2Radio.setSelected(true);
			DefaultedPayments.setSelected(true);
			confirmationMessage.setText("");
		} else {
			// Every unmatched name gets this same profile, so two different unknown names show
			// identical details.
			primaryContactName.setText("Carol Placeholder");
			onboardingStatus.setText("Approved");
			primaryContactEmail.setText("cplaceholder@mail.example");
			primaryContactPhone.setText("(555)555-0100");
			clientAddressStreet.setText("300 Placeholder Rd");
			clientAddressUnit.setText("28");
			clientAddressCity.setText("Newton");
			clientAddressState.setText("NJ");
			clientAddressZipcode.setText("07860");
			clientAddressCountry.setText("United States of America");
			companyAge.setText("12 years");
			numberOfEmployees.setText("850");
			annualRevenue.setText("8,000,000.00");
			// This branch clears DefaultedPayments, so no tick carries over from a previous query.
			segment1Radio.setSelected(false);
			segment2Radio.setSelected(true);
			DefaultedPayments.setSelected(false);
			confirmationMessage.setText("");
		}
		
		
	}
	
	 

	/**
	 * Reports a client ID for the current name without storing anything: each known name always
	 * gets the same fixed ID, while any other non-empty name gets a fresh random ID on every call,
	 * so adding the same new name twice can show two different IDs.
	 */
	private void AddNewClient() {
		String vClientName = clientName.getText();
		// Zero is only a starting value; every non-empty branch overwrites it before it is shown.
		int clientId = 0;
		
		if (vClientName.isEmpty()) {
			
			
			confirmationMessage.setForeground(Color.RED);
			confirmationMessage.setText("Client name can't be empty!");
			
		} else {
			if (vClientName.equals("Automation Elite Inc.")) {
				clientId = 82738058;
			} else if (vClientName.equals("Legacy Consulting")) {
				clientId = 66083728;
			} else {
				Random random = new Random();
				// nextInt(10000000) returns 0 to 9999999, always below the bound, so the offset
				// below is always added and the ID lands in 10000000 to 19999999; for example, 345
				// becomes 10000345, an eight-digit ID like the fixed ones.
				clientId = random.nextInt(10000000);
				if (clientId < 10000000) 
					clientId = clientId + 10000000;
			}
			// The colour is set with each message because the same area shows both blue success
			// text and red error text.
			confirmationMessage.setForeground(Color.BLUE);
			confirmationMessage.setText(clientName.getText() + " has been added or updated into system with Client ID: " + clientId);
		}
		
		
	
	}
	

	

	
	
}
