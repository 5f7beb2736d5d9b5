package de.valrofen.gui;

import static de.valrofen.widgetprocessor.AppTestSupport.findButton;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Skalieren-Dialog: mit "Seitenverhältnis beibehalten" folgt die andere Seite im Verhältnis.
 */
public class ImageSizeDialogTest {

    private ImageSizeDialog dialog;

    @After
    public void dispose() throws Exception {
        if (dialog != null) {
            // The dialog is null if the test failed before creating it.
            SwingUtilities.invokeAndWait(() -> dialog.dispose());
        }
    }

    @Test
    public void keepRatioScalesTheOtherSide() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            dialog = new ImageSizeDialog(null, true);
            dialog.setImageHeight(120);
            dialog.setImageWidth(160);
            // The ratio is taken from 160 x 120, which is 4:3.
            dialog.keepRatioBox.doClick();
        });
        // Pfeil-Buttons "hoch": Breite oben, Höhe unten
        List<AbstractButton> up = upButtons(dialog);
        // Sends a real mouse press and release. One step raises the width to 161, and the height
        // follows as 161 * 3/4 = 120.75, rounded to 121.
        press(up.get(0));
        assertEquals(161, value(dialog.widthSpinner));
        assertEquals(121, value(dialog.heightSpinner));  // 161 / (4/3) = 120.75
        press(up.get(1));
        assertEquals(122, value(dialog.heightSpinner));
        assertEquals(163, value(dialog.widthSpinner));   // 122 * 4/3 = 162.7
        // ohne Haken bleibt die Höhe
        SwingUtilities.invokeAndWait(() -> dialog.keepRatioBox.doClick());
        // With the box cleared again, only the width moves (163 to 164).
        press(up.get(0));
        assertEquals(164, value(dialog.widthSpinner));
        assertEquals(122, value(dialog.heightSpinner));
        // OK übernimmt die Werte
        SwingUtilities.invokeAndWait(() -> findButton(dialog, "OK").doClick());
        // Result 0 is what OK leaves behind.
        assertEquals(0, dialog.getResult());
        assertEquals(164, dialog.getImageWidth());
        assertEquals(122, dialog.getImageHeight());
    }

    @Test
    public void keepRatioFollowsTheSpinnersOwnInput() throws Exception {
        // Eintippen oder die Pfeile der Felder, ohne die Buttons daneben
        SwingUtilities.invokeAndWait(() -> {
            dialog = new ImageSizeDialog(null, true);
            dialog.setImageHeight(120);
            dialog.setImageWidth(160);
            dialog.keepRatioBox.doClick();
            // Setting the spinner value directly must also trigger the ratio: 200 * 3/4 = 150, and
            // in the other direction 300 * 4/3 = 400.
            dialog.widthSpinner.setValue(200);
        });
        assertEquals(150, value(dialog.heightSpinner));
        SwingUtilities.invokeAndWait(() -> dialog.heightSpinner.setValue(300));
        assertEquals(400, value(dialog.widthSpinner));
    }

    /** Drücken und Loslassen wie mit der Maus. */
    private static void press(AbstractButton button) throws Exception {
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
            SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button, id,
                    System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
        }
    }

    private static long value(javax.swing.JSpinner spinner) {
        return ((Number) spinner.getValue()).longValue();
    }

    /**
     * Searches the whole component tree, not only direct children.
     */
    private static List<AbstractButton> upButtons(Container root) {
        List<AbstractButton> found = new ArrayList<AbstractButton>();
        collect(root, found);
        found.sort(Comparator.comparingInt(Component::getY));
        return found;
    }

    private static void collect(Container root, List<AbstractButton> found) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && "Vorheriges Plugin".equals(((AbstractButton) c).getToolTipText())) {
                found.add((AbstractButton) c);
            } else if (c instanceof Container) {
                collect((Container) c, found);
            }
        }
    }
}
