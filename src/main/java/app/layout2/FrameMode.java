package app.layout2;

/** Frame selection modes */
public enum FrameMode {
  /** display frames based on view nodes */
  View,
  /** display frames with image crop */
  Crop
}
