package de.valrofen.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;

/**
 * Dialog zur Auswahl einer Schriftart.
 */
public class FontDialog extends JDialog {

    private static final String[] STYLES = {"Normal", "Fett", "Kursiv", "Fett kursiv"};

    private int result = 0;
    private Font chosenFont;

    private JList<String> familyList;
    private JList<String> styleList;
    private JSpinner sizeSpinner;

    public FontDialog(Font font) {
        super((Frame) null, true);
        if (font == null) {
            font = new JLabel().getFont();
        }
        chosenFont = font;
        initComponents(font);
        setLocationRelativeTo(null);
    }

    /**
     * Bedienelemente anlegen und mit der Schrift vorbelegen.
     */
    private void initComponents(Font font) {
        setTitle("Schriftart auswählen");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        String[] families = GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getAvailableFontFamilyNames();
        familyList = new JList<>(families);
        familyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        familyList.setVisibleRowCount(10);
        familyList.setSelectedValue(font.getFamily(), true);

        styleList = new JList<>(STYLES);
        styleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        styleList.setVisibleRowCount(4);
        // Font.PLAIN=0, BOLD=1, ITALIC=2, BOLD|ITALIC=3 wie in STYLES
        styleList.setSelectedIndex(font.getStyle());

        sizeSpinner = new JSpinner(new SpinnerNumberModel(font.getSize(), 6, 96, 1));

        //  Auswahl: Schriftart, Schriftschnitt, Größe
        JPanel choicePanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridy = 0;
        choicePanel.add(new JLabel("Schriftart:"), c);
        choicePanel.add(new JLabel("Schriftschnitt:"), c);
        choicePanel.add(new JLabel("Größe:"), c);
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        JScrollPane familyScroll = new JScrollPane(familyList);
        familyScroll.setPreferredSize(new Dimension(220, 180));
        choicePanel.add(familyScroll, c);
        JScrollPane styleScroll = new JScrollPane(styleList);
        styleScroll.setPreferredSize(new Dimension(110, 180));
        choicePanel.add(styleScroll, c);
        c.fill = GridBagConstraints.HORIZONTAL;
        choicePanel.add(sizeSpinner, c);

        //  Knöpfe
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                chosenFont = buildFont();
                result = 1;
                dispose();
            }
        });
        JButton cancelButton = new JButton("Abbrechen");
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                result = 0;
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        getRootPane().setDefaultButton(okButton);

        JPanel contentPanel = new JPanel(new BorderLayout(0, 6));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        contentPanel.add(choicePanel, BorderLayout.NORTH);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(contentPanel);

        pack();
    }

    /**
     * Schrift aus der aktuellen Auswahl bilden.
     */
    private Font buildFont() {
        String family = familyList.getSelectedValue();
        if (family == null) {
            family = chosenFont.getFamily();
        }
        int style = Math.max(0, styleList.getSelectedIndex());
        int size = (Integer) sizeSpinner.getValue();
        return new Font(family, style, size);
    }

    /** 1 nach OK, sonst 0 */
    public int getResult() {
        return result;
    }

    /** die gewählte Schrift */
    @Override
    public Font getFont() {
        return chosenFont != null ? chosenFont : super.getFont();
    }
}
