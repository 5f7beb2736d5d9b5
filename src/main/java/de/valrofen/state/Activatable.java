/*
 * Lets scroll tasks switch a panel between active and inactive states.
 */
package de.valrofen.state;

public interface Activatable
{
	public void setActive(boolean active);
}
