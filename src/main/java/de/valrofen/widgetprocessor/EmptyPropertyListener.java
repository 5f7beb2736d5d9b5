/*
 * Built from a MainFrame, it receives property change events and takes no action on any of them.
 */
package de.valrofen.widgetprocessor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class EmptyPropertyListener implements PropertyChangeListener {

    EmptyPropertyListener(MainFrame frame) {
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
    }
}
