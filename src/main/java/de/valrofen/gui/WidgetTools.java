package de.valrofen.gui;

import de.valrofen.model.AppData;
import de.valrofen.model.bookmark.Bookmark;
import de.valrofen.model.bookmark.BookmarkList;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Tools for loading Widget's, save and remove them and execute a command.
 */
public class WidgetTools {

    /**
     * Get the extension of a file.
     */
    public static String getFileExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        if (i > 0 &&  i < s.length() - 1) {
            ext = s.substring(i+1).toLowerCase();
        }
        return ext;
    }

    /**
     * Run a command and append its output to the given editor pane.
     *
     * @param   command      the command to run
     * @param   editorPane   the pane that shows the output
     * @param   pw           the password passed to sudo
     * @param   onFinished   run after the command finished, may be null
     */
    public static void runSudoCommand(final String command, final JEditorPane editorPane, final String pw, final Runnable onFinished) {
        String output = "";
        String line = null;
        PrintStream inStream = null;
        BufferedReader stdInput = null;
        BufferedReader stdError = null;
        try {
            boolean inParam = false;
            String newParam = "";
            String[] parts = command.split(" ");
            List<String> cmdParts = new ArrayList<String>();
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];

                if (part.startsWith("\"") || inParam) {
                    if (part.endsWith("\"") && (inParam || part.length() > 1)) {
                        newParam += part;
                        inParam = false;
                        cmdParts.add(newParam.replace("\"", ""));
                        newParam = "";
                    } else {
                        newParam += part + " ";
                        inParam = true;
                    }
                } else {
                    cmdParts.add(part);
                }            
            }
            if (!cmdParts.isEmpty() && "sudo".equals(cmdParts.get(0)) && !"-S".equals(cmdParts.get(1))) {
                cmdParts.add(1,"-S");
            }

            // Start the process
            ProcessBuilder pb = new ProcessBuilder(cmdParts);
            Process proc = pb.start();
            inStream = new PrintStream(proc.getOutputStream());

            // Read from the output and error stream
            stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

            if (command.startsWith("sudo")) {
                inStream.println(pw);
                inStream.flush();
            }

            if (command.indexOf("yum install") != -1 || command.indexOf("yum remove") != -1) {
                //Yes/No
                inStream.println("j");
                inStream.flush();
            }

            inStream.close();

            while ((line = stdInput.readLine()) != null) {
                output += line + "\n";
            }
            proc.waitFor();
            appendToPane(output, editorPane);
            showErrorOutput(stdError, editorPane, null, false);
            stdInput.close();
            stdError.close();
            appendToPane(System.getProperty("user.name") +"@"+java.net.InetAddress.getLocalHost().getHostName()+":_\n", editorPane);
            if (onFinished != null) {
                SwingUtilities.invokeLater(onFinished);
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();            
            showErrorOutput(stdError, editorPane, ex, false);
        } catch (IOException ex) {
            ex.printStackTrace();
            showErrorOutput(stdError, editorPane, ex, true);
        }
    }

    /**
     * Ask the user for a password.
     * Calls the PasswordDialog
     *
     */
    public static String promptPassword() {
        String password = "";
        PasswordDialog pwdDlg = new PasswordDialog(new JFrame(), true);
        pwdDlg.setTitle("Authentisierung erforderlich");            
        pwdDlg.setVisible(true);
        if (pwdDlg.result == JOptionPane.OK_OPTION) {
            password = pwdDlg.password;
        }
        return password;
    }

    /**
     * Show a dialog for the user to enter a text (command).
     *
     */
    public static String promptText(final String cmd) {
        String ret = null;
        InputDialog inputDlg = new InputDialog(new JFrame(), true);
        inputDlg.setTitle("Text eingeben");            
        inputDlg.setText(cmd);
        inputDlg.setVisible(true);
        if (inputDlg.result == JOptionPane.OK_OPTION) {
            ret = inputDlg.text;
        }
        return ret;
    }

    /**
     * Read error stream to display the error to the user.
     *
     */
    private static void showErrorOutput(final BufferedReader stdError, final JEditorPane editorPane, final Exception ex, final boolean asError) {
        String line = null;
        String output = "";
        if (stdError != null) {
            try {
                Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
                while ((line = stdError.readLine()) != null) {
                    output += line + "\n";
                }
                if (asError) {
                    appendToPane("\nERROR:\n" + output, editorPane);
                } else {
                    appendToPane(output, editorPane);
                }
            } catch (IOException ex2) {
                Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex2);
                appendToPane("\nERROR:\n" + ex2.getMessage(), editorPane);
            }
        } else {
            appendToPane("\nERROR:\n" + ex.getMessage(), editorPane);
        }
    }

    /**
     * Append a string output of a run command to a JEditorPane.
     *
     * @param   text        the output displaied to the user
     * @param   editorPane  the JEditorPane to display the output
     */
    private static void appendToPane(final String text, final JEditorPane editorPane) {
        SwingUtilities.invokeLater(new OutputAppender(text, editorPane));
    }

    /**
     * Execute a command and, if requested, display the output in  
     * a message dialog.
     * 
     */
    public static void execAndShow(final String command, final boolean showOutput) {        
        Process p = null;
        BufferedWriter out = null;
        BufferedReader stdInput = null;
        String output = "";
        String line = null;

        try {
            p = Runtime.getRuntime().exec(command);
            stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            out = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));

            while ((line = stdInput.readLine()) != null) {
                output += line + "\n";
            }
            try {
                p.waitFor();
            } catch (InterruptedException ex) {
                // ignored
            }
            stdInput.close();
            out.close();
        } catch (IOException ex) {
            // ignored
        }

        if (!"".equals(output) && showOutput) {
            MessageDialog messageDlg = new MessageDialog(null, true, output);
            messageDlg.setLocationRelativeTo(null);
            messageDlg.setVisible(true);
        }
    }

    /**
     * Import the widgets (.desktop files) of a directory into the bookmark list.
     * 
     * @param   bookmarkList        the list with parsed configuration files (.desktop) the user should see
     * @param   directoryPath      the directory where the widges are stored
     * @param   overwriteExisting  overwrite existing widgets
     */
    public static BookmarkList importWidgets(BookmarkList bookmarkList, final String directoryPath, final boolean overwriteExisting) {
        Bookmark bookmark = null;
        File dir = null;
        File[] children = null;

        int added = 0;
        int replaced = 0;

        dir = new File(directoryPath);

        children = dir.listFiles();
        if (children != null) {
            for (int i=0; i < children.length; i++) {
                File file = children[i];
                if (file.isFile() && file.getName().endsWith(".desktop")) {
                    bookmark = parseDesktopFile(file);

                    if (Bookmark.applicationType.equals(bookmark.getKind())) {
                        // Try to filter the name of the AppLauncher Widget by filename.
                        if (bookmark.isPinned()) {
                            String title = file.getName().substring(0, file.getName().lastIndexOf("."));
                            if (title.startsWith("applauncher-") && title.indexOf(".") > 0) {
                                title = title.substring(title.indexOf("-")+1, title.indexOf("."));
                            }
                            bookmark.setTitle(title);
                        } else {
                            bookmark.setTitle(file.getName().substring(0, file.getName().lastIndexOf(".")));
                        }
                    } else {
                        String title = file.getName().substring(0, file.getName().lastIndexOf("."));
                        if (title.startsWith("bookmark-") ) {
                            bookmark.setPinned(true);
                            bookmark.setIconFileName(file.getName());
                            if (title.indexOf(".") > 0) {
                                title = title.substring(title.indexOf("-")+1, title.indexOf("."));
                            }
                            bookmark.setName(title);
                        } else {
                            bookmark.setName(file.getName().substring(0, file.getName().lastIndexOf(".")));
                        }
                    }
                    if (bookmarkList.containsBookmark(bookmark) && overwriteExisting) {
                        bookmarkList.replaceBookmark(bookmark);
                        replaced++;
                    } else if (!bookmarkList.containsBookmark(bookmark) || overwriteExisting) {
                        String confFileName = file.getPath().substring(0, file.getPath().lastIndexOf(".")) + ".pprop";                    
                        bookmarkList.addBookmark(loadWidgetFile(bookmark, confFileName));
                        added++;
                    }
                    bookmark = null;
                }
            }
        }

        JOptionPane.showMessageDialog(null, "Es wurden "+added+" neue Widgets importiert\n und "+replaced+" Widgets ersetzt.", "Import status", JOptionPane.INFORMATION_MESSAGE);
        return bookmarkList;
    }

    private static Bookmark parseDesktopFile(final File file) {
        boolean applicationSection = true;
        Bookmark bookmark = new Bookmark();
        String desc = "";

        List<String> lines = WidgetTools.readLines(file.getAbsolutePath());
        bookmark.setIconFileName(file.getName());
        for (String line : lines) {
            // Ignore this line
            if ("[Desktop Entry]".equals(line) || "[Desktop%20Entry]".equals(line)) {
                continue;
            } else if (line.startsWith("Type=")) {
                String[] parts = line.split("=", 2);
                if (Bookmark.applicationType.equals(parts[1])) {
                    bookmark.setKind(Bookmark.applicationType);
                    applicationSection = true;
                } else if (Bookmark.linkType.equals(parts[1])) {
                    bookmark.setKind(Bookmark.linkType);
                    applicationSection = false;
                }
            }
            
            if (!applicationSection && !line.startsWith("Type=")) {
                if (line.startsWith("Name=")) {
                    String[] parts = line.split("=", 2);
                    if (parts.length > 1) {
                        bookmark.setName(parts[1]);
                    } else {
                        bookmark.setFile("");
                    }
                    bookmark.setEnabled(true);
                } else if (line.startsWith("Icon=")) {
                    String[] parts = line.split("=", 2);
                    if (parts.length > 1) {
                        bookmark.setFile(parts[1]);
                        String icon = "";
                        if (parts[1].indexOf(File.separator) < 0) {
                            icon = file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf(File.separator)) + File.separator + parts[1];
                        } else {
                            icon = parts[1];
                            bookmark.setPinned(true);
                        }
                        bookmark.setIconPath(icon);
                    } else {
                        bookmark.setFile("");
                    }
                } else if (line.startsWith("URL=")) {

                    String[] parts = line.split("=", 2);
                    if (parts.length > 1) {
                        bookmark.setUrl(parts[1].replaceAll("\"", ""));
                    } else {
                        bookmark.setPath("");
                    }
                } else {
                    if (!line.isEmpty() && !line.endsWith("\n")) {
                        line += "\n";
                    }
                    if (!line.isEmpty() && !line.startsWith("Name=") && !line.equals("\n")) {
                        desc += line;
                    }
                }
            } else if (!line.startsWith("Type=")) {// Application part of .desktop
                if (line.startsWith("Icon=")) {
                    String[] parts = line.split("=", 2);
                    if (parts.length > 1) {
                        bookmark.setFile(parts[1]);
                        String icon = "";
                        if (parts[1].indexOf(File.separator) < 0) {
                            icon = file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf(File.separator)) + File.separator + parts[1];
                        } else {
                            icon = parts[1];
                            bookmark.setPinned(true);
                        }
                        bookmark.setIconPath(icon);
                    } else {
                        bookmark.setFile("");
                    }
                } else if (line.startsWith("Name=")) {
                    String[] parts = line.split("=", 2);
                    if (parts.length > 1) {
                        bookmark.setTitle(parts[1]);
                    } else {
                        bookmark.setTitle("");
                    }
                    bookmark.setEnabled(true);
                } else if (line.startsWith("Exec=")) {
                    String[] parts = line.split("=", 2);
                    if (parts.length > 1) {
                        bookmark.setPath(parts[1]);;
                    } else {
                        bookmark.setPath("");
                    }
                } else {
                    if (!line.isEmpty() && !line.endsWith("\n")) {
                        line += "\n";
                    }
                    if (!line.isEmpty() && !line.startsWith("Name=") && !line.equals("\n")) {
                        desc += line;
                    }
                }
            }

            // Set the description text
            bookmark.setDescription(desc);                
        }
        return bookmark;
    }

    private static Bookmark loadWidgetFile(final Bookmark bookmark, final String confFileName) {
        List<String> lines = WidgetTools.readLines(confFileName);

        for (String line : lines) {
            
        }
        return bookmark;
    }

    private static List<String> readLines(final String fileName) {
        List<String> list = new ArrayList<String>();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(fileName));
            String line = null;
            while ((line = in.readLine()) != null) {
                list.add(line);
            }
            in.close();
        } catch (IOException ex) {
            Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return list;
    }

    private static boolean writeLines(final List<String> lines, final String fileName) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(fileName));
            for (String line : lines) {
                out.write(line);
                out.newLine();
            }
            out.close();
        } catch (IOException ex) {
            Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Fehler beim Schreiben der Datei:\n"+fileName+"\n(IOError) Exisitiert der Pfad zur Datei nicht?\nVorgang abgebrochen!", "Fehler beim Speichern", JOptionPane.ERROR_MESSAGE);
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return true;
    }

    /**
     * Delete all records of the selected widget out of the SQLite database
     *
     * @param    bookmark the deleted bookmark
     * @return   the number of deleted rows
     */
    public static int deleteRecord(final Bookmark bookmark) {
        Connection connection = null;
        PreparedStatement statement = null;
        int affectedRows = 0;
        try {
            Class.forName("org.sqlite.JDBC");
            connection = DriverManager.getConnection("jdbc:sqlite:"+AppData.dataPath);

            statement = connection.prepareStatement("DELETE FROM widgetrecord WHERE appPkgName=?");
            if (isApplication(bookmark)) {
                statement.setString(1, bookmark.getTitle());
            } else {
                statement.setString(1, bookmark.getName());
            }
            affectedRows = statement.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return affectedRows;
    }

    /**
     * Checks if the type of the bookmark is an applicaiton.
     */
    public static boolean isApplication(final Bookmark bookmark) {
        return Bookmark.applicationType.equals(bookmark.getKind());
    }

    
    /**
     * Write the widget object (Bookmark) into a file.
     */
    public static void saveWidget(Bookmark bookmark, final String desktopPath, final boolean showOutput) {
        List<String> lines = new ArrayList();
        if (Bookmark.applicationType.equals(bookmark.getKind())) {
            lines.add("[Desktop Entry]");
            lines.add("Type="+bookmark.getKind());
            if (bookmark.isEnabled()) {
                lines.add("Name="+bookmark.getTitle());
            }
            if (bookmark.isPinned()) {
                lines.add("Icon="+bookmark.getIconPath());
            } else {
                lines.add("Icon="+bookmark.getTitle()+bookmark.getImageExtension());
            }
            lines.add("Exec="+bookmark.getPath());
            lines.add(bookmark.getDescription());
        } else if (Bookmark.linkType.equals(bookmark.getKind())) {
            lines.add("[Desktop Entry]");
            lines.add("Type="+bookmark.getKind());
            if (bookmark.isEnabled()) {
                lines.add("Name="+bookmark.getName());
            }
            if (bookmark.isPinned()) {
                lines.add("Icon="+bookmark.getIconPath());
            } else {
                lines.add("Icon="+bookmark.getName()+bookmark.getImageExtension());
            }
            lines.add("URL="+bookmark.getUrl());
            lines.add(bookmark.getDescription());
        }

        // write lines of bookmark to target file of bookmark
        if (!WidgetTools.writeLines(lines, desktopPath)) {
            return;
        }

        // copy related image file to same directory
        if (!bookmark.isPinned()) {
            String imgFrom = bookmark.getIconPath();
            File desk = new File(desktopPath);
            String imgTo = desk.getPath().substring(0, desk.getPath().lastIndexOf(".")) + bookmark.getImageExtension();
            if (!imgTo.equals(imgFrom) && !copyFile(imgFrom, imgTo)) {
                JOptionPane.showMessageDialog(null, "Fehler beim Kopieren des Bildes:\n"+imgFrom+"\nVorgang abgebrochen!", "Fehler beim Speichern", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        // ask user to restart the pinboard
        Object[] options = { "Ja", "Nein" };
        int chosenOption = JOptionPane.showOptionDialog(null, "Speichern Erfolgreich!\nSoll die Pinnwand neu gestartet werden?", "Pinnwand neu starten", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, new ImageIcon(bookmark.getIcon().getImage().getScaledInstance(-1, 80, Image.SCALE_SMOOTH)), options, 0);
        if (chosenOption == JOptionPane.YES_OPTION) {
            WidgetTools.execAndShow("killall sample-desk", showOutput);
        }
    }

    /**
     * Copy a file from one path to another.
     */
    private static boolean copyFile(final String from, final String to) {
        boolean copied = false;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                copied = true;
            } catch (Exception ex) {
                Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    in.close();
                } catch (IOException ex) {
                    Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    out.close();
                } catch (IOException ex) {
                    Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return copied;
    }

    private static boolean autoClickOn = false;
    public static void enableAutoClick() {
        try {
            if (!autoClickOn) {
                Point mouseHome = java.awt.MouseInfo.getPointerInfo().getLocation();
                Robot bot = new Robot();
                bot.mouseMove(1270, 730);
                bot.mousePress(InputEvent.BUTTON1_MASK);
                bot.mouseRelease(InputEvent.BUTTON1_MASK);            
                bot.mouseMove((int)mouseHome.getX(), (int)mouseHome.getY());
                autoClickOn = true;
            }
        } catch (AWTException ex) {
            Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static void disableAutoClick() {
        try {
            if (autoClickOn) {
                Point mouseHome = java.awt.MouseInfo.getPointerInfo().getLocation();
                Robot bot = new Robot();
                bot.mouseMove(1270, 730);
                bot.mousePress(InputEvent.BUTTON1_MASK);
                bot.mouseRelease(InputEvent.BUTTON1_MASK);    
                bot.mouseMove((int)mouseHome.getX(), (int)mouseHome.getY());
                autoClickOn = false;
            }
        } catch (AWTException ex) {
            Logger.getLogger(WidgetTools.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
