/*
 * Password prompt whose constructor builds a label, a password field and OK and Cancel buttons,
 * wiring each to a small listener that writes result and password into these package-visible
 * fields and then hides the dialog. Clicks on the dialog or on the field start a thread that
 * toggles WidgetTools auto-click. When the dialog is modal, the caller's setVisible(true) returns
 * once a listener hides it, and the caller then reads result and password.
 */
package de.valrofen.gui;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public final class PasswordDialog extends JDialog {
    
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel messageLabel;
    JPasswordField passwordField;
    /**
     * Holds JOptionPane.OK_OPTION or CANCEL_OPTION, as written by the button and Enter listeners.
     */
    int result;
    String password;

    public PasswordDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // These defaults mean that closing the window through its frame, which sets neither field,
        // reads as a cancel with an empty password.
        result=JOptionPane.CANCEL_OPTION;
        password="";
        
        messageLabel = new javax.swing.JLabel();
        passwordField = new JPasswordField();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        this.addMouseListener(new DialogClickListener(this));

        messageLabel.setText("Passwort eingeben:");

        // Style 0 is Font.PLAIN, and the field uses 18-point type.
        passwordField.setFont(new java.awt.Font("DejaVu Sans", 0, 18)); // NOI18N
        passwordField.addMouseListener(new PasswordFieldClickListener(this));
        passwordField.addActionListener(new PasswordFieldEnterListener(this));

        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelButtonListener(this));

        okButton.setText("OK");
        // Setting the minimum, preferred and maximum sizes to 50 by 50 keeps the OK button square,
        // because the layout uses its preferred size.
        okButton.setMaximumSize(new java.awt.Dimension(50, 50));
        okButton.setMinimumSize(new java.awt.Dimension(50, 50));
        okButton.setPreferredSize(new java.awt.Dimension(50, 50));
        okButton.addActionListener(new OkButtonListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(211, Short.MAX_VALUE)
                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(32, 32, 32)
                .addComponent(cancelButton)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(messageLabel)
                .addContainerGap(268, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(passwordField, javax.swing.GroupLayout.PREFERRED_SIZE, 362, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(messageLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(passwordField, javax.swing.GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // pack sizes the dialog from the preferred sizes, and because the dialog is not resizable
        // that size stays; a null argument centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }


}
