package app.annotations;

/** A plain event, as a ScreenCallback receives it. Nothing reads a member of it, so it has none. */
public class EventData {
}
