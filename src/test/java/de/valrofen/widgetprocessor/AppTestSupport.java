package de.valrofen.widgetprocessor;

import de.valrofen.model.AppData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;

/**
 * Startet das Programm wie main, mit Benutzerdaten, Widget-Ordner und Datenbank in
 * temporären Ordnern, und beantwortet modale Dialoge an Stelle des Benutzers.
 */
public abstract class AppTestSupport {

    protected Path home;
    protected Path widgetDir;
    protected MainFrame frame;
    /** Texte der beantworteten Dialoge, in der Reihenfolge der Antworten */
    protected final List<String> dialogTexts = Collections.synchronizedList(new ArrayList<String>());
    private final List<Thread> answerers = new ArrayList<Thread>();
    private volatile Throwable answerFailure;

    @Before
    public void startProgram() throws Exception {
        home = Files.createTempDirectory("wetools-test");
        widgetDir = Files.createDirectory(home.resolve("widgets"));
        // StartupTask baut "/home/" + user.name + "/.wetools/db.dat"
        System.setProperty("user.name", "../" + home.toString().substring(1));
        AppData.widgetDirectory = widgetDir.toString() + File.separator;
        AppData.dataPath = home.resolve("pinnwand.db.sqlite").toString();
        frame = launch();
    }

    /** Startet das Programm über main und wartet auf das sichtbare Fenster. */
    protected MainFrame launch() throws Exception {
        MainFrame.main(new String[0]);
        // Waits up to 200 x 50 ms = 10 s. Skipping "frame" lets a second launch return the new
        // window instead of the old one.
        for (int i = 0; i < 200; i++) {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof MainFrame && f.isShowing() && f != frame) {
                    // Lets events queued during startup run before the test starts.
                    flushEdt();
                    return (MainFrame) f;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Fenster nicht erschienen");
    }

    @After
    public void stopProgram() throws Exception {
        // Answer threads get up to 15 s to finish before the windows are disposed. An answer
        // failure is only thrown after the temporary folder is gone.
        for (Thread t : answerers) {
            t.join(15000);
        }
        for (Window w : Window.getWindows()) {
            onEdt(w::dispose);
        }
        try (Stream<Path> files = Files.walk(home)) {
            // Reverse order deletes files before the folders that contain them.
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        if (answerFailure != null) {
            throw new AssertionError("Dialog nicht beantwortet", answerFailure);
        }
    }

    protected File userDataFile() {
        return home.resolve(".wetools").resolve("db.dat").toFile();
    }

    protected static void onEdt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /**
     * A checked exception from the task is passed back to the calling thread instead of being lost
     * on the EDT.
     */
    protected static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception ex) {
                failure.set(ex);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    protected static void flushEdt() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Wartet, bis die Bedingung gilt (Hintergrund-Threads des Programms). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 10 s. The condition is evaluated on the EDT because it reads Swing state.
        for (int i = 0; i < 200; i++) {
            if (onEdt(condition)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Bedingung nicht erreicht");
    }

    /** Antwort, die den Dialog über das Fenster schließt (wie das X der Titelleiste) */
    protected static final Object CLOSE = new Object();

    protected static String yes() {
        return UIManager.getString("OptionPane.yesButtonText");
    }

    protected static String no() {
        return UIManager.getString("OptionPane.noButtonText");
    }

    protected static String ok() {
        return UIManager.getString("OptionPane.okButtonText");
    }

    /**
     * Beantwortet die nächsten modalen Dialoge der Reihe nach. Jede Antwort ist der Text
     * eines Buttons, "text=>Button" schreibt vorher in das erste Textfeld, eine File
     * wählt im Dateidialog, eine Color im Farbdialog, CLOSE schließt das Fenster.
     */
    protected void answer(Object... answers) {
        // Daemon thread so a dialog that never appears cannot keep the JVM alive. After each
        // answer it waits until the dialog is gone, so the same dialog is never answered twice.
        Thread t = new Thread(() -> {
            try {
                for (Object a : answers) {
                    JDialog dialog = awaitDialog();
                    SwingUtilities.invokeAndWait(() -> respond(dialog, a));
                    while (dialog.isShowing()) {
                        Thread.sleep(20);
                    }
                }
            } catch (Throwable ex) {
                answerFailure = ex;
            }
        });
        t.setDaemon(true);
        answerers.add(t);
        t.start();
    }

    private JDialog awaitDialog() throws InterruptedException {
        // Up to 300 x 50 ms = 15 s, the same as the join in stopProgram.
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("kein Dialog erschienen");
    }

    private void respond(JDialog dialog, Object answer) {
        JOptionPane pane = find(dialog, JOptionPane.class);
        // The text is recorded before answering: the option pane's message, or else the dialog
        // title.
        dialogTexts.add(pane != null ? String.valueOf(pane.getMessage()) : dialog.getTitle());
        if (answer instanceof File) {
            JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile((File) answer);
            chooser.approveSelection();
            return;
        }
        // Compared by identity, so only the CLOSE object itself closes the dialog.
        if (answer == CLOSE) {
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            return;
        }
        String button;
        if (answer instanceof java.awt.Color) {
            find(dialog, JColorChooser.class).setColor((java.awt.Color) answer);
            button = UIManager.getString("ColorChooser.okText");
        } else {
            button = (String) answer;
        }
        // "geheim=>OK" types "geheim" into the first text field and then presses OK.
        if (button.contains("=>")) {
            find(dialog, JTextField.class).setText(button.substring(0, button.indexOf("=>")));
            button = button.substring(button.indexOf("=>") + 2);
        }
        AbstractButton target = findButton(dialog, button);
        if (target == null) {
            throw new AssertionError("kein Button " + button + " in " + dialog.getTitle());
        }
        target.doClick();
    }

    @SuppressWarnings("unchecked")
    public static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return (T) c;
            }
            if (c instanceof Container) {
                T inner = find((Container) c, type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Button nach Text oder Tooltip */
    public static AbstractButton findButton(Container root, String text) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && (text.equals(((AbstractButton) c).getText())
                    || text.equals(((AbstractButton) c).getToolTipText()))) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton inner = findButton((Container) c, text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Returns the full text of the first label that starts with the prefix, or null.
     */
    protected static String labelText(Container root, String prefix) {
        for (Component c : root.getComponents()) {
            if (c instanceof JLabel && ((JLabel) c).getText() != null && ((JLabel) c).getText().startsWith(prefix)) {
                return ((JLabel) c).getText();
            }
            if (c instanceof Container) {
                String inner = labelText((Container) c, prefix);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    protected Path write(Path file, String text) throws IOException {
        return Files.write(file, text.getBytes("UTF-8"));
    }
}
