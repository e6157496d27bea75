/*
 * Selects whether the fade, scale-fade and reveal helpers show or hide a view.
 */
package view.animation;

public enum Direction
{
	In,
	Out
}
