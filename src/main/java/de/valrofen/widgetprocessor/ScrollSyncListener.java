/*
 * Moves the help panel's scroll bar when the slider changes, reading the new value as a percentage
 * of the scrollable range. It clears userScrolling first so that the resulting adjustment is not
 * sent back to the slider.
 */
package de.valrofen.widgetprocessor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ScrollSyncListener implements PropertyChangeListener {

    private HelpPanel panel;

    ScrollSyncListener(HelpPanel helpPanel) {
        panel = helpPanel;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        panel.userScrolling = false;
        // For example, maximum 2000 and visible amount 600 give 14 per percent, so a new value of
        // 50 scrolls to 700.
        double ratio = (panel.scrollPane.getVerticalScrollBar().getMaximum() - panel.scrollPane.getVerticalScrollBar().getVisibleAmount()) / 100.0;
        int position = (int) Math.round(ratio * Double.parseDouble(event.getNewValue().toString()));
        panel.scrollPane.getVerticalScrollBar().setValue(position);
    }
}
