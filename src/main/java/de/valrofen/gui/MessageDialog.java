/*
 * Modal dialog showing a read-only, word-wrapped text in a scrolling area inside a titled panel,
 * with a close button beneath it. The constructor builds the components and then fills the text
 * area; the close listener clears that area and hides the dialog, while closing by the window
 * frame disposes it instead.
 */
package de.valrofen.gui;

import java.awt.Frame;

/**
 * <p>Dialog with plain text message.</p>
 */
public final class MessageDialog extends javax.swing.JDialog
{
 /** Creates new form MessageDialog */
 public MessageDialog(java.awt.Frame parent, boolean modal, String text)
 {
  // The dialog is created modal with no owner frame, whatever parent and modal are passed.
  super((Frame)null, true);
  initComponents();
  // Must follow initComponents, which creates messageArea; pack has already sized the area to 20
  // columns by 5 rows, so longer text wraps and scrolls instead of growing the dialog.
  this.messageArea.setText(text);
 }

 // Variables declaration
 private javax.swing.JButton closeButton;
 /**
  * Package-private so the close listener can clear the text before hiding the dialog.
  */
 javax.swing.JTextArea messageArea;
 private javax.swing.JPanel messagePanel;
 private javax.swing.JPanel outerPanel;
 private javax.swing.JScrollPane scrollPane;
 // End of variables declaration

 private void initComponents()
 {

  outerPanel = new javax.swing.JPanel();
  messagePanel = new javax.swing.JPanel();
  scrollPane = new javax.swing.JScrollPane();
  messageArea = new javax.swing.JTextArea();
  closeButton = new javax.swing.JButton();

  // Frame closing disposes the dialog, whereas the close button only hides it after emptying the
  // text, so reusing the dialog after the button shows an empty message.
  setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

  messagePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Message"));

  messageArea.setColumns(20);
  // Read-only, with wrapping at word boundaries, so long lines break between words inside the
  // scroll pane instead of scrolling sideways.
  messageArea.setEditable(false);
  messageArea.setLineWrap(true);
  messageArea.setRows(5);
  messageArea.setWrapStyleWord(true);
  scrollPane.setViewportView(messageArea);

  javax.swing.GroupLayout messagePanelLayout = new javax.swing.GroupLayout(messagePanel);
  messagePanel.setLayout(messagePanelLayout);
  // The scroll pane prefers 577 by 335 pixels and may grow without limit, with a container gap on
  // each side and below.
  messagePanelLayout.setHorizontalGroup(
   messagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
   .addGroup(messagePanelLayout.createSequentialGroup()
    .addContainerGap()
    .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 577, Short.MAX_VALUE)
    .addContainerGap())
  );
  messagePanelLayout.setVerticalGroup(
   messagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
   .addGroup(messagePanelLayout.createSequentialGroup()
    .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
    .addContainerGap())
  );

  closeButton.setText("Schliessen");
  closeButton.addActionListener(new CloseButtonListener(this));

  javax.swing.GroupLayout outerPanelLayout = new javax.swing.GroupLayout(outerPanel);
  outerPanel.setLayout(outerPanelLayout);
  // The message panel sits at its preferred width on the left, and the close button is pushed to
  // the right edge by a stretchable gap of at least 527 pixels, ending 30 pixels from the border.
  outerPanelLayout.setHorizontalGroup(
   outerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
   .addGroup(outerPanelLayout.createSequentialGroup()
    .addContainerGap()
    .addComponent(messagePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    .addContainerGap(14, Short.MAX_VALUE))
   .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, outerPanelLayout.createSequentialGroup()
    .addContainerGap(527, Short.MAX_VALUE)
    .addComponent(closeButton)
    .addGap(30, 30, 30))
  );
  // A stretchable gap between the message panel and the button keeps the button at the bottom when
  // the dialog grows taller.
  outerPanelLayout.setVerticalGroup(
   outerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
   .addGroup(outerPanelLayout.createSequentialGroup()
    .addContainerGap()
    .addComponent(messagePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    .addComponent(closeButton)
    .addContainerGap())
  );

  javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
  getContentPane().setLayout(layout);
  // The 0 to 639 gap sets the content pane's preferred width, and the equal stretchable gaps on
  // both sides of outerPanel keep it centred horizontally; the vertical group does the same with
  // 437.
  layout.setHorizontalGroup(
   layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
   .addGap(0, 639, Short.MAX_VALUE)
   .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    .addGroup(layout.createSequentialGroup()
     .addGap(0, 0, Short.MAX_VALUE)
     .addComponent(outerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
     .addGap(0, 0, Short.MAX_VALUE)))
  );
  layout.setVerticalGroup(
   layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
   .addGap(0, 437, Short.MAX_VALUE)
   .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    .addGroup(layout.createSequentialGroup()
     .addGap(0, 0, Short.MAX_VALUE)
     .addComponent(outerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
     .addGap(0, 0, Short.MAX_VALUE)))
  );

  pack();
 }

}
