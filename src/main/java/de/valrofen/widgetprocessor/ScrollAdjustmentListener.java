/*
 * Mirrors the help panel's vertical scroll bar onto the slider as a percentage of the scrollable
 * range. It skips the one event that follows a cleared userScrolling flag, so moves driven by the
 * slider are not echoed back.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class ScrollAdjustmentListener implements AdjustmentListener {

    private HelpPanel panel;

    ScrollAdjustmentListener(HelpPanel helpPanel) {
        panel = helpPanel;
    }

    @Override
    public final void adjustmentValueChanged(AdjustmentEvent event) {
        if (panel.userScrolling) {
            double value = panel.scrollPane.getVerticalScrollBar().getValue();
            double max = panel.scrollPane.getVerticalScrollBar().getMaximum() - panel.scrollPane.getVerticalScrollBar().getVisibleAmount();
            // For example, value 700, maximum 2000 and visible amount 600 give 700 / 1400 * 100 =
            // 50.
            panel.slider.setPosition((int) Math.round(value / max * 100.0));
        }

        // Re-arms forwarding after a skipped event, so only one adjustment is ever suppressed per
        // clear.
        panel.userScrolling = true;
    }
}
