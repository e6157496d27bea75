package app.layout2;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.NodeLabel;

import geometry.Anchor;

/**
 * The three frame getters supply candidate frames such as display, window and content.
 */
public interface LayoutFrameSource {
  /** @return primary frame value */
  NodeLabel getPrimaryFrame();

  /** @return secondary frame value */
  NodeLabel getSecondaryFrame();

  /** @return tertiary frame value */
  NodeLabel getTertiaryFrame();

  /** @return height of frame */
  float getHeight();

  /** @return width of frame */
  float getWidth();

  /** @return frame bounds data in {@link Anchor} format */
  Anchor getFrame();

  /** @return node at which the layout frame data is based or null otherwise */
  AccessibilityNode getView();
}
