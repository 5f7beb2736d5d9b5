/*
 * Modal text-entry dialog: a caller presets text with setText, shows the dialog, and reads the
 * package-private result and text fields once it is hidden. The OK and cancel listeners write
 * those fields and hide the dialog; with modal set, setVisible(true) blocks until then. Mouse
 * listeners on the dialog and on the field switch auto-clicking through WidgetTools: a click on
 * the dialog disables it and a click in the field enables it.
 */
package de.valrofen.gui;

import javax.swing.JOptionPane;

/**
 * <p>Dialog for entering a single line of input text.</p>
 */
public final class InputDialog extends javax.swing.JDialog
{
 /**
  * Only the OK listener sets OK_OPTION, so closing by the window frame or by cancel leaves
  * CANCEL_OPTION here.
  */
 int result = JOptionPane.CANCEL_OPTION;
 /**
  * Changed only by setText and by the OK listener, so after a cancel it still holds the preset
  * text.
  */
 String text = "";

 /** Creates new form InputDialog */
 public InputDialog(java.awt.Frame parent, boolean modal)
 {
  super(parent, modal);
  initComponents();
  // A null argument centres the dialog on the screen rather than over the parent frame.
  this.setLocationRelativeTo(null);
 }

 /** This method is called from within the constructor to
  * initialize the form.
  */
  private void initComponents()
 {

  promptLabel = new javax.swing.JLabel();
  cancelButton = new javax.swing.JButton();
  okButton = new javax.swing.JButton();
  inputField = new javax.swing.JTextField();

  // Closing by the frame disposes the dialog without touching result or text, unlike the buttons,
  // which only hide it.
  setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
  setResizable(false);
  addMouseListener(new InputDialogMouseListener(this));

  promptLabel.setText("Text eingeben:");

  cancelButton.setText("Abbrechen");
  cancelButton.addActionListener(new InputDialogCancelListener(this));

  okButton.setText("OK");
  // The fixed 50-pixel size pairs with the 50-pixel preferred height given to the cancel button
  // below, so both buttons line up on one baseline row.
  okButton.setMaximumSize(new java.awt.Dimension(50, 50));
  okButton.setMinimumSize(new java.awt.Dimension(50, 50));
  okButton.setPreferredSize(new java.awt.Dimension(50, 50));
  okButton.addActionListener(new InputDialogOkListener(this));

  inputField.addMouseListener(new InputFieldMouseListener(this));

  javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
  getContentPane().setLayout(layout);
  layout.setHorizontalGroup(
   layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
   .addGroup(layout.createSequentialGroup()
    .addContainerGap()
    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
     .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
      .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addGap(32, 32, 32)
      .addComponent(cancelButton))
     .addComponent(promptLabel)
     .addComponent(inputField, javax.swing.GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
    .addContainerGap())
  );
  layout.setVerticalGroup(
   layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
   .addGroup(layout.createSequentialGroup()
    .addContainerGap()
    .addComponent(promptLabel)
    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    .addComponent(inputField, javax.swing.GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
    .addGap(18, 18, 18)
    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
     .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
     .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
    .addContainerGap())
  );

  pack();
 }

 /**
  * <p>Presets the input field to a specified text.</p>
  * @param text the preset text
  */
 public final void setText(String text){this.text = text; this.inputField.setText(text);}

 // Variables declaration
 private javax.swing.JButton cancelButton;
 /**
  * Package-private so the OK listener can copy its text into the dialog's text field.
  */
 javax.swing.JTextField inputField;
 private javax.swing.JButton okButton;
 private javax.swing.JLabel promptLabel;
 // End of variables declaration
}
