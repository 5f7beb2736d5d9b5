package de.valrofen.widgetprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class ShellPanelTest extends AppTestSupport {

    private ShellPanel shell;

    @Before
    public void openShell() throws Exception {
        onEdt(() -> frame.shellWrapperButton.doClick());
        shell = frame.shellWrapperPanel;
    }

    /**
     * postActionEvent runs the command as pressing Enter in the field would.
     */
    private void run(String command) throws Exception {
        onEdt(() -> {
            shell.inputField.setText(command);
            shell.inputField.postActionEvent();
        });
    }

    private String output() throws Exception {
        return onEdt(() -> shell.outputPane.getText());
    }

    @Test
    public void commandShowsPromptAndOutputWithQuotedArgumentsKeptTogether() throws Exception {
        // die Ausgabe wird im Event Dispatch Thread zurückgerollt (Substance verlangt es)
        List<Boolean> onEventThread = new CopyOnWriteArrayList<Boolean>();
        // Records which thread each slider change arrives on.
        shell.slider.addPropertyChangeListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
        // Quoted arguments stay one word each, so printf prints [a b][x][c].
        run("printf [%s] \"a b\" \"x\" c");
        waitFor(() -> shell.outputPane.getText().contains("[a b][x][c]"));
        // The command is echoed after ": " as the prompt line.
        assertTrue(output().contains(": printf [%s] \"a b\" \"x\" c"));
        assertEquals("printf [%s] \"a b\" \"x\" c", shell.historyBox.getItemAt(0));
        waitFor(() -> !onEventThread.isEmpty());
        assertFalse(onEventThread.contains(false));
    }

    @Test
    public void longOutputAndTheAnswerToYumDoNotHang() throws Exception {
        // wie yum: mehr Ausgabe als eine Pipe fasst, dann die Frage Ja/Nein
        write(home.resolve("yum"), "seq 1 15000\nread antwort\necho Antwort: $antwort\n");
        run("sh " + home.resolve("yum") + " install paket");
        waitFor(() -> shell.outputPane.getText().contains("15000\nAntwort: j"));
    }

    @Test
    public void unknownCommandShowsTheError() throws Exception {
        // A program that cannot start must show up as ERROR in the output and not hang.
        run("kein-solches-programm-xyz");
        waitFor(() -> shell.outputPane.getText().contains("ERROR"));
    }

    @Test
    public void sudoAsksForThePasswordAndPassesItOn() throws Exception {
        answer("geheim=>OK");
        // als root fragt sudo nicht selbst: das Passwort landet bei head
        run("sudo head -n 1");
        waitFor(() -> shell.outputPane.getText().contains("geheim"));
        // The password dialog is recognised by its title, since it has no option pane message.
        assertEquals("Authentisierung erforderlich", dialogTexts.get(0));
    }

    @Test
    public void historyIsWalkedAndApplied() throws Exception {
        run("echo eins");
        run("echo zwei");
        run("echo eins");
        // Running "echo eins" a second time does not add a second entry.
        assertEquals(2, shell.historyBox.getItemCount());
        AbstractButton next = findButton(shell, "Nächster Befehl");
        AbstractButton previous = findButton(shell, "Vorheriger Befehl");
        AbstractButton apply = findButton(shell, "Befehl übernehmen");
        onEdt(() -> next.doClick());
        assertEquals("echo eins", shell.inputField.getText());
        // Walking stops at the end instead of wrapping around.
        onEdt(() -> next.doClick());
        assertEquals("echo eins", shell.inputField.getText());
        onEdt(() -> previous.doClick());
        assertEquals("echo zwei", shell.inputField.getText());
        onEdt(() -> {
            shell.inputField.setText("");
            // Index 1 is "echo eins". Apply copies the selected entry into the empty field.
            shell.historyBox.setSelectedIndex(1);
            apply.doClick();
        });
        assertEquals("echo eins", shell.inputField.getText());
    }
}
