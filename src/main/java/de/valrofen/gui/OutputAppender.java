package de.valrofen.gui;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

final class OutputAppender implements Runnable {
    private String text = null;
    private JEditorPane editorPane = null;

    OutputAppender(final String text, final JEditorPane editorPane) {
        this.text = text;
        this.editorPane = editorPane;
    }

    @Override
    public final void run() {
        Document doc = null;
        if (!"".equals(text)) {
            try {
                doc = editorPane.getDocument();
                doc.insertString(doc.getLength(), text+"\n\n", null);
            } catch (BadLocationException ex) {
                Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
